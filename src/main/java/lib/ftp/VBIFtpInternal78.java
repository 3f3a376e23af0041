/*
 * Implements VBIFtp on the sun.net.ftp FtpClient. Connect creates the client, logs in, optionally
 * changes to the root directory and switches to binary mode. The client field is set only there,
 * so Connect must run before the other methods. All transfers, listings and renames then share
 * that one client and its current working directory, which Write changes.
 */
package lib.ftp;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Iterator;

import lib.file.VBIFile;

import sun.net.ftp.FtpClient;
import sun.net.ftp.FtpDirEntry;
import sun.net.ftp.FtpLoginException;
import sun.net.ftp.FtpProtocolException;

public final class VBIFtpInternal78 extends VBIFtp
{
  private FtpClient io_client;
  
  public VBIFtpInternal78(String as_host, String as_user, String as_password, String as_root_directory)
  {
    super(as_host, as_user, as_password, as_root_directory);
  }
  
  public final void Connect()
    throws VBIFtpException
  {
    try
    {
      this.io_client = FtpClient.create();
      // The socket connection is opened before the credentials are checked. An empty user or
      // password therefore fails only after connecting, as a RuntimeException that the generic
      // catch wraps with code -1.
      this.io_client.connect(new InetSocketAddress(is_host, FtpClient.defaultPort()));
      LOGGER.info("Connecting to host " + is_host);
      if ((is_user == null) || (is_user.isEmpty()) || (is_password == null) || (is_password.isEmpty())) {
        throw new RuntimeException("User or password invalid");
      }
      this.io_client.login(is_user, is_password.toCharArray());
      LOGGER.info("User " + is_user + " login OK");
      LOGGER.info(this.io_client.getWelcomeMsg());
      if ((is_root_directory != null) && (!is_root_directory.isEmpty())) {
        this.io_client.changeDirectory(is_root_directory);
        LOGGER.info("Try move in " + is_root_directory);
      }
      // Binary mode is set last, after the optional directory change, so the files read and
      // written here move as raw bytes.
      this.io_client.setBinaryType();
    }
    catch (FtpLoginException ex)
    {
      throw new VBIFtpException("Login is unsuccesful", ex, 1);
    }
    catch (FtpProtocolException ex)
    {
      throw new VBIFtpException("Invalid Protocol", ex, 2);
    }
    catch (Exception ex)
    {
      throw new VBIFtpException(ex);
    }
  }
  
  public final void Disconnect()
    throws VBIFtpException
  {
    try
    {
      // Close is skipped when the client is no longer connected, so calling Disconnect twice does
      // not fail.
      if (this.io_client.isConnected()) {
        this.io_client.close();
      }
    }
    catch (Exception ex)
    {
      throw new VBIFtpException("Error occured", ex);
    }
  }
  
  public final byte[] Read(String as_path_file)
    throws Exception
  {
    try (InputStream lo_input = this.io_client.getFileStream(as_path_file))
    {
      return Read(lo_input);
    }
  }
  
  public final void FileRename(String as_from, String as_to)
    throws Exception
  {
    this.io_client.rename(as_from, as_to);
  }
  
  public final String FileList()
    throws Exception
  {
    // Returns the raw server listing of the current working directory as text in the platform
    // default charset. An empty listing gives null through Read(InputStream).
    try (InputStream lo_input = this.io_client.list(this.io_client.getWorkingDirectory()))
    {
      byte[] lh_buffer = Read(lo_input);
      return lh_buffer == null ? null : new String(lh_buffer);
    }
  }
  
  /**
   * Joins entry names with "\r\n" and adds no trailing separator. For example, entries a, b and c
   * give "a\r\nb\r\nc", and an empty directory gives "" rather than null.
   */
  public final String FileList(String as_path)
    throws Exception
  {
    StringBuilder ls_files = new StringBuilder();
    Iterator<FtpDirEntry> lo_files = this.io_client.listFiles(as_path);
    while (lo_files.hasNext())
    {
      FtpDirEntry lo_file = lo_files.next();
      ls_files.append(lo_file.getName());
      if (lo_files.hasNext()) {
        ls_files.append("\r\n");
      }
    }
    return ls_files.toString();
  }
  
  public final void Write(String as_file_name, String as_ftp_diretory)
    throws Exception
  {
    // Replace is false, so an existing name in the target directory causes "File already exists".
    Write(as_file_name, as_ftp_diretory, false);
  }
  
  protected void Write(VBIFile ao_file, String as_ftp_diretory)
    throws VBIFtpException
  {
    try
    {
      as_ftp_diretory = as_ftp_diretory == null ? "/" : as_ftp_diretory;
      // The working directory stays changed after this call, so later listings or relative paths
      // resolve against it rather than the root directory.
      this.io_client.changeDirectory(as_ftp_diretory);
      // The remote file takes the local file's name, without its directory; the bytes come from
      // the local path, read before the upload is opened.
      byte[] lh_byte = VBIFile.FileToByte(ao_file.FilenameGet());
      try (OutputStream lo_output = this.io_client.putFileStream(new java.io.File(ao_file.FilenameGet()).getName()))
      {
        lo_output.write(lh_byte);
      }
    }
    catch (Exception ex)
    {
      throw new VBIFtpException(ex);
    }
  }
}
