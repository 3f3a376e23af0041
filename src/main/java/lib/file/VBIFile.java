/*
 * Wraps a RandomAccessFile and remembers its name and open mode between opens, and adds static
 * helpers that write strings and streams to files, read whole files and create directories. Open
 * sets io_raf_file. Seek, LengthSet and Write need the file open, while LengthGet also works on a
 * closed file by asking the file system. Close clears io_raf_file even when closing fails, so
 * Opened then reports false. Every I/O failure is rethrown wrapped in a VBIFileException subclass.
 */
package lib.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lib.type.VeSException;

/**
 * Arquivo de acesso aleatório, com utilidades estáticas de leitura e gravação de arquivos.
 */
public class VBIFile
{
	/**
	 * Every exception thrown by {@link VBIFile}
	 */
	public static class VBIFileException extends VeSException
	{
		private static final long serialVersionUID = 4040557133434455641L;

		public VBIFileException(String as_message)
		{
			super(as_message);
		}

		public VBIFileException(Throwable ao_throwable)
		{
			super(ao_throwable);
		}

		public VBIFileException(String as_message, Throwable ao_throwable)
		{
			super(as_message, ao_throwable);
		}
	}

	/**
	 * Thrown on read, write or close errors
	 */
	public static class VBIFileInputOutputException extends VBIFileException
	{
		private static final long serialVersionUID = -6044932617806244706L;

		public VBIFileInputOutputException(String as_message)
		{
			super(as_message);
		}

		public VBIFileInputOutputException(Throwable ao_throwable)
		{
			super(ao_throwable);
		}

		public VBIFileInputOutputException(String as_message, Throwable ao_throwable)
		{
			super(as_message, ao_throwable);
		}
	}

	/**
	 * Thrown when the file can't be found or created
	 */
	public static class VBIFileFileNotFoundException extends VBIFileException
	{
		private static final long serialVersionUID = 2270270542712734785L;

		public VBIFileFileNotFoundException(String as_message)
		{
			super(as_message);
		}

		public VBIFileFileNotFoundException(String as_message, Throwable ao_throwable)
		{
			super(as_message, ao_throwable);
		}
	}

	/**
	 * This separates entries of a path list (':' or ';' by platform), not directory names.
	 */
	public static final String PATH_SEPARATOR = File.pathSeparator;

	protected static final Logger LOGGER = LoggerFactory.getLogger(VBIFile.class);

	/*
	 * Objects
	 */

	private String is_filename;
	/**
	 * Mode of the last successful Open, used by FilenameSet to reopen; it is 'A' until then.
	 */
	private char ic_mode = 'A';
	protected RandomAccessFile io_raf_file = null;

	/*
	 * Constructors
	 */

	public VBIFile()
	{
	}

	public VBIFile(String as_filename)
	{
		is_filename = as_filename;
	}

	/*
	 * Operations
	 */

	public final String FilenameGet()
	{
		return is_filename;
	}

	/**
	 * An open file is closed and opened again under the new name, in the same mode.
	 */
	public void FilenameSet(String as_filename)
			throws VBIFileException
	{
		// The open state is read before Close, because Close makes Opened false and the reopen
		// would then be skipped.
		final boolean lb_opened = Opened();
		if(lb_opened)
		{
			Close();
		}
		is_filename = as_filename;
		if(lb_opened)
		{
			// Reopening in 'A' seeks to the end again. In 'W' the position starts at 0 and
			// existing bytes are kept, since "rw" does not truncate.
			Open(ic_mode);
		}
	}

	/**
	 * 'R' opens for reading, any other mode ('A' append, 'W' write) for reading and writing.
	 */
	public final void Open(char ac_mode)
			throws VBIFileFileNotFoundException
	{
		try
		{
			// Only 'R' maps to "r". 'A', 'W' and any other character open with "rw", which creates
			// a missing file.
			io_raf_file = new RandomAccessFile(is_filename, ac_mode == 'R' ? "r" : "rw");
			if(ac_mode == 'A')
			{
				// Append works by moving the pointer to the current length: a 120-byte file is
				// written from offset 120.
				io_raf_file.seek(io_raf_file.length());
			}
			// The mode is set only after opening and seeking succeed, so a failed Open keeps the
			// previous mode.
			ic_mode = ac_mode;
		} catch(FileNotFoundException lo_fnfe) {
			throw new VBIFileFileNotFoundException("File \"" + is_filename + "\" can't be opened", lo_fnfe);
		} catch(IOException lo_ioe) {
			// The seek failed after the file was opened. Closing releases the handle, and close
			// errors are ignored so the original cause is the one reported.
			try
			{
				Close();
			} catch(VBIFileInputOutputException lo_ex) {/* Do Nothing */}
			throw new VBIFileFileNotFoundException("File \"" + is_filename + "\" can't be opened", lo_ioe);
		}
	}

	public final boolean Opened()
	{
		return io_raf_file != null;
	}

	public final void Seek(long an_position)
			throws VBIFileInputOutputException
	{
		try
		{
			io_raf_file.seek(an_position);
		} catch(IOException lo_ioe) {
			throw new VBIFileInputOutputException(lo_ioe);
		}
	}

