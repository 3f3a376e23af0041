package lib.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * The application start: messages of lib/Lib and the log file.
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

		final String ls_log = Files.readString(Path.of("VBILOG0-0.log"));
		assertTrue(ls_log.contains("Application VBILOG - VBITeste started on"), ls_log);
	}
}
