package lib.file;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;

import lib.file.VBIFile.VBIFileException;
import lib.file.VBIFile.VBIFileFileNotFoundException;
import lib.file.VBIFile.VBIFileInputOutputException;

public final class VBIFileJar extends JarFile
{
	/**
	* Every exception thrown inside of {@link VBIFileJar}
	* Base = {@link VBIFileException}
	*/
	public static class VBIFileJarException extends VBIFileException
	{
		VBIFileJarException(String as_message)
		{
			super(as_message);
		}

		VBIFileJarException(Throwable ao_throwable)
		{
			super(ao_throwable);
		}

		VBIFileJarException(String as_message, Throwable ao_throwable)
		{
			super(as_message, ao_throwable);
		}
	}

	/**
	* Thrown on {@link VBIFileJar} when the jar archive is unsigned
	* Base = {@link VBIFileJarException}
	*/
	public static final class VBIFileJarUnsignedException extends VBIFileJarException
	{
		VBIFileJarUnsignedException(String as_message)
		{
			super(as_message);
		}
	}

	/**
	* Thrown when a JarEntry is not found on the archive
	* Base = {@link VBIFileJarException}
	*/
	public static final class VBIFileJarEntryNotFoundException extends VBIFileJarException
	{
		VBIFileJarEntryNotFoundException(String as_message)
		{
			super(as_message);
		}

		VBIFileJarEntryNotFoundException(Throwable ao_throwable)
		{
			super(ao_throwable);
		}
	}

	/*
	 * Constructors
	 */

	/**
	* Buil a {@link VBIFileJar} without checking for jar archive signature
	*
	* @param as_filename (String) jar filename
	* @throws IOException on error reading the jar archive
	* @see {@link VBIFileJar#VBIFileJar(String, boolean)}
	* @see {@link VBIFileJar#VBIFileJar(VBIFile)}
	* @see {@link VBIFileJar#VBIFileJar(VBIFile, boolean)}
	*/
	public VBIFileJar(String as_filename)
			throws IOException
	{
		this(as_filename, false);
	}

	/**
	* Build a {@link VBIFileJar}
	*
	* @param as_filename (String) jar filename
	* @param ab_verify (boolean) check jar archive signature
	* @throws IOException on error reading the jar archive
	* @see {@link VBIFileJar#VBIFileJar(String)}
	* @see {@link VBIFileJar#VBIFileJar(VBIFile)}
	* @see {@link VBIFileJar#VBIFileJar(VBIFile, boolean)}
	*/
	public VBIFileJar(String as_filename, boolean ab_verify)
			throws IOException
	{
		this(new VBIFile(as_filename), ab_verify);
	}

	/**
	* Buil a {@link VBIFileJar} without checking for jar archive signature
	*
	* @param ao_file (VBIFile)
	* @throws IOException on error reading the jar archive
	* @see {@link VBIFileJar#VBIFileJar(String)}
	* @see {@link VBIFileJar#VBIFileJar(String, boolean)}
	* @see {@link VBIFileJar#VBIFileJar(VBIFile, boolean)}
	*/
	public VBIFileJar(VBIFile ao_file)
			throws IOException
	{
		this(ao_file, false);
	}

	/**
	* Build a {@link VBIFileJar}
	*
	* @param ao_file (VBIFile)
	* @param ab_verify (boolean) check jar archive signature
	* @throws IOException on error reading the jar archive
	* @see {@link VBIFileJar#VBIFileJar(String)}
	* @see {@link VBIFileJar#VBIFileJar(String, boolean)}
	* @see {@link VBIFileJar#VBIFileJar(VBIFile)}
	*/
	public VBIFileJar(VBIFile ao_file, boolean ab_verify)
			throws IOException
	{
		super(ao_file.FilenameGet(), ab_verify);
	}

	/*
	 * Extract
	 */

