/*
 * Writes trace records to files through one shared daemon thread. Each instance reads its settings
 * into a VeSTraceConfiguration and names its file from them. Enabling opens the file if needed and
 * queues a marker. Trace formats the bytes on the caller's thread and appends them to the static
 * TRACE_QUEUE. The thread removes those entries in order and writes each to its owner's file, and
 * an entry without data closes that file instead.
 */
package lib.trace;

import java.util.ArrayList;

import lib.VeSUtil;
import lib.file.VBIFile;
import lib.type.VBIDatetime;
import lib.type.VeSString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VeSTrace
{
	private static final Logger LOGGER = LoggerFactory.getLogger(VeSTrace.class);

	/**
	 * Trace compares these codes by exact value, so a combined value such as TRACE_TYPE_DUMP |
	 * TRACE_TYPE_HEXA (6) takes the default path, like TRACE_TYPE_NONE.
	 */
	public static final int TRACE_TYPE_NONE = 1;
	public static final int TRACE_TYPE_DUMP = 2;
	public static final int TRACE_TYPE_HEXA = 4;
	public static final int TRACE_TYPE_UNFORMAT = 8;

	private final VeSTraceConfiguration									io_configuration;
	private final VBIFile												io_tracefile;

	private static final class VBITraceInformation
	{
		private final VeSTrace											io_trace;
		private final byte[]											ih_data;
		
		private VBITraceInformation(final VeSTrace ao_trace, byte[] ah_data)
		{
			io_trace = ao_trace;
			ih_data = ah_data;
		}
	}
	/**
	 * Shared by all instances; each entry names its owning trace so one thread can serve many
	 * files, and 256 is only the starting capacity.
	 */
	private static final ArrayList<VBITraceInformation>					TRACE_QUEUE = new ArrayList<VBITraceInformation>(256);
	
	public VeSTrace()
	{
		this("<VeSTraceConfiguration><is_filename type=\"TEXTFIELD\" label=\"File Name\" position=\"60\">VBITrace</is_filename><in_file_size_maximum type=\"SPIN\" label=\"Maximum File Size\" options=\";4096;1024000;1024\">4096</in_file_size_maximum><ib_append type=\"CHECKBOX\" label=\"Append\">false</ib_append><ib_enabled type=\"CHECKBOX\" label=\"Active\">false</ib_enabled></VeSTraceConfiguration>");
	}
	
	public VeSTrace(final String as_xml)
	{
		this(as_xml, null);
	}
	
	public VeSTrace(final String as_xml, final String as_identifier)
	{
		VBIFile lo_tracefile = null;
		VeSTraceConfiguration lo_configuration = null;

		try
		{
			lo_configuration = new VeSTraceConfiguration(as_xml);
			// With file name VBITrace and identifier "(abc)" this gives VBITrace(abc).trace; a
			// null identifier gives VBITrace.trace.
			lo_tracefile = new VBIFile(lo_configuration.is_filename + (as_identifier == null ? "" : as_identifier) + ".trace");
			
			// The writer thread is static and shared, so it is started here only while it is not
			// alive; daemon status lets the JVM exit while it waits.
			if(!TRACE_THREAD.isAlive())
			{
				TRACE_THREAD.setDaemon(true);
				TRACE_THREAD.start();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		io_tracefile = lo_tracefile;
		io_configuration = lo_configuration;
		
		// Applies the configured state, which opens the file and queues a marker when it is true.
		Enabled(io_configuration.ib_enabled);
	}
	
	@Override
	public final void finalize()
	{
		// A queue entry without data tells the trace thread to close the file
		if(io_tracefile.Opened())
		{
			synchronized(TRACE_QUEUE)
			{
				TRACE_QUEUE.add(TRACE_QUEUE.size(), new VBITraceInformation(this, null));
				TRACE_QUEUE.notify();
			}
		}
	}
	
	public final synchronized void Enabled(final boolean ab_enabled)
	{
		io_configuration.ib_enabled = ab_enabled;
		
		// Only opening is done here; disabling leaves the file open and just stops Trace from
		// queuing, so the disabled marker below can still be written.
		if(ab_enabled && !io_tracefile.Opened())
			try
			{
				io_tracefile.Open('A');
				io_tracefile.Seek(io_tracefile.LengthGet());
			}
			catch(Exception ex)
			{
				LOGGER.error("VBITrace.Enabled(): Filename=\"" + io_tracefile.FilenameGet() + "\" / Exception=" + ex.getMessage(), ex);
			}
		
		if(io_tracefile.Opened())
			synchronized(TRACE_QUEUE)
			{
				TRACE_QUEUE.add(new VBITraceInformation(this, new StringBuilder(new VBIDatetime().toString()).append(" (Trace ").append(ab_enabled ? "enabled" : "disabled").append(")").append("\n").append("\n").toString().getBytes()));
				TRACE_QUEUE.notify();
			}
	}
	
	public final void Trace(byte[] ah_buffer)
	{
		Trace(null, ah_buffer, TRACE_TYPE_NONE);
	}

	public final void Trace(String as_buffer)
	{
		Trace(null, as_buffer);
	}

	public final void Trace(final byte[] ah_buffer, final int an_type)
	{
		Trace(null, ah_buffer, an_type);
	}

	public final void Trace(String as_buffer, final int an_type)
	{
		Trace(null, as_buffer.getBytes(), an_type);
	}

	public final void Trace(final String as_identifier, final byte[] ah_buffer)
	{
		Trace(as_identifier, ah_buffer, TRACE_TYPE_NONE);
	}
	
	public final void Trace(final String as_identifier, final String as_buffer)
	{
		Trace(as_identifier, as_buffer == null ? null : as_buffer.getBytes(), TRACE_TYPE_NONE);
	}
	
	public final void Trace(final String as_identifier, final byte[] ah_buffer, final int an_type)
	{
		Trace(as_identifier, ah_buffer, 0, ah_buffer == null ? 0 : ah_buffer.length, an_type);
	}
	
	public final void Trace(final String as_identifier, final byte[] ah_buffer, final int an_index_start, final int an_index_end, final int an_type)
	{
		// Calls made on the writer thread itself are dropped, so nothing it runs can add entries
		// to the queue it is draining.
		if(io_configuration.ib_enabled && (TRACE_THREAD != Thread.currentThread()))
			try
			{
				// Only a non-empty buffer is checked; with length 10, start 2 and end 12 the
				// exception is thrown and caught below, so the caller sees nothing and nothing is
				// queued.
				if((ah_buffer != null) && (ah_buffer.length != 0) && ((an_index_start < 0) || (an_index_end < an_index_start) || (an_index_end > ah_buffer.length)))
					throw new IllegalArgumentException("Start index (" + an_index_start + ") or end index (" + an_index_end + ") invalid");
				
				byte[] lh_buffer = null;
				
				if(ah_buffer == null)
					lh_buffer = new byte[0];
				else
					switch(an_type)
					{
						case TRACE_TYPE_DUMP:
							lh_buffer = TraceFormat(as_identifier, an_index_start, an_index_end, new StringBuilder(String.valueOf(VeSUtil.ByteToDump(ah_buffer, an_index_start, an_index_end))).append("\n").toString().getBytes());
							break;
							
						case TRACE_TYPE_HEXA:
							lh_buffer = TraceFormat(as_identifier, an_index_start, an_index_end, new StringBuilder(String.valueOf(VeSUtil.ByteToHexa(ah_buffer, an_index_start, an_index_end))).append("\n").toString().getBytes());
							break;
							
						// Raw mode queues the whole buffer with no header, ignoring the start and
						// end indexes.
						case TRACE_TYPE_UNFORMAT:
							lh_buffer = ah_buffer;
							break;

						default:
							// For "abcdef" with start 1 and end 4 this copies "bcd" and adds a
							// newline, giving "bcd\n" before the header is put in front.
							final int ln_length = (an_index_end - an_index_start);
							
							lh_buffer = new byte[ln_length + "\n".length()];
							System.arraycopy(ah_buffer, an_index_start, lh_buffer, 0, ln_length);
							lh_buffer[ln_length] = "\n".getBytes()[0];
							
							lh_buffer = TraceFormat(as_identifier, an_index_start, an_index_end, lh_buffer);
							break;
					}
				
				synchronized(TRACE_QUEUE)
				{
					TRACE_QUEUE.add(new VBITraceInformation(this, lh_buffer));
					TRACE_QUEUE.notify();
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
	}
	
	private byte[] TraceFormat(final String as_identifier, final int an_index_start, final int an_index_end, final byte[] ah_buffer)
	{
		// Layout: a header line "<datetime> (<end - start>) <identifier>", then the payload, then
		// one more newline.
		final byte[] lh_identifier = new StringBuilder(new VBIDatetime().toString()).append(" (").append(ah_buffer == null ? "null" : Integer.toString(an_index_end - an_index_start)).append(") ").append(as_identifier == null || as_identifier.length() == 0 ? "" : as_identifier).append("\n").toString().getBytes();
		final byte[] lh_trace = new byte[lh_identifier.length + ah_buffer.length + "\n".length()];

		System.arraycopy(lh_identifier, 0, lh_trace, 0, lh_identifier.length);
		System.arraycopy(ah_buffer, 0, lh_trace, lh_identifier.length, ah_buffer.length);
		System.arraycopy("\n".getBytes(), 0, lh_trace, lh_identifier.length + ah_buffer.length, "\n".length());

		return lh_trace;
	}

	private static final Thread TRACE_THREAD = new Thread(new Runnable()
	{	
		@Override
		public void run()
		{			
			while(!Thread.currentThread().isInterrupted() || !TRACE_QUEUE.isEmpty())
			{
				while(!TRACE_QUEUE.isEmpty())
				{
					VBITraceInformation lo_trace;

					synchronized(TRACE_QUEUE)
					{
						// Only the removal holds the lock; the file write below runs outside it,
						// so producers are not blocked during I/O.
						lo_trace = TRACE_QUEUE.remove(0);
					}

					try
					{
						// Entries for a file that is not open are logged and dropped; a null data
						// entry can only come from finalize and closes the file.
						if((lo_trace.io_trace.io_tracefile != null) && lo_trace.io_trace.io_tracefile.Opened())
						{
							if(lo_trace.ih_data != null)
								lo_trace.io_trace.io_tracefile.Write(lo_trace.ih_data);
							else
								lo_trace.io_trace.io_tracefile.Close();
						}
						else
							LOGGER.error("Trace file \"" + lo_trace.io_trace.io_configuration.is_filename + "\" not opened ...");
					}
					catch(VBIFile.VBIFileInputOutputException ex)
					{
						LOGGER.error("nao foi possivel consumir fila do trace", ex);
					}
				}

				try
				{
					synchronized(TRACE_QUEUE)
					{
						// wait(0) waits until notified, so an empty queue sleeps until a producer
						// adds an entry; otherwise the wait lasts as many milliseconds as entries
						// remain.
						TRACE_QUEUE.wait(TRACE_QUEUE.size());
					}
				}
				catch(InterruptedException ex)
				{
					Thread.currentThread().interrupt();
				}
			}
		}
	}, "VBITrace.Process");

	/**
	 * Returns null when ab_create is false or construction throws; otherwise the trace is enabled
	 * whatever the configuration says.
	 */
	public static final VeSTrace Create(final boolean ab_create, final String ax_configuration, final String as_filename_identifier)
	{
		VeSTrace lo_trace = null;

		if(ab_create)
		{
			final String ls_1;
				
				// Rejects a null or empty identifier, or one that VeSString.Replace of " " with ""
				// changes; this throw is outside the try, so it reaches the caller.
				if((as_filename_identifier == null) || !(ls_1 = VeSString.Replace(as_filename_identifier, " ", "", true )).equals( as_filename_identifier ) || ( ls_1.length() == 0 ))
				throw new IllegalArgumentException("Filename identifier must be specified");
				
			try
			{
				  lo_trace = new VeSTrace(ax_configuration, new StringBuilder("(").append(ls_1).append(")").toString());
  				  lo_trace.Enabled(true);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}

		return lo_trace;
	}
}
