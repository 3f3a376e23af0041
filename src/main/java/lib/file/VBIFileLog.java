/*
 * Keeps a rotating log that takes bytes from a static entry point and appends them, on a
 * background thread, to files named base(N).log. Bytes written to the installed print stream are
 * only queued; the writer thread takes each chunk, writes it through the inherited VBIFile
 * writing, and then checks the file size. When the current file grows past the size limit, the
 * index advances and wraps to 1 after the file quantity. The reused file is then truncated and a
 * fresh environment header is written. The static VBIFILELOG holds the most recently installed
 * stream, so only one instance at a time receives static Write calls.
 */
package lib.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.LinkedBlockingQueue;

import lib.VBIMain;
import lib.VeSUtil;
import lib.thread.VBIThread;
import lib.type.VBIDatetime;

public final class VBIFileLog extends VBIFile
{
	/**
	 * Target of the static Write; it is replaced on every OutputSet call and cleared by finalize,
	 * and static writes are dropped while it is null.
	 */
	private static VBIFileLogPrintStream VBIFILELOG;
	private static final String PREFIX = "(";
	private static final String SUFFIX = ").log";
	/**
	 * Floors applied by the constructor: sizes below 10*1024 bytes (10240) are raised to 10240,
	 * and fewer than 2 files are raised to 2.
	 */
	private static final long SIZE_MINIMUM = 10*1024;
	private static final int QUANTITY_MINIMUM = 2;

	/*
	 * Objects
	 */

	private final String is_filename;
	private final long in_file_size;
	private final int in_file_quantity;
	/**
	 * Index N of the file in use, kept between 1 and in_file_quantity.
	 */
	private int in_file_quantity_current = 0;
	/**
	 * Captured once, so every header, including those written after rotation, shows when this log
	 * object was built.
	 */
	private final String id_started = new VBIDatetime().toString();
	private VBIFileLogPrintStream io_ops_printstream = null;
	/**
	 * Unbounded queue between the print stream and the writer thread, so add never blocks the
	 * writing caller.
	 */
	private final LinkedBlockingQueue<byte[]> io_lbq_messages = new LinkedBlockingQueue<>();

	/*
	 * Constructors
	 */

	/**
	 * use  ApplicationNameGet()  as base fileName
	 * @throws  VBIFileException
	 */
	public VBIFileLog()
			throws VBIFileException
	{
		this(VBIMain.ApplicationNameGet());
	}

	/**
	 * Build a VBILogFile
	 *
	 * @param as_filename
	 * @throws VBIFileException
	 */
	public VBIFileLog(String as_filename)
			throws VBIFileException
	{
		this(as_filename, SIZE_MINIMUM, QUANTITY_MINIMUM);
	}

	/**
	 * use  ApplicationNameGet()  as base fileName
	 *
	 * @throws  VBIFileException
	 */
	public VBIFileLog(long an_file_size)
			throws VBIFileException
	{
		this(VBIMain.ApplicationNameGet(), an_file_size, QUANTITY_MINIMUM);
	}

	public VBIFileLog(String as_filename, long an_file_size, int an_file_quantity)
	{
		is_filename = as_filename;
		in_file_size = (an_file_size < SIZE_MINIMUM) ? SIZE_MINIMUM : an_file_size;
		in_file_quantity = (an_file_quantity < QUANTITY_MINIMUM) ? QUANTITY_MINIMUM : an_file_quantity;
		try
		{

			File lo_file = FileNearDateGet(is_filename+PREFIX, SUFFIX);
			// Resumes numbering from the file FileNearDateGet picks by parsing the digits between
			// "name(" and ").log"; for example, "app(3).log" gives 3, and with no such file
			// numbering starts at 1.
			in_file_quantity_current = (lo_file == null) ? 1 : Integer.parseInt(lo_file.getName().substring((is_filename+PREFIX).length(), lo_file.getName().length() - SUFFIX.length()));

			super.FilenameSet(is_filename+PREFIX+in_file_quantity_current+SUFFIX);
			// Opened in mode 'A' and positioned at the current length so that new output is
			// appended; the size check then runs at once in case the resumed file is already over
			// the limit.
			Open('A');
			Seek(io_raf_file.length());
			OutputSet();
			FileSizeCheck();
		} catch(Exception lo_ex) {
			LOGGER.error("VBIFileLog - Failed creating log file \"" + FilenameGet() + "\"", lo_ex);
			try
			{
				Close();
			} catch(Exception ex) {/* Do Nothing */}
		}
	}


	protected final void finalize()
	{
		// The static target is cleared first so that no further static writes are queued, and then
		// the writer thread is asked to stop.
		VBIFILELOG = null;
		// Stop the processing Thread
		io_thd_write_message.Interrupt(null);
		super.finalize();
	}

	/*
	 * Operations
	 */

	public final void FilenameSet(String as_filename)
			throws VBIFileException
	{
		// Always refuses; renaming during rotation goes through super.FilenameSet instead.
		throw new VBIFileException("Log's filename can't be changed");
	}

	public final static void Write(byte[] ah_to_write, int an_offset, int an_length)
	{
		// Without an installed stream, the bytes are silently dropped.
		if(VBIFILELOG != null) {
			VBIFILELOG.write(ah_to_write, an_offset, an_length);
		}
	}

	/*
	 * Internal operations
	 */

