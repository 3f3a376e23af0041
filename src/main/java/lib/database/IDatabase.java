package lib.database;

/**
 * Database interface
 */
public interface IDatabase {
    
    /**
     * @return get Database URL
     */
    String getUrl();
    
    /**
     * @return get Database Driver
     */
    String getDriver();
}
