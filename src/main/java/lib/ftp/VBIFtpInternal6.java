/*
 * Holds the VBIFtp variant that newInstance selects when the version text contains "1.6". Its
 * constructor throws once the superclass has stored the settings, so no instance of it is ever
 * returned. The remaining methods are there only to satisfy the abstract contract.
 */
package lib.ftp;

import java.io.IOException;

import lib.file.VBIFile;

import sun.net.TelnetOutputStream;
import sun.net.ftp.FtpClient;

final class VBIFtpInternal6 extends VBIFtp
{
  private FtpClient io_client;
  
  public VBIFtpInternal6(String as_host, String as_user, String as_password, String as_root_directory)
  {
    super(as_host, as_user, as_password, as_root_directory);
    // Because this throws on every call, newInstance on a "1.6" version string ends in
    // IllegalAccessError instead of returning a client.
    throw new IllegalAccessError("FTP not implemented for Java 6 or prior");
  }
  
  public final void Connect()
    throws VBIFtpException
  {}
  
  public final void Disconnect()
    throws VBIFtpException
  {}
  
  public final byte[] Read(String as_path_file)
    throws IOException
  {
    return null;
  }
  
  public final void FileRename(String as_from, String as_to)
    throws IOException
  {}
  
  public final String FileList()
    throws IOException
  {
    byte[] lh_buffer = null;
    return lh_buffer == null ? null : new String(lh_buffer);
  }
  
  public final String FileList(String as_path)
    throws IOException
  {
    byte[] lh_buffer = null;
    String ls_files = new String(lh_buffer);
    StringBuffer ls_result = new StringBuffer();
    for (String ls_file : ls_files.split("\r\n")) {
      ls_result.append(ls_file.substring(as_path.length() + 1) + "\r\n");
    }
    return ls_result.length() == 0 ? null : ls_result.toString();
  }
  
  public final void Write(String as_file_name, String as_ftp_diretory)
    throws VBIFtpException, Exception
  {
    // Delegates with replace set to false, so a name already in the listing causes "File already
    // exists".
    Write(as_file_name, as_ftp_diretory, false);
  }
  
  public final void Write(VBIFile ao_file, String as_ftp_diretory)
    throws VBIFtpException
  {
    try
    {
      as_ftp_diretory = as_ftp_diretory == null ? "/" : as_ftp_diretory;
      TelnetOutputStream lo_output = null;
      byte[] lh_byte = VBIFile.FileToByte(ao_file.FilenameGet());
      lo_output.write(lh_byte);
      lo_output.close();
    }
    catch (Exception ex)
    {
      throw new VBIFtpException(ex);
    }
  }
}
