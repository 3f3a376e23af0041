/*
 * Wraps a SerialBlob copied from a byte array or another Blob and exposes length, truncation, free
 * and stream access. The constructors and Put rethrow an SQLException as VeSDatabaseSqlException.
 * Free, Length, Truncate and Get print it and return, so Length then gives 0 and Get gives null.
 */
package lib.type;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

import javax.sql.rowset.serial.SerialBlob;

import lib.database.VeSDatabaseSqlException;

public final class VBIBlob
{
	private final Blob io_blob;

	public VBIBlob(final byte[] ah_byte) throws VeSDatabaseSqlException
	{
		Blob lo_blob = null;
		
		try
		{
			// SerialBlob keeps its own copy of the bytes, so later changes to ah_byte do not reach
			// it.
			lo_blob  = new SerialBlob(ah_byte);
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException("Fail copying the blob", ex);
		}
		
		io_blob = lo_blob;
	}
	
	public VBIBlob(final Blob ao_blob) throws VeSDatabaseSqlException
	{
		Blob lo_blob = null;
		
		try
		{
			lo_blob  = new SerialBlob(ao_blob);
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException("Fail copying the blob", ex);
		}
		
		io_blob = lo_blob;
	}
	
	public void Free() throws VeSDatabaseSqlException
	{
		try
		{
			io_blob.free();
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * A result of 0 can mean an empty blob or a failed read.
	 */
	public long Length() throws VeSDatabaseSqlException
	{
		long ln_length = 0L;

		try
		{
			ln_length = io_blob.length();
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
			io_blob.truncate(an_length);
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
			lo_is = io_blob.getBinaryStream();
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}

		return lo_is;
	}
	
	/**
	 * JDBC positions count from 1, so the stream starts just after the last byte and what is
	 * written is added at the end.
	 */
	public OutputStream Put() throws VeSDatabaseSqlException
	{
		OutputStream lo_os = null;
		
		try
		{
			// The position passed is one past the blob's current length.
			lo_os = io_blob.setBinaryStream(io_blob.length() + 1);
		}
		catch(SQLException ex)
		{
			throw new VeSDatabaseSqlException("Fail opening the blob for writing", ex);
		}

		return lo_os;
	}
}
