/*
 * Wraps a HikariCP pool built once per instance. The constructor copies credentials, sizing,
 * auto-commit and timeouts from a PropertiesDatabase into a HikariConfig, adds a driver property
 * and opens the data source; getConnection then borrows from that pool.
 */
package lib.database.pool;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import lib.database.IDatabase;
import lib.database.PoolType;
import lib.database.PropertiesDatabase;

public class HikariConnectionPool implements IConnectionPool
{
  /**
   * Each instance keeps its own configuration and pool.
   */
  private final HikariConfig config;
  private final HikariDataSource ds;

  public HikariConnectionPool(IDatabase database, PropertiesDatabase prop) throws SQLException {
    config = new HikariConfig();

    config.setJdbcUrl(database.getUrl());
    config.setUsername(prop.getUsername());
    config.setPassword(prop.getPassword());
    config.setMinimumIdle(prop.getMinimumIdle());
    config.setMaximumPoolSize(prop.getMaximumPoolSize());
    config.setAutoCommit(prop.getAutoCommit());

    config.setConnectionTimeout(prop.getConnectionTimeout());
    config.setIdleTimeout(prop.getIdleTimeout());
    config.setLeakDetectionThreshold(prop.getLeakDetectionThreshold());

    config.setDataSourceProperties(oracleProperties(prop));

    // The pool is created from the config at this point, so every setting must be applied before
    // this line.
    ds = new HikariDataSource(config);
  }

  @Override
  public PoolType getType() {
    return PoolType.HIKARI;
  }

  private Properties oracleProperties(PropertiesDatabase prop){
    Properties properties = new Properties();
    // Reaches the JDBC driver as a data source property rather than as a Hikari setting.
    properties.put("oracle.jdbc.ReadTimeout", prop.getReadTimeout());

    return properties;
  }

  @Override
  public Connection getConnection(String user, String password) throws SQLException
  {
    // The connection carries the credentials set in the constructor. Closing it returns it to the
    // pool, and holding it past the leak-detection threshold gets it logged.
    Connection con = ds.getConnection();
    return con;
  }
}
