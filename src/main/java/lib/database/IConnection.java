package lib.database;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Database connection resource.
 */
public interface IConnection {
    /**
     * @param user username for DB connection
     * @param password password for DB connection
     * @return Connection instance
     */
    Connection getConnection(String user, String password) throws SQLException;
    
}
