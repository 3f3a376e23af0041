/*
 * Builds a small jar, signs it with the JDK's jarsigner, and checks that VBIFileJar.VerifySign
 * accepts it only once signed and rejects a copy with an entry changed or with its signature files
 * removed. It also reads entries and extracts them into the working directory, refusing an entry
 * that would land outside it. A second test writes to VBIFileLog until its size limit makes it
 * move on to a second file.
 */
package lib.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

import lib.Keytool;

/**
 * Signed jars (VBIFileJar) made by the test with the JDK's jarsigner, and the rotating log file
 * (VBIFileLog).
 */
public class VBIFileJarTest
{
	/**
	 * The jar holds a manifest, the directory entry vbijar/ and two text files under it.
	 */
	static Path Jar(Path ao_directory) throws Exception
	{
		final Path lo_jar = ao_directory.resolve("vbi.jar");
		final Manifest lo_manifest = new Manifest();
		lo_manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
		try(JarOutputStream lo_output = new JarOutputStream(new FileOutputStream(lo_jar.toFile()), lo_manifest))
		{
			lo_output.putNextEntry(new JarEntry("vbijar/"));
			lo_output.putNextEntry(new JarEntry("vbijar/a.txt"));
			lo_output.write("first file".getBytes());
			lo_output.putNextEntry(new JarEntry("vbijar/b.txt"));
			lo_output.write("second file".getBytes());
		}
		return lo_jar;
	}

