/*
 * Implements IDatabase without any state: the empty constructor stores nothing and both accessors
 * return null for every instance.
 */
package lib.database;

/**
 * Oracle OCI database definition.
 */
public class OracleOCIDatabase implements IDatabase {

    public
    OracleOCIDatabase(){
        
    }

    /******************************************************************************************************************/
    /** INTERFACE METHODS                                                                                             */
    /******************************************************************************************************************/

    @Override
    public
    String getUrl() {
        // DriverManagerConnection passes this value straight to DriverManager.getConnection, which
        // then receives a null URL.
        return null;
    }

    @Override
    public
    String getDriver() {
        return null;
    }
}
