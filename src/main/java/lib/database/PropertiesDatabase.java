package lib.database;

import java.util.Properties;

/**
 * Properties utilizadas para a configuração dos parametros de conexão e pooling das conexões do sistema.
 */
public class PropertiesDatabase extends Properties {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * These key names are also what load() or setProperty() must use, because the getters read
     * only these keys.
     */
    private static final String username = "username";
    private static final String password = "password";
    
    private static final String autoCommit = "autoCommit";
    
    private static final String minimumIdle = "minimumIdle";
    private static final String maximumPoolSize = "maximumPoolSize";
    private static final String connectionTimeout = "connectionTimeout";
    private static final String readTimeout = "readTimeout";
    private static final String idleTimeout = "idleTimeout";
    
    private static final String leakDetectionThreshold = "leakDetectionThreshold";
    
    /**
     * @param username the database user name
     */
    public void setUsername(String username){
        setProperty(PropertiesDatabase.username, username);
    }
    
    /**
     * @return username
     */
    public String getUsername(){
        return getProperty(PropertiesDatabase.username);
    }
    
    /**
     * @param password the database password
     */
    public void setPassword(String password){
        setProperty(PropertiesDatabase.password, password);
    }
    
    /**
     * @return the database password
     */
    public String getPassword(){
        return getProperty(PropertiesDatabase.password);
    }
    
    /**
     * @param minimumIdle the minimum number of connections to maintain in the pool
     */
    public void setMinimumIdle(int minimumIdle) {
        setProperty(PropertiesDatabase.minimumIdle, String.valueOf(minimumIdle));
    }
    
    /**
     * @return the minimum number of connections to maintain in the pool
     */
    public int getMinimumIdle() {
        // The default is 10 when unset. A non-numeric stored value makes Integer.valueOf throw
        // NumberFormatException, as in every int getter here.
        return Integer.valueOf(getProperty(PropertiesDatabase.minimumIdle, String.valueOf(10))); 
    }
    
    /**
     * @param maximumPoolSize the maximum size that the pool is allowed to reach, including both idle and in-use connections
     */
    public void setMaximumPoolSize(int maximumPoolSize) {
        setProperty(PropertiesDatabase.maximumPoolSize, String.valueOf(maximumPoolSize));
    }
    
    /**
     * @return the maximum size that the pool is allowed to reach, including both idle and in-use connections
     */
    public int getMaximumPoolSize() {
        // The default is 20 connections in total, idle and in use.
        return Integer.valueOf(getProperty(PropertiesDatabase.maximumPoolSize, String.valueOf(20)));
    }
    
    /**
     * @param connectionTimeout the maximum number of milliseconds that a client will wait for a connection
     */
    public void setConnectionTimeout(int connectionTimeout) {
        setProperty(PropertiesDatabase.connectionTimeout, String.valueOf(connectionTimeout));
    }
    
    /**
     * @return the maximum number of milliseconds that a client will wait for a connection
     */
    public int getConnectionTimeout() {
        // The default is 10000 ms, which is 10 seconds.
        return Integer.valueOf(getProperty(PropertiesDatabase.connectionTimeout, String.valueOf(10000)));
    }
    
    /**
     * @param idleTimeout the maximum amount of time that a connection is allowed to sit idle in the pool (in milliseconds)
     */
    public void setIdleTimeout(int idleTimeout) {
        setProperty(PropertiesDatabase.idleTimeout, String.valueOf(idleTimeout));
    }
    
    /**
     * @return the maximum amount of time that a connection is allowed to sit idle in the pool (in milliseconds)
     */
    public int getIdleTimeout() {
        // The default is 300000 ms, which is 5 minutes.
        return Integer.valueOf(getProperty(PropertiesDatabase.idleTimeout, String.valueOf(300000)));
    }
    
    /**
     * @param leakDetectionThreshold the amount of time that a connection can be out of the pool before a possible leak is reported
     */
    public void setLeakDetectionThreshold(int leakDetectionThreshold) {
        setProperty(PropertiesDatabase.leakDetectionThreshold, String.valueOf(leakDetectionThreshold));
    }
    
    /**
     * @return the amount of time that a connection can be out of the pool before a message is logged indicating a possible connection leak
     */
    public int getLeakDetectionThreshold() {
        // The default is 7200000, which is two hours in milliseconds.
        return Integer.valueOf(getProperty(PropertiesDatabase.leakDetectionThreshold, String.valueOf(7200000)));
    }
    
    /**
     * @param readTimeout the amount of time that a there is not traffic between a connection and the server
     */
    public void setReadTimeout(int readTimeout) {
        setProperty(PropertiesDatabase.readTimeout, String.valueOf(readTimeout));
    }
    
    /**
     * @return the amount of time that a there is not traffic between a connection and the server
     */
    public int getReadTimeout() {
        // The default is 60000, which is one minute in milliseconds. DriverManagerConnection
        // passes this value as oracle.jdbc.ReadTimeout.
        return Integer.valueOf(getProperty(PropertiesDatabase.readTimeout, String.valueOf(60000)));
    }
    
    /**
     * @param autoCommit whether connections commit automatically
     */
    public void setAutoCommit(boolean autoCommit) {
        setProperty(PropertiesDatabase.autoCommit, String.valueOf(autoCommit));
    }
    
    /**
     * @return whether connections commit automatically
     */
    public boolean getAutoCommit() {
        // The default is false. Any stored text other than "true", ignoring case, also reads as
        // false.
        return Boolean.valueOf(getProperty(PropertiesDatabase.autoCommit, "false"));
    }
}
