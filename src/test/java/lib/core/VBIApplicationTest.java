/*
 * Builds anonymous VBIApplication subclasses with their command-line arguments, then checks the
 * messages they give and the log files they write in the working directory. A message comes back
 * as VBI plus its number, a dash and the text with its arguments filled in, and an added bundle
 * extends the set. VBIApplicationCommandLine is checked on its own for how it pairs names and
 * values.
 */
package lib.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ListResourceBundle;

import org.junit.jupiter.api.Test;

/**
 * The application start: messages of lib/Lib and of the application, the log file and its
 * arguments, and the command-line rules.
 */
public class VBIApplicationTest
{
	@Test
	void StartWritesTheLogFileAndGivesMessages() throws Throwable
	{
		final VBIApplication lo_application = new VBIApplication("VBILOG", "VBITeste", VBIApplication.TYPE.SERVICE, new String[]{"-ll", "FINE"}) {};
		assertEquals("VBI160025 - -keystore not given", lo_application.MessageGet().MessageGet(160025));
		assertEquals("VBI160023 - Static resource home.html not found", lo_application.MessageGet().MessageGet(160023, new Object[]{"home.html"}));
		assertEquals("VBI999999 - Message undefined", lo_application.MessageGet().MessageGet(999999));

		// the application's own messages beside the library's
		lo_application.MessageGet().Add(new ListResourceBundle() {
			// Keys are message numbers as text, found by the number given to MessageGet.
			protected Object[][] getContents() { return new Object[][]{{"900001", "Terminal {0} offline"}}; }
		});
		assertEquals("VBI900001 - Terminal T1 offline", lo_application.MessageGet().MessageGet(900001, new Object[]{"T1"}));

		// The log file is named from the first argument followed by 0-0.log.
		final String ls_log = Files.readString(Path.of("VBILOG0-0.log"));
		assertTrue(ls_log.contains("Application VBILOG - VBITeste started on"));
	}

	@Test
	void NoSystemAndFirstJava17Release() throws Throwable
	{
		final String ls_version = System.getProperty("java.version");
		// Set to the bare release 17 only while the application is built; restored in finally
		// since system properties are JVM-wide. With a null first argument the log takes its name
		// from the second.
		System.setProperty("java.version", "17");
		try
		{
			new VBIApplication(null, "VBINOSYS", VBIApplication.TYPE.SERVICE, new String[0]) {};
		} finally {
			System.setProperty("java.version", ls_version);
		}
		assertTrue(Files.readString(Path.of("VBINOSYS0-0.log")).contains("started on"));
	}

	@Test
	void LogFileFollowsItsArguments() throws Throwable
	{
		// only severe records, files of 1000 bytes, two of them
		final VBIApplication lo_application = new VBIApplication("VBIROT", "VBITeste", VBIApplication.TYPE.SERVICE, new String[]{"-ll", "SEVERE", "-lfl", "1000", "-lfa", "2"}) {};
		// At level SEVERE the start record is left out of the log.
		assertFalse(Files.readString(Path.of("VBIROT0-0.log")).contains("started on"));
		// Twenty severe records overflow the 1000-byte limit, so a second file VBIROT0-1.log
		// appears and the first stays within the limit.
		for(int ln_1 = 0; ln_1 < 20; ln_1++)
		{
			lo_application.LoggerGet().Log(VBILogger.LEVEL_SEVERE, 160014);
		}
		assertTrue(Files.exists(Path.of("VBIROT0-1.log")));
		assertTrue(Files.size(Path.of("VBIROT0-0.log")) <= 1000);
	}

	@Test
	void CommandLineRules()
	{
		// A dash name takes the next word as its value unless that word is a key=value pair, which
		// becomes its own entry, as -lp and port show; -x=1 counts as a name whole, and a word
		// with neither dash nor = is no argument.
		final VBIApplicationCommandLine lo_line = new VBIApplicationCommandLine(new String[]{"-ll", "FINE", "-lp", "port=8080", "-x=1", "bare"});
		assertEquals("FINE", lo_line.ValueGet("-ll"));
		assertTrue(lo_line.ArgumentExists("-lp"));
		assertNull(lo_line.ValueGet("-lp"));
		assertEquals("8080", lo_line.ValueGet("port"));
		assertTrue(lo_line.ArgumentExists("-x=1"));
		assertFalse(lo_line.ArgumentExists("bare"));
		// A repeated name, or a repeated key, is refused.
		assertThrows(IllegalArgumentException.class, () -> new VBIApplicationCommandLine(new String[]{"-ll", "FINE", "-ll", "SEVERE"}));
		assertThrows(IllegalArgumentException.class, () -> new VBIApplicationCommandLine(new String[]{"k=1", "k=2"}));
	}
}