	/**
	* Extract the content of a folder on the jar to a local directory
	*
	* @param as_directory (String) directory on the jar
	* @throws VBIFileFileNotFoundException when the file is not found on the jar archive
	* @throws VBIFileInputOutputException on error trying to extract folders/files on the jar archive to the local filesystem
	* @throws VBIFileJarException on error in the jar archive
	* @throws VBIFileJarEntryNotFoundException on error trying to extract the folder/file from the jar archive
	* @see {@link VBIFileJar#DirectoryExtract(String, String[])}
	* @see {@link VBIFileJar#DirectoryExtract(String, String)}
	* @see {@link VBIFileJar#DirectoryExtract(String, String, String[])}
	*/
	public final void DirectoryExtract(String as_directory)
			throws VBIFileFileNotFoundException, VBIFileInputOutputException, VBIFileJarException, VBIFileJarEntryNotFoundException
	{
		DirectoryExtract(as_directory, (String[]) null);
	}

	/**
	* Extract the content of a folder on the jar to a local directory
	*
	* @param as_directory (String) directory on the jar
	* @param as_exclude (String[]) files to exclude
	* @throws VBIFileFileNotFoundException when the file is not found on the jar archive
	* @throws VBIFileInputOutputException on error trying to extract folders/files on the jar archive to the local filesystem
	* @throws VBIFileJarException on error in the jar archive
	* @throws VBIFileJarEntryNotFoundException on error trying to extract the folder/file from the jar archive
	* @see {@link VBIFileJar#DirectoryExtract(String)}
	* @see {@link VBIFileJar#DirectoryExtract(String, String)}
	* @see {@link VBIFileJar#DirectoryExtract(String, String, String[])}
	*/
	public final void DirectoryExtract(String as_directory, String[] as_exclude)
			throws VBIFileFileNotFoundException, VBIFileInputOutputException, VBIFileJarException, VBIFileJarEntryNotFoundException
	{
		DirectoryExtractInternal(this, as_directory, as_exclude);
	}

	/**
	* Extract the content of a folder on a jar to a local directory
	*
	* @param as_jar_filemane (String)
	* @param as_directory (String) directory on the jar
	* @throws VBIFileFileNotFoundException when the file is not found on the jar archive
	* @throws VBIFileInputOutputException on error trying to extract folders/files on the jar archive to the local filesystem
	* @throws VBIFileJarException on error in the jar archive
	* @throws VBIFileJarEntryNotFoundException on error trying to extract the folder/file from the jar archive
	* @see {@link VBIFileJar#DirectoryExtract(String, String, String[])}
	*/
	public static final void DirectoryExtract(String as_jar_filename, String as_directory)
			throws VBIFileFileNotFoundException, VBIFileInputOutputException, VBIFileJarException, VBIFileJarEntryNotFoundException
	{
		DirectoryExtract(as_jar_filename, as_directory, null);
	}

	/**
	* Extract the content of a folder on a jar to a local directory
	*
	* @param as_jar_filename (String) filename
	* @param as_directory (String) directory on the jar
	* @param as_exclude (String[]) files/folders to exclide from the extraction
	* @throws VBIFileFileNotFoundException when the file is not found on the jar archive
	* @throws VBIFileInputOutputException on error trying to extract folders/files on the jar archive to the local filesystem
	* @throws VBIFileJarException on error in the jar archive
	* @throws VBIFileJarEntryNotFoundException on error trying to extract the folder/file from the jar archive
	* @see {@link VBIFileJar#DirectoryExtract(String, String)}
	*/
	public static final void DirectoryExtract(String as_jar_filename, String as_directory, String[] as_exclude)
			throws VBIFileFileNotFoundException, VBIFileInputOutputException, VBIFileJarException, VBIFileJarEntryNotFoundException
	{
		try
		{
			DirectoryExtractInternal(new VBIFileJar(as_jar_filename), as_directory, as_exclude);
		} catch(IOException lo_ioe) {
			throw new VBIFileInputOutputException(lo_ioe);
		}
	}

