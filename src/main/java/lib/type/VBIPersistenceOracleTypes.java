/*
 * Builds on the shared lookup by adding Oracle driver classes, so their canonical names resolve to
 * the same kinds of timestamp, BLOB and CLOB column readers.
 */
package lib.type;

import java.util.TreeMap;

import oracle.jdbc.OracleBlob;
import oracle.jdbc.OracleClob;
import oracle.sql.TIMESTAMP;

public interface VBIPersistenceOracleTypes extends VBIPersistenceTypes {
    public static final TreeMap<String, VBITypes> ORACLE_OBJECTS =
            new TreeMap<String, VBITypes>(PERSISTENCE_OBJECTS) {
                {
                    // Oracle's own types get handlers here because a lookup by class name would
                    // not match the java.sql interface keys.
                    put(TIMESTAMP.class.getCanonicalName(), new VBIPersistenceTypeTimestamp());
                    put(OracleBlob.class.getCanonicalName(), new VBIPersistenceTypeBlob());
                    put(OracleClob.class.getCanonicalName(), new VBIPersistenceTypeClob());
                }
            };
}
