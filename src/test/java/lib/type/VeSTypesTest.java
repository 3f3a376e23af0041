/*
 * Exercises the library's value types: VeSDecimal and VeSInteger formatted with dot thousands and
 * comma decimals, amounts in Portuguese words, VBIDatetime with VBIPeriod, and the text converters
 * in VBITypes.PRIMITIVE_OBJECTS. It also covers blobs and clobs in memory and from an in-memory H2
 * database, reflective calls through VeSMethod, the message tables of VeSMessage and the JSON
 * wrappers.
 */
package lib.type;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import lib.database.VeSDatabaseSqlException;
import lib.json.VBIJsonArray;
import lib.json.VBIJsonObject;

/**
 * Numeric and date types, the text converters, LOBs, reflective calls, message tables and JSON.
 */
public class VeSTypesTest
{
	@Test
	void NumbersInPtBr()
	{
		final VeSDecimal ld_amount = new VeSDecimal("1234.5");
		// format with no pattern gives two decimals, with dot thousands and a comma before the
		// decimals.
		assertEquals("1.234,50", ld_amount.format());
		assertEquals("1.234,50", VeSNumber.format(ld_amount, "#,##0.00"));
		// compareTo ignores scale, unlike BigDecimal.equals, so 1234.75 matches however many
		// decimals the sum keeps.
		assertEquals(0, new BigDecimal("1234.75").compareTo(ld_amount.add(new VeSDecimal("0.25"))));
		// abs keeps all seven decimals of the tiny value.
		assertEquals(0, new BigDecimal("0.0000001").compareTo(new VeSDecimal("-0.0000001").abs()));
		assertEquals(42, new VeSInteger(7L).multiply(new VeSInteger(6L)).intValue());
		assertEquals("1.234.567", VeSNumber.format(new VeSInteger(1234567L)));
	}

	@Test
	void AmountInWords()
	{
		// The text needs a decimal point and at most two decimals; one decimal counts as tenths,
		// so "12.5" reads as fifty centavos, while "12" and "12.505" are rejected below.
		assertEquals("doze reais e cinquenta centavos", VeSNumber.formatText("12.50"));
		assertEquals("doze reais e cinquenta centavos", VeSNumber.formatText("12.5"));
		assertEquals("um mil reais", VeSNumber.formatText("1000.00"));
		assertEquals("dezesseis reais", VeSNumber.formatText("16.00"));
		// Each group is joined with "e", including between thousands and hundreds.
		assertEquals("um mil e duzentos e trinta e quatro reais e cinquenta e seis centavos", VeSNumber.formatText("1234.56"));
		assertEquals("cem mil reais", VeSNumber.formatText("100000.00"));
		assertEquals("duzentos e cinquenta mil reais", VeSNumber.formatText("250000.00"));
		assertEquals("um milhão e um reais", VeSNumber.formatText("1000001.00"));
		assertEquals("cinquenta centavos", VeSNumber.formatText("0.50"));
		assertEquals("um centavo", VeSNumber.formatText("0.01"));
		// 0.125 gives 12%, so the half is not rounded up, and no decimals are shown.
		assertEquals("12%", VeSNumber.formatPercent(0.125));
		assertEquals("50%", VeSNumber.formatPercent(0.5));
		assertThrows(IllegalArgumentException.class, () -> VeSNumber.formatText("12"));
		assertThrows(IllegalArgumentException.class, () -> VeSNumber.formatText("12.505"));
	}

	@Test
	void DatetimeAndPeriods()
	{
		final VBIDatetime ld_datetime = new VBIDatetime("2026-01-31 10:00:00.000");
		// a month on the 31st lands on the last day of February
		assertEquals("2026-02-28 12:00:00.000", ld_datetime.Add(new VBIPeriod(0, 1, 0, 2, 0, 0, 0)).toString());
		// The single long is taken as milliseconds, and 86400000 is one day.
		assertEquals("2026-01-30 10:00:00.000", ld_datetime.Subtract(new VBIPeriod(86400000L)).toString());
		assertEquals("31/01/2026 10:00", ld_datetime.toString("dd/MM/yyyy HH:mm"));
		// Equal hash codes for the same instant parsed with a pattern that has no seconds or
		// milliseconds.
		assertEquals(ld_datetime.hashCode(), new VBIDatetime("31/01/2026 10:00", "dd/MM/yyyy HH:mm").hashCode());
		// The date-only form gives midnight.
		assertEquals("2026-12-15 00:00:00.000", new VBIDatetime("15/12/2026").toString());
		assertEquals(86400000L, ld_datetime.Difference(new VBIDatetime("2026-01-30 10:00:00.000")).in_milliseconds);
		// Trailing text after a date is rejected rather than ignored.
		assertThrows(IllegalArgumentException.class, () -> new VBIDatetime("31/02/2026x"));
	}

