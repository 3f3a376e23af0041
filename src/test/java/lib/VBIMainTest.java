/*
 * Tests start-up through VBITeste: constructing it fills VBIMain's static application data. The
 * tests also cover the named lock taken with ApplicationLock and released with ApplicationUnlock,
 * and the argument rules of VBIApplication. The lock state is shared across the whole JVM, so each
 * test releases what it takes.
 */
package lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import example.VBITeste;

/**
 * Bootstrap and single-instance lock, through the example's VBIMain subclass VBITeste.
 */
public class VBIMainTest
{
	@Test
	void FirstInstanceFillsTheApplicationData() throws Throwable
	{
		final VBITeste lo_main = new VBITeste(new String[]{"-ll", "FINE"});
		assertEquals("VBITeste", VBIMain.ApplicationNameGet());
		assertEquals("VBITeste[1.0.0]", VBIMain.ApplicationGet());
		assertEquals("VBI", VBIMain.SystemGet());
		assertEquals(lo_main.Application.is_title, VBIMain.ApplicationTitleGet());
		assertSame(VBIMain.VBIMainGet().getClass(), VBITeste.class);
	}

	@Test
	void LockOfATakenPortFailsUntilUnlocked() throws Throwable
	{
		VBIMain.ApplicationLock("VBI");
		try
		{
			// A second lock on a name that is already held throws until it is released.
			assertThrows(VBIMain.VBIMainApplicationLockException.class, () -> VBIMain.ApplicationLock("VBI"));
		} finally {
			VBIMain.ApplicationUnlock("VBI");
		}
		// Once released, the name can be locked again.
		VBIMain.ApplicationLock("VBI");
		VBIMain.ApplicationUnlock("VBI");
	}

	@Test
	void ApplicationDescriptorRules()
	{
		// A name with a space, a title with a double space, and version 0.1.0 are each refused;
		// the valid case shows surrounding spaces in the system argument are accepted.
		assertThrows(IllegalArgumentException.class, () -> new VBIApplication(null, "VBI", "VBI Teste", "Title", "1.0.0"));
		assertThrows(IllegalArgumentException.class, () -> new VBIApplication(null, "VBI", "VBITeste", "A  title", "1.0.0"));
		assertThrows(IllegalArgumentException.class, () -> new VBIApplication(null, "VBI", "VBITeste", "Title", "0.1.0"));
		assertEquals("VBITeste", new VBIApplication("vbi", " VBI ", "VBITeste", "A title", "2.3.4").is_name);
	}

	@Test
	void LockByNameBeforeAnyInstance() throws Throwable
	{
		// a fresh copy of the library, in which no VBIMain has been constructed
		final List<URL> lo_urls = new ArrayList<>();
		for(String ls_path : System.getProperty("java.class.path").split(File.pathSeparator))
			lo_urls.add(new File(ls_path).toURI().toURL());
		// The platform loader as parent keeps VBIMain's statics separate from the ones already set
		// by the other tests.
		try(URLClassLoader lo_loader = new URLClassLoader(lo_urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader()))
		{
			lo_loader.loadClass("lib.VBIMain").getMethod("ApplicationLock", String.class).invoke(null, "VBITeste");
		}
	}

	@Test
	void NameOutsideTheTableIsRefused()
	{
		// Only names in VBIMain's table can be locked.
		assertThrows(IllegalArgumentException.class, () -> VBIMain.ApplicationLock("Unknown"));
	}
}
