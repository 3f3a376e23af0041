/*
 * Maps canonical Java class names to small column readers. Each reader copies one named column
 * from a JDBC ResultSet into its own field with ValueSet, then hands it back through ValueGet.
 * BigDecimal values come back as VeSInteger, timestamps as VBIDatetime, BLOBs as byte arrays and
 * CLOBs as char arrays. ValueSet must run first; until then ValueGet returns null. Each map key
 * holds one reader instance, so a second read through the same entry overwrites the first value.
 */
package lib.type;

import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.TreeMap;

interface VBIPersistenceTypes extends VBITypes {
    /**
     * Keys are class canonical names in natural string order, so a lookup needs the exact
     * getCanonicalName text, for example "java.sql.Timestamp".
     */
    static final TreeMap<String, VBITypes> PERSISTENCE_OBJECTS =
            new TreeMap<String, VBITypes>() {{
                put(String.class.getCanonicalName(), new VBIPersistenceTypeString());
                put(Timestamp.class.getCanonicalName(), new VBIPersistenceTypeTimestamp());
                put(BigDecimal.class.getCanonicalName(), new VBIPersistenceTypeBigDecimal());
                put(Blob.class.getCanonicalName(), new VBIPersistenceTypeBlob());
                put(Clob.class.getCanonicalName(), new VBIPersistenceTypeClob());
            }
    };

    /**
     * Every reader casts ao_rst to ResultSet, so any other argument fails with ClassCastException
     * before a column is read.
     */
    @Override
    public void ValueSet(Object ao_rst, String as_column_name) throws SQLException;

    final class VBIPersistenceTypeBigDecimal implements VBIPersistenceTypes {
        private BigDecimal in_value = null;

        @Override
        public final VeSInteger Format() {
            throw new RuntimeException("Not implemented");
        }

        @Override
        public final VeSInteger ValueGet() {
            // A SQL NULL column stays null here instead of being wrapped.
            return (in_value == null ? null : new VeSInteger(in_value));
        }

        @Override
        public final void ValueSet(Object ao_rst, String as_column_name)
                throws SQLException {
            ResultSet lo_rst = (ResultSet) ao_rst;

            // getBigDecimal gives null for SQL NULL, which ValueGet passes through.
            in_value = lo_rst.getBigDecimal(as_column_name);

        }
    }

    final class VBIPersistenceTypeBlob implements VBIPersistenceTypes {
        private Blob io_value = null;

        @Override
        public Object Format() {
            throw new RuntimeException("Not implemented");
        }

        /**
         * The full length is read from position 1, so a 10-byte BLOB yields getBytes(1, 10), all
         * ten bytes.
         */
        @Override
        public final byte[] ValueGet()
                throws SQLException {
            // JDBC LOB positions start at 1
            return (io_value == null ? null : io_value.getBytes(Long.valueOf(1), Long.valueOf(io_value.length()).intValue()));
        }

        @Override
        public final void ValueSet(Object ao_rst, String as_column_name)
                throws SQLException {
            ResultSet lo_rst = (ResultSet) ao_rst;

            // Only the Blob object is stored; its bytes are fetched later, when ValueGet runs.
            io_value = lo_rst.getBlob(as_column_name);
        }
    }

    final class VBIPersistenceTypeClob implements VBIPersistenceTypes {
        private Clob io_value = null;

        @Override
        public final Clob Format() {
            throw new RuntimeException("Not implemented");
        }

        @Override
        public final char[] ValueGet()
                throws SQLException {
            // The whole CLOB text is read from position 1 and copied into a char array; a
            // 5-character value gives 5 chars.
            return (io_value == null ? null : (new String(io_value.getSubString(Long.valueOf(1), Long.valueOf(io_value.length()).intValue()))).toCharArray());
        }

        @Override
        public final void ValueSet(Object ao_rst, String as_column_name)
                throws SQLException {
            ResultSet lo_rst = (ResultSet) ao_rst;

            io_value = lo_rst.getClob(as_column_name);
        }
    }

    final class VBIPersistenceTypeString implements VBIPersistenceTypes {
        private String is_value = null;

        @Override
        public final String Format() {
            throw new RuntimeException("Not implemented");
        }

        @Override
        public final String ValueGet() {
            // The value is null before ValueSet runs or when the column was SQL NULL.
            return is_value;
        }

        @Override
        public final void ValueSet(Object ao_rst, String as_column_name)
                throws SQLException {
            ResultSet lo_rst = (ResultSet) ao_rst;

            is_value = lo_rst.getString(as_column_name);

        }
    }

    final class VBIPersistenceTypeTimestamp implements VBIPersistenceTypes {
        private Timestamp id_value = null;

        @Override
        public final VBIDatetime Format() {
            throw new RuntimeException("Not implemented");
        }

        @Override
        public final VBIDatetime ValueGet() {
            // Each call builds a new VBIDatetime from the stored Timestamp.
            return (id_value == null ? null : new VBIDatetime(id_value));
        }

        @Override
        public final void ValueSet(Object ao_rst, String as_column_name)
                throws SQLException {
            ResultSet lo_rst = (ResultSet) ao_rst;

            // getTimestamp gives null for SQL NULL, which ValueGet returns as null.
            id_value = lo_rst.getTimestamp(as_column_name);

        }
    }
}