	/**
	* Extract the content of a file on the jar to active local directory
	*
	* @param as_filename (String) filename on the jar
	* @throws VBIFileFileNotFoundException when the file is not on the jar archive
	* @throws VBIFileInputOutputException on error trying to write the file to the local filesystem
	* @throws VBIFileJarEntryNotFoundException on error trying to extract the file from the jar archive
	* @see {@link VBIFileJar#FileExtract(String, String)}
	*/
	public final void FileExtract(String as_filename)
			throws VBIFileFileNotFoundException, VBIFileInputOutputException, VBIFileJarEntryNotFoundException
	{
		FileExtractInternal(this, as_filename);
	}

	/**
	* Extract the content of a file on the jar to active local directory
	*
	* @param as_jar_filename (String) name of the jar file with the file
	* @param as_filename (String) filename on the jar
	* @throws VBIFileFileNotFoundException when the file is not on the jar archive
	* @throws VBIFileInputOutputException on error trying to write the file to the local filesystem
	* @throws VBIFileJarEntryNotFoundException on error trying to extract the file from the jar archive
	* @see {@link VBIFileJar#FileExtract(String)}
	*/
	public static final void FileExtract(String as_jar_filename, String as_filename)
			throws VBIFileFileNotFoundException, VBIFileInputOutputException, VBIFileJarEntryNotFoundException
	{
		try
		{
			FileExtractInternal(new VBIFileJar(as_jar_filename), as_filename);
		} catch(IOException lo_ioe) {
			throw new VBIFileInputOutputException(lo_ioe);
		}
	}

	/**
	* Get a {@link java.io.InputStream} to a file inside a jar archive
	*
	* @param as_filename (String)
	* @throws VBIFileJarEntryNotFoundException on error trying to get the Stream of the file inside the jar archive
	* @see {@link VBIFileJar#FileStreamGet(VBIFileJar, String)}
	*/
	public final InputStream FileStreamGet(String as_filename)
			throws VBIFileJarEntryNotFoundException
	{
		return(FileStreamGet(this, as_filename));
	}

	/**
	* Get a {@link java.io.InputStream} to a file inside a jar archive
	*
	* @param as_filename (String)
	* @throws VBIFileJarEntryNotFoundException on error trying to get the {@link InputStream} of the file inside the jar archive
	* @see {@VBIFileJar#FileStreamGet(String)}
	*/
	public static final InputStream FileStreamGet(VBIFileJar ao_jar_file, String as_filename)
			throws VBIFileJarEntryNotFoundException
	{
		InputStream lo_ips = null;
		if(ao_jar_file.getJarEntry(as_filename) == null)
		{
			throw new VBIFileJarEntryNotFoundException("JAR Entry \"" + as_filename + "\" not found on JAR file \"" + ao_jar_file.getName() + "\"");
		}
		try
		{
			lo_ips = ao_jar_file.getInputStream(ao_jar_file.getJarEntry(as_filename));
		} catch(IOException lo_ioe) {
			throw new VBIFileJarEntryNotFoundException(lo_ioe);
		}
		return(lo_ips);
	}

	/*
	 * Extra
	 */

	/**
	* Verify the jar signature
	*
	* @throws VBIFileFileNotFoundException on error trying to locate the jar
	* @throws VBIFileJarException on error trying to verify the signature
	* @throws VBIFileJarUnsignedException when the jar is not signed
	* @see {@link VBIFileJar#VerifySign(String)}
	*/
	public final void VerifySign()
			throws VBIFileFileNotFoundException, VBIFileJarException, VBIFileJarUnsignedException
	{
		VerifySignInternal(this);
	}

	/**
	* Verify the jar signature
	*
	* @throws VBIFileFileNotFoundException on error trying to locate the jar
	* @throws VBIFileInputOutputException on error trying to open the jar
	* @throws VBIFileJarException on error trying to verify the signature
	* @throws VBIFileJarUnsignedException when the jar is not signed
	* @see {@link VBIFileJar#VerifySign()}
	*/
	public static final void VerifySign(String as_jar_filename)
			throws VBIFileFileNotFoundException, VBIFileInputOutputException, VBIFileJarException, VBIFileJarUnsignedException
	{
		try
		{
			VerifySignInternal(new VBIFileJar(as_jar_filename));
		} catch(IOException lo_ioe) {
			throw new VBIFileInputOutputException(lo_ioe);
		}
	}

