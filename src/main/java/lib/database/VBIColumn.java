/*
 * Reads one column of a JDBC result row into the Java type of the row field that will hold it.
 * Numbers, timestamps and flag text become the library's own value types. Get does the conversion
 * and returns null whenever the driver reports SQL NULL.
 */
package lib.database;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;

import lib.type.VBIDatetime;
import lib.type.VeSDecimal;
import lib.type.VeSInteger;

/**
 * A column of a row class (VBIRow): the public field that holds its value.
 */
final class VBIColumn {

	final Field io_field;

	VBIColumn(final Field ao_field) {
		this.io_field = ao_field;
	}

	/**
	 * The value of the column, in the type of the field that takes it; null for SQL NULL. Boolean
	 * fields take the text "S" as true, the form in which VBIStatement stores them.
	 */
	static Object Get(final Class<?> ao_type, final ResultSet ao_rst, final String as_column) throws Exception {
		final Object lo_value;
		if (ao_type == VeSInteger.class) {
			final BigDecimal lo_decimal = ao_rst.getBigDecimal(as_column);
			lo_value = lo_decimal == null ? null : new VeSInteger(lo_decimal);
		} else if (ao_type == VeSDecimal.class) {
			final BigDecimal lo_decimal = ao_rst.getBigDecimal(as_column);
			// The value goes through its plain decimal text, so 1E+3 reaches VeSDecimal as "1000".
			lo_value = lo_decimal == null ? null : new VeSDecimal(lo_decimal.toPlainString());
		} else if (ao_type == VBIDatetime.class) {
			final Timestamp lo_timestamp = ao_rst.getTimestamp(as_column);
			lo_value = lo_timestamp == null ? null : new VBIDatetime(lo_timestamp);
		} else if (ao_type == Boolean.class) {
			final String ls_value = ao_rst.getString(as_column);
			// "S", "true" and "t" give true; any other text, such as "N" or "", gives false.
			lo_value = ls_value == null ? null : Boolean.valueOf("S".equals(ls_value) || "true".equals(ls_value) || "t".equals(ls_value));
		} else if (ao_type == String.class) {
			lo_value = ao_rst.getString(as_column);
		} else {
			lo_value = ao_rst.getObject(as_column, ao_type);
		}
		// wasNull refers to the column just read, so every branch gets the same SQL NULL check.
		return ao_rst.wasNull() ? null : lo_value;
	}
}