	/**
	 * Looks up the converter by canonical class name, sets it from text, checks that Format gives
	 * back exactly that text and returns the parsed value. The map entry is one shared instance,
	 * but each call sets its value before reading it.
	 */
	static Object RoundTrip(Class<?> ao_class, String as_text) throws Exception
	{
		final VBITypes lo_type = VBITypes.PRIMITIVE_OBJECTS.get(ao_class.getCanonicalName());
		lo_type.ValueSet(as_text, null);
		assertEquals(as_text, String.valueOf(lo_type.Format()));
		return lo_type.ValueGet();
	}

	@Test
	void TextConverters() throws Exception
	{
		// Byte text is hexadecimal, so "7F" is 127.
		assertEquals(127, ((Byte) RoundTrip(Byte.class, "7F")).intValue());
		assertArrayEquals(new byte[]{1, (byte) 0xAB}, (byte[]) RoundTrip(byte[].class, "01AB"));
		assertEquals(new VBIPeriod(1, 2, 3, 4, 5, 6, 7).in_milliseconds, ((VBIPeriod) RoundTrip(VBIPeriod.class, "1;2;3;4;5;6;7")).in_milliseconds);
		assertEquals(Long.valueOf(5), RoundTrip(Long.class, "5"));
		assertArrayEquals(new String[]{"a", "b"}, (String[]) RoundTrip(String[].class, "a;b"));
		assertArrayEquals(new Short[]{7, -8}, (Short[]) RoundTrip(Short[].class, "7;-8"));
		// Elements are hexadecimal with an optional sign: "A" is 10 and "-1" is -1.
		assertArrayEquals(new Byte[]{10, 127, -1}, (Byte[]) RoundTrip(Byte[].class, "A;7F;-1"));
		// an empty element stays empty
		assertArrayEquals(new Byte[]{10, null, 127}, (Byte[]) RoundTrip(Byte[].class, "A;;7F"));
		// An empty element of a decimal array is also null.
		assertEquals(null, ((VeSDecimal[]) RoundTrip(VeSDecimal[].class, "100;;200"))[1]);
	}

	public static final class Calculator
	{
		public String Sum(Integer an_first, Integer an_second)
		{
			return "sum=" + (an_first + an_second);
		}
	}

	@Test
	void LobsMethodsMessagesAndJson() throws Exception
	{
		final VBIBlob lo_blob = new VBIBlob("blob data".getBytes());
		// Length counts the nine bytes of "blob data".
		assertEquals(9, lo_blob.Length());
		assertEquals("blob data", new String(lo_blob.Get().readAllBytes()));
		final VBIClob lo_clob = new VBIClob("clob".toCharArray());
		assertEquals(4, lo_clob.Length());
		assertEquals("clob", new String(lo_clob.Get().readAllBytes()));
		lo_clob.Truncate(2);
		assertEquals(2, lo_clob.Length());
		// copies of a byte array or characters cannot be written, a freed clob cannot be read
		assertThrows(VeSDatabaseSqlException.class, lo_blob::Put);
		assertThrows(VeSDatabaseSqlException.class, lo_clob::Put);
		lo_clob.Free();
		assertThrows(VeSDatabaseSqlException.class, lo_clob::Get);
		// a database's new blob is written from its first position; a freed one cannot be copied
		try(java.sql.Connection lo_h2 = java.sql.DriverManager.getConnection("jdbc:h2:mem:lobs"))
		{
			assertNotNull(new VBIBlob(lo_h2.createBlob()).Put());
			final java.sql.Blob lo_freed_blob = lo_h2.createBlob();
			lo_freed_blob.free();
			// The constructors copy their argument at once, so a freed blob or clob fails at
			// construction time.
			assertThrows(VeSDatabaseSqlException.class, () -> new VBIBlob(lo_freed_blob));
			final java.sql.Clob lo_freed_clob = lo_h2.createClob();
			lo_freed_clob.free();
			assertThrows(VeSDatabaseSqlException.class, () -> new VBIClob(lo_freed_clob));
		}

		// The autoboxed Integers 2 and 3 match Sum(Integer, Integer), and Invoke returns the
		// method's result.
		assertEquals("sum=5", new VeSMethod(new Calculator(), "Sum", new Object[]{2, 3}).Invoke());

		// An unknown table name gives a message of undefined type rather than an exception.
		assertEquals(VeSMessage.TYPE_UNDEFINED, VeSMessage.MESSAGE_GET("NONE", 1).in_type);
		assertThrows(IllegalArgumentException.class, () -> new VeSMessage.MessageInternal(2, VeSMessage.ACTION_NONE, "x", null));

		final VBIJsonObject lo_json = new VBIJsonObject("{\"a\":\"1\",\"list\":[1,2]}");
		assertEquals("1", lo_json.getString("a"));
		// The array survives a round trip through its own text with both elements.
		assertEquals(2, new VBIJsonArray(lo_json.getJSONArray("list").toString()).length());
	}
}
