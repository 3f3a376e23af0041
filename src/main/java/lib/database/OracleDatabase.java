/*
 * Keeps a database connection URL given at construction and exposes it through IDatabase; the
 * driver argument is accepted but dropped, so only the URL carries information.
 */
package lib.database;

import java.sql.SQLException;

public class OracleDatabase implements IDatabase {

    /**
     * Final, so the URL cannot change after construction.
     */
    private final String url;

    /**
     * @param url database connection URL
     * @param driver driver name (not used)
     * @throws SQLException
     */
    public
    OracleDatabase(final String url, final String driver) throws SQLException{
        this.url = url;
    }
    
    /******************************************************************************************************************/
    /** INTERFACE METHODS                                                                                             */
    /******************************************************************************************************************/

    @Override
    public
    String getUrl() {
        return this.url;
    }

    @Override
    public
    String getDriver() {
        // Always null because the constructor never stores its driver parameter.
        return null;
    }
}