	public final long LengthGet()
			throws VBIFileInputOutputException
	{
		try
		{
			// When the file is not open, File.length gives 0 for a missing file instead of
			// failing.
			return io_raf_file != null ? io_raf_file.length() : new File(is_filename).length();
		} catch(IOException lo_ioe) {
			throw new VBIFileInputOutputException(lo_ioe);
		}
	}

	public final void LengthSet(long an_length)
			throws VBIFileInputOutputException
	{
		try
		{
			io_raf_file.setLength(an_length);
		} catch(IOException lo_ioe) {
			throw new VBIFileInputOutputException(lo_ioe);
		}
	}

	public final void Write(byte[] ah_data)
			throws VBIFileInputOutputException
	{
		try
		{
			io_raf_file.write(ah_data);
		} catch(IOException lo_ioe) {
			throw new VBIFileInputOutputException(lo_ioe);
		}
	}

	public final void Write(String as_data)
			throws VBIFileInputOutputException
	{
		// The text is encoded with the platform's default charset.
		Write(as_data.getBytes());
	}

	public final void Close()
			throws VBIFileInputOutputException
	{
		try
		{
			if(io_raf_file != null)
			{
				io_raf_file.close();
			}
		} catch(IOException lo_ioe) {
			throw new VBIFileInputOutputException(lo_ioe);
		} finally {
			// The handle is cleared in finally, so a failed close still leaves the object closed
			// and a later Open starts fresh.
			io_raf_file = null;
		}
	}

	/**
	 * The most recently modified file of the current file's directory whose name starts with
	 * as_prefix and ends with as_suffix, or null when there is none.
	 */
	public final File FileNearDateGet(String as_prefix, String as_suffix)
	{
		// The searched directory comes from as_prefix itself. For example, "logs/app_" searches
		// logs, resolved against the working directory, for names starting with "app_".
		final File lo_prefix = new File(as_prefix);
		final File lo_directory = lo_prefix.getAbsoluteFile().getParentFile();
		// listFiles gives null when the path is not a readable directory, and that null leads to a
		// null result.
		final File[] lo_files = lo_directory == null ? null : lo_directory.listFiles((ao_dir, as_name) -> as_name.startsWith(lo_prefix.getName()) && as_name.endsWith(as_suffix));
		File lo_newest = null;
		if(lo_files != null)
		{
			for(File lo_file : lo_files)
			{
				// The comparison is a strict >, so among files with equal times the first one
				// listed wins. The listing order is up to the file system.
				if(lo_newest == null || lo_file.lastModified() > lo_newest.lastModified())
				{
					lo_newest = lo_file;
				}
			}
		}
		return lo_newest;
	}

	@Override
	protected void finalize()
	{
		try
		{
			// Closes the file if the object is collected while still open; errors are dropped
			// because no caller can receive them.
			Close();
		} catch(Exception lo_ex) {/* Do Nothing */}
	}

	/*
	 * Static operations
	 */

	public static final void StringToFile(String as_filename, String as_data, boolean ab_append)
			throws VBIFileFileNotFoundException, VBIFileInputOutputException
	{
		// The text bytes, in the platform default charset, are streamed through InputstreamToFile.
		InputstreamToFile(as_filename, new java.io.ByteArrayInputStream(as_data.getBytes()), ab_append);
	}

	public static final byte[] FileToByte(String as_filename)
			throws VBIFileFileNotFoundException, VBIFileInputOutputException
	{
		final File lo_file = new File(as_filename);
		// Directories and missing paths are rejected before reading, with the not-found exception
		// rather than an I/O one.
		if(!lo_file.isFile())
		{
			throw new VBIFileFileNotFoundException("File \"" + as_filename + "\" not found");
		}
		try
		{
			return Files.readAllBytes(lo_file.toPath());
		} catch(IOException lo_ioe) {
			throw new VBIFileInputOutputException(lo_ioe);
		}
	}

	/**
	 * Creates the directory; with ab_parents its missing parents too. An existing one is kept.
	 */
	public static final void DirectoryCreate(String as_directory, boolean ab_parents)
			throws VBIFileInputOutputException
	{
		final File lo_directory = new File(as_directory);
		// Nothing changes when the directory already exists. mkdir fails when a parent is missing,
		// while mkdirs creates the parents. A path that is an existing regular file always throws.
		if(!lo_directory.isDirectory() && !(ab_parents ? lo_directory.mkdirs() : lo_directory.mkdir()))
		{
			throw new VBIFileInputOutputException("Directory \"" + as_directory + "\" can't be created");
		}
	}

	public static final void InputstreamToFile(String as_filename, InputStream ao_input, boolean ab_append)
			throws VBIFileFileNotFoundException, VBIFileInputOutputException
	{
		final FileOutputStream lo_output;
		try
		{
			lo_output = new FileOutputStream(as_filename, ab_append);
		} catch(FileNotFoundException lo_fnfe) {
			throw new VBIFileFileNotFoundException("File \"" + as_filename + "\" can't be created", lo_fnfe);
		}
		try
		{
			// Copies until the end of the input. Only the output is closed here; ao_input is left
			// open for the caller.
			ao_input.transferTo(lo_output);
		} catch(IOException lo_ioe) {
			throw new VBIFileInputOutputException(lo_ioe);
		} finally {
			try
			{
				// Close errors are dropped, so they never replace a copy failure.
				lo_output.close();
			} catch(IOException lo_ioe) {/* Do Nothing */}
		}
	}
}