	static void Sign(Path ao_jar) throws Exception
	{
		// Runs jarsigner from the running JDK with a keystore newly created by Keytool and the
		// alias "localhost". Its output is discarded, so only the exit code, asserted to be 0,
		// shows whether signing worked.
		final Process lo_jarsigner = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "jarsigner",
				"-keystore", Keytool.KeystoreCreate().toString(), "-storepass", Keytool.PASSWORD, ao_jar.toString(), "localhost")
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, lo_jarsigner.waitFor());
	}

	@Test
	void SignedJarVerifiedAndExtracted() throws Exception
	{
		final Path lo_directory = Files.createTempDirectory("jar");
		final Path lo_jar = Jar(lo_directory);
		assertThrows(VBIFileJar.VBIFileJarUnsignedException.class, () -> VBIFileJar.VerifySign(lo_jar.toString()));
		Sign(lo_jar);
		VBIFileJar.VerifySign(lo_jar.toString());

		final VBIFileJar lo_file = new VBIFileJar(lo_jar.toString());
		assertEquals("second file", new String(lo_file.FileStreamGet("vbijar/b.txt").readAllBytes()));
		assertThrows(VBIFileJar.VBIFileJarEntryNotFoundException.class, () -> lo_file.FileStreamGet("vbijar/none.txt"));
		try
		{
			// extracted into the current directory
			lo_file.FileExtract("vbijar/a.txt");
			// FileExtract writes the file under its bare name, a.txt, in the working directory,
			// while DirectoryExtract below keeps the vbijar path.
			assertEquals("first file", Files.readString(Path.of("a.txt")));
			lo_file.DirectoryExtract("vbijar/");
			assertEquals("second file", Files.readString(Path.of("vbijar", "b.txt")));
		} finally {
			// Whatever was extracted into the working directory is removed, even if an assertion
			// failed.
			Files.deleteIfExists(Path.of("a.txt"));
			Files.deleteIfExists(Path.of("vbijar", "a.txt"));
			Files.deleteIfExists(Path.of("vbijar", "b.txt"));
			Files.deleteIfExists(Path.of("vbijar"));
		}

		// an entry whose name leaves the current directory is not written
		final Path lo_outside = lo_directory.resolve("outside.jar");
		try(JarOutputStream lo_output = new JarOutputStream(new FileOutputStream(lo_outside.toFile())))
		{
			lo_output.putNextEntry(new JarEntry("vbijar/"));
			// The name resolves two levels up from vbijar, to vbi-outside.txt in the parent of the
			// working directory; the check below looks there.
			lo_output.putNextEntry(new JarEntry("vbijar/../../vbi-outside.txt"));
			lo_output.write("outside".getBytes());
		}
		try
		{
			// DirectoryExtract must throw and leave no file at that place; the finally removes the
			// file and the vbijar directory in case they were created anyway.
			assertThrows(VBIFile.VBIFileInputOutputException.class, () -> new VBIFileJar(lo_outside.toString()).DirectoryExtract("vbijar/"));
			assertFalse(Files.exists(Path.of("..", "vbi-outside.txt")));
		} finally {
			Files.deleteIfExists(Path.of("..", "vbi-outside.txt"));
			Files.deleteIfExists(Path.of("vbijar"));
		}

		// the same jar with one file changed after signing, and with its signature files removed
		final Path lo_altered = lo_directory.resolve("altered.jar");
		final Path lo_unsigned = lo_directory.resolve("unsigned.jar");
		// Every entry of the signed jar is copied twice. In the altered copy vbijar/a.txt gets new
		// content, and the stripped copy leaves out the .SF and .RSA files under META-INF but
		// keeps the manifest with its digests.
		try(ZipFile lo_signed = new ZipFile(lo_jar.toFile()); ZipOutputStream lo_output = new ZipOutputStream(new FileOutputStream(lo_altered.toFile()));
				ZipOutputStream lo_stripped = new ZipOutputStream(new FileOutputStream(lo_unsigned.toFile())))
		{
			for(ZipEntry lo_entry : java.util.Collections.list(lo_signed.entries()))
			{
				lo_output.putNextEntry(new ZipEntry(lo_entry.getName()));
				lo_output.write(lo_entry.getName().equals("vbijar/a.txt") ? "changed".getBytes() : lo_signed.getInputStream(lo_entry).readAllBytes());
				if(!lo_entry.getName().matches("META-INF/.*\\.(SF|RSA)"))
				{
					lo_stripped.putNextEntry(new ZipEntry(lo_entry.getName()));
					lo_stripped.write(lo_signed.getInputStream(lo_entry).readAllBytes());
				}
			}
		}
		// The changed entry no longer matches its signed digest, so verification fails with the
		// general jar exception rather than the unsigned one.
		assertThrows(VBIFileJar.VBIFileJarException.class, () -> VBIFileJar.VerifySign(lo_altered.toString()));
		assertThrows(VBIFileJar.VBIFileJarUnsignedException.class, () -> VBIFileJar.VerifySign(lo_unsigned.toString()));
	}

	@Test
	void LogFileRotatesBySize() throws Exception
	{
		// nanoTime makes the name differ on each run, so files left by an earlier run under target
		// are not read.
		final String ls_name = "target/vbilog" + System.nanoTime();
		// The instance is not kept because Write is static; the constructor sets up the state it
		// uses. Each line is 71 bytes, so 300 lines make 21300 bytes, more than the 20480 of two
		// files of 10 KiB.
		new VBIFileLog(ls_name, 10 * 1024, 2);
		final byte[] lh_line = "0123456789012345678901234567890123456789012345678901234567890123456789\n".getBytes();
		for(int ln_1 = 0; ln_1 < 300; ln_1++)
		{
			VBIFileLog.Write(lh_line, 0, lh_line.length);
		}
		final File lo_second = new File(ls_name + "(2).log");
		// Polls up to 100 times 50 ms, about 5 s, because the second file appears only some time
		// after Write returns.
		for(int ln_1 = 0; ln_1 < 100 && !lo_second.exists(); ln_1++)
		{
			Thread.sleep(50);
		}
		// the writer wraps back to the first file, so both are read once it is done
		Thread.sleep(200);
		// Both files, including the first one rewritten after the wrap, must begin with the banner
		// line.
		assertTrue(Files.readString(Path.of(ls_name + "(1).log")).startsWith("/\\/\\/\\/\\/\\/\\/\\/\\ VBIFileLog started at"));
		assertTrue(Files.readString(lo_second.toPath()).startsWith("/\\/\\/\\/\\/\\/\\/\\/\\ VBIFileLog started at"));
	}
}