	/*
	 * Internal operations
	 */

	/**
	* Extract the content of a folder on the jar to a local directory
	*
	* @param ao_jar_file (VBIFileJar)
	* @param as_directory (String) directory on jar to extrac content
	* @param as_exclude (String[]) exclusions
	* @throws VBIFileFileNotFoundException on error trying to locate the file to be extracted
	* @throws VBIFileInputOutputException on error creating/writting extracted files and/or directories to active directory
	* @throws VBIFileJarException on unexpected error on operations
	* @throws VBIFileJarEntryNotFoundException on error trying to extract the file from the jar archive
	* @see {@link VBIFileJar#DirectoryExtract(String)}
	* @see {@link VBIFileJar#DirectoryExtract(String, String[])}
	* @see {@link VBIFileJar#DirectoryExtract(String, String, String[])}
	*/
	private static final void DirectoryExtractInternal(VBIFileJar ao_jar_file, String as_directory, String[] as_exclude)
			throws VBIFileFileNotFoundException, VBIFileInputOutputException, VBIFileJarException
	{
		JarEntry lo_jar_entry = ao_jar_file.getJarEntry(as_directory);

		if(lo_jar_entry != null && lo_jar_entry.isDirectory())
		{
			VBIFile.DirectoryCreate(lo_jar_entry.getName(), true);
			String ls_directory = lo_jar_entry.getName();

			JarInputStream lo_ips_jar = null;
			try
			{
				lo_ips_jar = new JarInputStream(new FileInputStream(new File(ao_jar_file.getName())), true);
				try
				{
					while((lo_jar_entry = lo_ips_jar.getNextJarEntry()) != null)
					{
						if(lo_jar_entry.getName().startsWith(ls_directory))
						{
							boolean lb_excluded = false;
							if(as_exclude != null)
							{
								for(int ln_1 = 0; ! lb_excluded && ln_1 < as_exclude.length; ln_1++)
								{
									lb_excluded = lo_jar_entry.getName().contains(as_exclude[ln_1]);
								}
							}
							if(! lb_excluded)
							{
								// An entry whose name leaves the active directory, such as "dir/../../x", is not extracted
								if(! new File(lo_jar_entry.getName()).getCanonicalPath().startsWith(new File("").getCanonicalPath() + File.separator))
									throw new VBIFileInputOutputException("Entry \"" +lo_jar_entry.getName()+ "\" is outside the active directory");
								if(lo_jar_entry.isDirectory())
								{
									try
									{
										VBIFile.DirectoryCreate(lo_jar_entry.getName(), true);
									} catch(Exception ex) {
										throw new VBIFileInputOutputException("Fail creating directory \"" +lo_jar_entry.getName()+ "\"", ex);
									}
								} else {
									try
									{
										VBIFile.InputstreamToFile(lo_jar_entry.getName(), ao_jar_file.getInputStream(lo_jar_entry), false);
									} catch(Exception ex) {
										throw new VBIFileInputOutputException("Fail extracting file \"" +lo_jar_entry.getName()+ "\"", ex);
									}
								}
							}
						}
					}
				} catch(IOException lo_ioe) {
					throw new VBIFileJarException("Fail read JAR entries on file \"" + ao_jar_file.getName() + "\"", lo_ioe);
				}
			} catch(IOException lo_ioe) {
				throw new VBIFileJarException("Fail open JAR file \"" + ao_jar_file.getName() + "\"", lo_ioe);
			} finally {
				try
				{
					lo_ips_jar.close();
				} catch(Exception lo_ex) {}
			}
		} else {
			throw new VBIFileJarEntryNotFoundException("JAR Entry \"" + as_directory + "\" not found on JAR file \"" + ao_jar_file.getName() + "\" as a directory");
		}
	}

