package lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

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
			assertThrows(VBIMain.VBIMainApplicationLockException.class, () -> VBIMain.ApplicationLock("VBI"));
		} finally {
			VBIMain.ApplicationUnlock("VBI");
		}
		VBIMain.ApplicationLock("VBI");
		VBIMain.ApplicationUnlock("VBI");
	}

	@Test
	void ApplicationDescriptorRules()
	{
		assertThrows(IllegalArgumentException.class, () -> new VBIApplication(null, "VBI", "VBI Teste", "Title", "1.0.0"));
		assertThrows(IllegalArgumentException.class, () -> new VBIApplication(null, "VBI", "VBITeste", "A  title", "1.0.0"));
		assertThrows(IllegalArgumentException.class, () -> new VBIApplication(null, "VBI", "VBITeste", "Title", "0.1.0"));
		assertEquals("VBITeste", new VBIApplication("vbi", " VBI ", "VBITeste", "A title", "2.3.4").is_name);
	}

	@Test
	void NameOutsideTheTableIsRefused()
	{
		assertThrows(IllegalArgumentException.class, () -> VBIMain.ApplicationLock("Unknown"));
	}
}
