package lib.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Database connection implementation, using Oracle DriverManager.
 */
public class DriverManagerConnection implements IConnection {

    private final IDatabase database;
    private final Properties prop;

    /**
     * @param database database definition
     * @param prop connection settings
     * @throws SQLException
     */
    public
    DriverManagerConnection(final IDatabase database
                           ,final PropertiesDatabase prop) throws SQLException{
        this.database = database;
        this.prop = new Properties();
        // These are Oracle driver property names. The read timeout comes from the settings, and
        // the connect timeout is fixed at 5000 ms.
        this.prop.setProperty("oracle.jdbc.ReadTimeout", ""+prop.getReadTimeout());
        this.prop.setProperty("oracle.net.CONNECT_TIMEOUT", ""+5000); 
    }

    /******************************************************************************************************************/
    /** INTERFACE METHODS                                                                                             */
    /******************************************************************************************************************/

    @Override
    public
    Connection getConnection(final String user, final String password) throws SQLException {

        // Credentials go into a copy of the shared Properties, so calls at once keep their own.
        final Properties prop = new Properties();
        prop.putAll(this.prop);
        prop.setProperty("user", user);
        prop.setProperty("password", password);
        return DriverManager.getConnection(this.database.getUrl(), prop);
    }
}