	/**
	* Extract the content of a file on the jar to active local directory
	*
	* @param ao_jar_file (VBIFileJar)
	* @param as_filename (String) filename on the jar
	* @throws VBIFileFileNotFoundException when the file is not found on the jar archive
	* @throws VBIFileInputOutputException on error trying to extract the file to the local filesystem
	* @throws VBIFileJarEntryNotFoundException on error trying to extract the file from the jar archive
	* @see {@link VBIFileJar#FileExtract(String)}
	* @see {@link VBIFileJar#FileExtract(String, String)}
	*/
	private static final void FileExtractInternal(VBIFileJar ao_jar_file, String as_filename)
			throws VBIFileFileNotFoundException, VBIFileInputOutputException, VBIFileJarEntryNotFoundException
	{
		JarEntry lo_jar_entry = ao_jar_file.getJarEntry(as_filename);

		if(lo_jar_entry != null && ! lo_jar_entry.isDirectory())
		{
			try
			{
				VBIFile.InputstreamToFile(lo_jar_entry.getName().substring(lo_jar_entry.getName().lastIndexOf('/') + 1), ao_jar_file.getInputStream(lo_jar_entry), false);
			} catch(IOException lo_ioe) {
				throw new VBIFileInputOutputException(lo_ioe);
			}
		} else {
			throw new VBIFileJarEntryNotFoundException("JAR Entry \"" + as_filename + "\" not found on JAR file \"" + ao_jar_file.getName() + "\" as a file");
		}
	}

	/**
	* Verify if a jar arquive is signed
	*
	* @param ao_jar_file (VBIFileJar)
	* @throws VBIFileFileNotFoundException on error trying to locate the jar
	* @throws VBIFileJarException on unexpected error while checking
	* @throws VBIFileJarUnsignedException when the jar is not signed
	* @see {@link VBIFileJar#VerifySign()}
	* @see {@link VBIFileJar#VerifySign(String)}
	*/
	private static final void VerifySignInternal(VBIFileJar ao_jar_file)
			throws VBIFileFileNotFoundException, VBIFileJarException, VBIFileJarUnsignedException
	{
		int ln_signed = 0;
		int ln_unsigned = 0;
		JarInputStream lo_ips_jar = null;
		try
		{
			lo_ips_jar = new JarInputStream(new FileInputStream(new File(ao_jar_file.getName())), true);
			JarEntry lo_jar_entry = null;
			try
			{
				while((lo_jar_entry = lo_ips_jar.getNextJarEntry()) != null)
				{
					// The signature files (META-INF/*.SF, *.RSA, *.DSA, *.EC) sign the others and
					// have no manifest attributes of their own.
					if(! lo_jar_entry.isDirectory() && ! lo_jar_entry.getName().toUpperCase().matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"))
					{
						BufferedInputStream lo_ips = new BufferedInputStream(lo_ips_jar);
						try
						{
							int lh_work = 0;
							while((lh_work = lo_ips.read()) != -1);
						} catch(Exception ex) {
							throw new VBIFileJarException("Fail reading JAR entry \"" + lo_jar_entry.getName() + "\" on JAR file \"" + ao_jar_file.getName(), ex);
						}
						// An entry read to its end is signed when its signature was verified
						if(lo_jar_entry.getCodeSigners() != null)
							ln_signed++;
						else
							ln_unsigned++;
					}
				}
			} catch(Exception ex) {
				throw new VBIFileJarException("Fail reading JAR entries on file \"" + ao_jar_file.getName() + "\"", ex);
			}
			if(ln_unsigned != 0)
				throw new VBIFileJarUnsignedException("File \"" + ao_jar_file.getName() + "\" have " +ln_signed+ " signed files and " +ln_unsigned+ " unsigned files");
		} catch(IOException lo_ioe) {
			throw new VBIFileJarException("Fault to open JAR file \"" + ao_jar_file.getName() + "\"", lo_ioe);
		} finally {
			try
			{
				lo_ips_jar.close();
			} catch(Exception ex) {}
		}
	}
}
