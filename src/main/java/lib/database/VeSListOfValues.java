/*
 * Runs read queries through VeSDatabase: Select forwards the SQL text to the inherited select and
 * returns its ResultSet.
 */
package lib.database;

import java.sql.ResultSet;

public final class VeSListOfValues extends VeSDatabase
{

  public VeSListOfValues() throws VeSDatabaseException
  {
    super((Boolean)null, (Boolean)null, (Boolean)null, (VeSDatabasePassword)null);
  }

  public VeSListOfValues(VeSDatabase ao_database)
  {
    super(ao_database);
  }

  public ResultSet Select(String as_query) throws VeSDatabaseSqlException
  {
    return select(as_query);
  }

}
