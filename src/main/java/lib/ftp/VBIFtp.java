/*
 * Provides one FTP client contract whose subclass is chosen at run time by newInstance from the
 * text of VBIMain.JAVA_VERSION. The constructor stores host, user, password and root directory,
 * which subclasses use when Connect is called. Subclasses supply connection, reading, renaming,
 * listing and the low-level upload, while this class supplies the stream-to-array helper and the
 * existence check before an upload.
 */
package lib.ftp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import lib.VBIMain;
import lib.file.VBIFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class VBIFtp
{
  protected final static Logger LOGGER = LoggerFactory.getLogger(VBIFtp.class);
  
  protected final String is_host;
  protected final String is_user;
  protected final String is_password;
  protected final String is_root_directory;
  
  protected VBIFtp(String as_host, String as_user, String as_password, String as_root_directory)
  {
    is_host = as_host;
    is_user = as_user;
    is_password = as_password;
    is_root_directory = as_root_directory;
  }
  
  public static final VBIFtp newInstance(String as_host, String as_user, String as_password, String as_root_directory)
  {
    // A version string containing "1.6" selects VBIFtpInternal6, and any other string selects
    // VBIFtpInternal78.
    return (VBIMain.JAVA_VERSION.contains("1.6")) ? new VBIFtpInternal6(as_host, as_user, as_password, as_root_directory) : new VBIFtpInternal78(as_host, as_user, as_password, as_root_directory);
  }
  
  public abstract void Connect() throws VBIFtpException;
  
  public abstract void Disconnect() throws VBIFtpException;
  
  public abstract byte[] Read(String as_path_file) throws Exception;
  
  public abstract void FileRename(String as_from, String as_to) throws Exception;
  
  public abstract String FileList() throws Exception;
  
  public abstract String FileList(String as_path) throws Exception;
  
  /**
   * Reads one byte at a time until read() returns -1, boxing each into a list and then copying the
   * list into an array. For example, a stream of 3 bytes gives an array of length 3, and a read
   * value of 200 narrows to -56. A stream with no bytes gives null rather than an empty array.
   */
  protected final byte[] Read(InputStream ao_input_stream)
    throws IOException
  {
    int ln_byte = -1;
    byte[] lh_received = null;
    ArrayList<Integer> io_al_record = new ArrayList<>();
    
    while ((ln_byte = ao_input_stream.read()) != -1) {
      io_al_record.add(new Integer(ln_byte));
    }
    
    int ln_record_size = io_al_record.size();
    if (ln_record_size > 0)
    {
      lh_received = new byte[ln_record_size];
      for (int ln_record = 0; ln_record < ln_record_size; ln_record++) {
        lh_received[ln_record] = io_al_record.get(ln_record).byteValue();
      }
      return lh_received;
    }
    return lh_received;
  }
  
  public abstract void Write(String as_file_name, String as_ftp_diretory)
    throws Exception;
  
  /**
   * The directory listing is fetched first, because the && tests it before ab_replace. A true
   * ab_replace therefore still lists the directory but never throws, and the upload is then handed
   * to the abstract Write(VBIFile, String).
   */
  public final void Write(String as_file_name, String as_ftp_diretory, boolean ab_replace)
    throws VBIFtpException, Exception
  {
    VBIFile lo_file = new VBIFile(as_file_name);
    // The existence check matches whole names of the listing, one per line.
    if ((java.util.Arrays.asList(FileList(as_ftp_diretory).split("\r\n")).contains(new java.io.File(lo_file.FilenameGet()).getName())) && (!ab_replace)) {
      throw new VBIFtpException("File already exists");
    }
    Write(lo_file, as_ftp_diretory);
  }
  
  protected abstract void Write(VBIFile ao_file, String as_ftp_diretory)
    throws VBIFtpException;
}