	private final void FileSizeCheck()
	{
		try
		{
			if(LengthGet() > in_file_size)
			{
				in_file_quantity_current++;
				// Wrap-around example: with quantity 3 the sequence is 1, 2, 3, 1. LengthSet(0)
				// then empties the reused file before its new header.
				if(in_file_quantity_current > in_file_quantity)
				{
					in_file_quantity_current = 1;
				}
				super.FilenameSet(is_filename+PREFIX+in_file_quantity_current+SUFFIX);
				LengthSet(0L);
				OutputSet();
			}
		}catch(Exception lo_ex) {lo_ex.printStackTrace();}
	}

	private final void OutputSet()
			throws Exception
	{
		if(io_ops_printstream != null)
			io_ops_printstream.finalize();

		// The environment header goes to the current file before the new stream is installed, so
		// each file in the rotation starts with it.
		Write(new StringBuilder().
				append("/\\/\\/\\/\\/\\/\\/\\/\\ VBIFileLog started at  ").append(id_started).append(" /\\/\\/\\/\\/\\/\\/\\/\\").append("\n").
				append("              JAVA_VERSION: ").append(VBIMain.JAVA_VERSION).append("\n").
				append("       JAVA_VERSION_DETAIL: ").append(VBIMain.JAVA_VERSION_DETAIL).append("\n").
				append("       JAVA_MEMORY_MAXIMUM: ").append(VBIMain.JAVA_MEMORY_MAXIMUM).append("MB(Xmx)").append("\n").
				append("                   OS_NAME: ").append(VBIMain.OS_NAME).append("\n").
				append("           OS_ARCHITECTURE: ").append(VBIMain.OS_ARCHITECTURE).append("\n").
				append("                 HOST_NAME: ").append(VBIMain.HOST_NAME).append("\n").
				append("          HOST_MAC_ADDRESS: ").append(VeSUtil.ArrayToString(VBIMain.HOST_HARDWARE_ADDRESS, " | ")).append("\n").
				append("       HostMacAddressGet(): ").append(VBIMain.HostHardwareAddressGet("00:00:00:00:00:00")).append("\n").
				append("           HOST_IP_ADDRESS: ").append(VeSUtil.ArrayToString(VBIMain.HOST_SOFTWARE_ADDRESS, " | ")).append("\n").
				append("        HostIpAddressGet(): ").append(VBIMain.HostSoftwareAddressGet("127.0.0.1")).append("\n").
				append("               APPLICATION: ").append(VBIMain.ApplicationGet()).append("\n").
				append("          APPLICATION_NAME: ").append(VBIMain.ApplicationNameGet()).append("\n").
				append("         APPLICATION_TITLE: ").append(VBIMain.ApplicationTitleGet()).append("\n").
				append("       APPLICATION_VERSION: ").append(VBIMain.ApplicationVersionGet()).append("\n").
				append("          APPLICATION_PATH: ").append(VBIMain.ApplicationPathGet()).append("\n").
				append("    APPLICATION_PATH_CLASS: ").append(VBIMain.ApplicationPathClassGet()).append("\n").
				append("       APPLICATION_JARFILE: ").append((VBIMain.ApplicationJarfileGet()==null) ? "null" : VBIMain.ApplicationJarfileGet().getName()).append("\n").
				append("OPTIONAL_PACKAGE_DIRECTORY: ").append(VBIMain.OPTIONAL_PACKAGE_DIRECTORY).append("\n").
				toString());

		// The new print stream wraps the open file descriptor and becomes the static target. Flush
		// and close reach the descriptor, while bulk writes are redirected to the queue.
		VBIFILELOG = new VBIFileLogPrintStream(new FileOutputStream(io_raf_file.getFD()));
	}

	private final class VBIFileLogPrintStream extends PrintStream
	{

		private VBIFileLogPrintStream(OutputStream ao_ops_file)
		{
			super(ao_ops_file, true);
		}

		protected final void finalize()
		{
			close();
		}

		public final void write(byte[] ah_to_print, int an_offset, int an_length)
		{
			// A write covering the whole array queues the array as it is. A partial write queues
			// ArrayTruncate over offset to offset+length; for example, offset 4 and length 6 gives
			// positions 4 to 10.
			io_lbq_messages.add((an_offset==0 && an_length==ah_to_print.length) ? ah_to_print : (byte[]) VeSUtil.ArrayTruncate(ah_to_print, an_offset, an_offset+an_length));
		}
	}


	/**
	 * Single consumer of the queue, so file writes and rotation happen in queue order on one
	 * thread.
	 */
	private final VBIThread io_thd_write_message = new VBIThread("VBIFileLog.Write", true, false, true, false, new Runnable()
	{
		public final void run()
		{
			try
			{
				while(true)
				{
					Write(io_lbq_messages.take());
					// Size is checked after every chunk, so a file can pass in_file_size by up to
					// the last chunk written before it rotates.
					FileSizeCheck();
				}
			} catch(InterruptedException lo_ie) {
				Thread.currentThread().interrupt(); // Rearm interrupted Thread
			} catch(Exception lo_ex) {
				lo_ex.printStackTrace();
			} finally {
				// However the loop ends, the log is finalized and any chunks still queued are
				// discarded.
				VBIFileLog.this.finalize();
				io_lbq_messages.clear();
			}
		}
	});
}
