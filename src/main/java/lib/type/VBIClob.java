/*
 * Wraps a SerialClob copied from a character array or another Clob. The constructors, Put and a
 * failed Get rethrow SQLException as VeSDatabaseSqlException. Free, Length and Truncate print it
 * and return, with Length then giving 0. Text moves through ASCII streams, and Get turns the text
 * into bytes itself when the clob has no such stream.
 */
package lib.type;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialClob;

import lib.database.VeSDatabaseSqlException;

public final class VBIClob
{
	private final Clob io_clob;

	public VBIClob(final char[] ah_byte) throws VeSDatabaseSqlException
	{
		Clob lo_clob = null;
		
		try
		{
			lo_clob  = new SerialClob(ah_byte);
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException("Fail copying the clob", ex);
		}
		
		io_clob = lo_clob;
	}
	
	public VBIClob(final Clob ao_clob) throws VeSDatabaseSqlException
	{
		Clob lo_clob = null;
		
		try
		{
			lo_clob  = new SerialClob(ao_clob);
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException("Fail copying the clob", ex);
		}
		
		io_clob = lo_clob;
	}
	
	public void Free() throws VeSDatabaseSqlException
	{
		try
		{
			io_clob.free();
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
	}
	
	public long Length() throws VeSDatabaseSqlException
	{
		long ln_length = 0L;

		try
		{
			ln_length = io_clob.length();
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
		
		return ln_length;
	}

	public void Truncate(final long an_length) throws VeSDatabaseSqlException
	{
		try
		{
			io_clob.truncate(an_length);
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
	}
	
	public InputStream Get() throws VeSDatabaseSqlException
	{
		InputStream lo_is = null;
		
		try
		{
			lo_is = io_clob.getAsciiStream();
		}
		catch(SQLException ex)
		{
			// A clob made from characters has no such stream: its text is given in ISO-8859-1 bytes.
			try
			{
				// Reads the whole text from position 1; characters ISO-8859-1 cannot encode become
				// '?', so "é" gives the single byte 0xE9 while "€" gives 0x3F.
				lo_is = new ByteArrayInputStream(io_clob.getSubString(1, (int) io_clob.length()).getBytes(StandardCharsets.ISO_8859_1));
			}
			catch(SQLException ex_text)
			{
				// Get throws only when this fallback also fails, and the first exception is
				// dropped.
				throw new VeSDatabaseSqlException("Fail reading the clob", ex_text);
			}
		}

		return lo_is;
	}
	
	public OutputStream Put() throws VeSDatabaseSqlException
	{
		OutputStream lo_os = null;
		
		try
		{
			// As in VBIBlob.Put, position length + 1 places the stream after the last character,
			// so writing appends.
			lo_os = io_clob.setAsciiStream(io_clob.length() + 1);
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException("Fail opening the clob for writing", ex);
		}

		return lo_os;
	}
}
