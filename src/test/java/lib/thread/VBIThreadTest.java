/*
 * Tests VBIThread built from a Runnable or from a VBITask array, through Join, Pause, Interrupt,
 * Alive and Executing. It also tests the join of VBIThreadGroup, the alert text of VBIMonitor,
 * VBI.Trace written to standard error, and VeSTrace's file output in four formats. Threads built
 * with true as their first flag begin work without Start, and Pausing shows the opposite case.
 * Because much of this work finishes later than the calls that start it, the tests poll with Until
 * or sleep before they read results.
 */
package lib.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import lib.VBI;
import lib.monitor.VBIMonitor;
import lib.trace.VeSTrace;
import lib.type.VBIPeriod;
import lib.type.VeSInteger;

/**
 * Threads and scheduled tasks; the monitor's alert text, the debug trace and the file trace.
 */
public class VBIThreadTest
{
	/**
	 * Polls up to 100 × 50 ms = 5 s. It returns quietly when time runs out, so callers assert the
	 * condition afterwards.
	 */
	static void Until(java.util.function.BooleanSupplier ao_condition) throws InterruptedException
	{
		for(int ln_1 = 0; ln_1 < 100 && !ao_condition.getAsBoolean(); ln_1++)
		{
			Thread.sleep(50);
		}
	}

	/** A thread whose work first waits in Pause() until Pause(false). */
	static final class Pausing extends VBIThread
	{
		/**
		 * The work needs the thread object, which does not exist while super is running. The
		 * one-element array is filled after construction and read only when the work runs.
		 */
		Pausing(AtomicInteger ao_counter, Pausing[] ao_self)
		{
			super("VBIThreadTest.Pausing", false, true, true, false, () -> {
				// Pause() blocks before the counter is incremented, so the count stays 0 until
				// Pause(false).
				ao_self[0].Pause();
				ao_counter.incrementAndGet();
			});
		}
	}

	@Test
	void RunnableTaskAndPause() throws Exception
	{
		final AtomicInteger lo_runs = new AtomicInteger();
		final VBIThread lo_thread = new VBIThread("VBIThreadTest.Runnable", true, false, true, false, lo_runs::incrementAndGet);
		lo_thread.Join(2000);
		assertEquals(1, lo_runs.get());

		// a task run three times, 100 ms apart
		final AtomicInteger lo_task_runs = new AtomicInteger();
		// Three runs 100 ms apart leave two gaps, so the whole run takes at least 200 ms, as
		// checked below.
		final VBITask lo_task = new VBITask("count", false, new VeSInteger(3L), null, new VBIPeriod(100L)) {
			public void run() { lo_task_runs.incrementAndGet(); }
		};
		final long ln_start = System.currentTimeMillis();
		new VBIThread("VBIThreadTest.Tasks", true, false, true, false, new VBITask[]{lo_task}).Join(5000);
		assertEquals(3, lo_task_runs.get());
		assertTrue(System.currentTimeMillis() - ln_start >= 200);
		assertFalse(lo_task.Executing());

		final AtomicInteger lo_paused_runs = new AtomicInteger();
		final Pausing[] lo_self = new Pausing[1];
		lo_self[0] = new Pausing(lo_paused_runs, lo_self);
		// Executing is true before Start and false once the work sits in Pause().
		assertTrue(lo_self[0].Executing());
		lo_self[0].Start();
		Until(() -> !lo_self[0].Executing());
		assertFalse(lo_self[0].Executing());
		assertEquals(0, lo_paused_runs.get());
		lo_self[0].Pause(false);
		lo_self[0].Join(2000);
		assertEquals(1, lo_paused_runs.get());

		final VBIThread lo_sleeper = new VBIThread("VBIThreadTest.Sleeper", true, false, true, false, () -> {
			try { Thread.sleep(60000); } catch(InterruptedException ex) { /* ends */ }
		});
		// Interrupt wakes the 60 s sleep. The work catches the interruption and returns, and the
		// call waits up to 2 s, so the thread is no longer alive.
		lo_sleeper.Interrupt(2000L);
		assertFalse(lo_sleeper.Alive());

		// an interrupted task thread ends, though it resurrects after a failure
		final VBIThread lo_resurrecting = new VBIThread("VBIThreadTest.Resurrecting", true, false, true, true, new VBITask[]{
				new VBITask("wait", false, new VeSInteger(2L), null, new VBIPeriod(60000L)) { public void run() {} }});
		// The task's 60 s period would keep the thread waiting past the 2 s, so only the interrupt
		// ends it, even with the resurrect flag set.
		lo_resurrecting.Interrupt(2000L);
		assertFalse(lo_resurrecting.Alive());
	}

	@Test
	void GroupJoinsItsThreads() throws Exception
	{
		final VBIThreadGroup lo_group = new VBIThreadGroup("VBIThreadTest");
		final AtomicInteger lo_done = new AtomicInteger();
		for(int ln_1 = 0; ln_1 < 3; ln_1++)
		{
			new Thread(lo_group, () -> {
				try { Thread.sleep(200); } catch(InterruptedException ex) { /* ends */ }
				lo_done.incrementAndGet();
			}).start();
		}
		// join on the group returns only after all three 200 ms sleepers have counted.
		lo_group.join();
		assertEquals(3, lo_done.get());
	}

	@Test
	void MonitorAndDebugTrace() throws Exception
	{
		final String ls_alert = new VBIMonitor("POS1", VBIMonitor.MODULE_ERROR, "Link down", "host 10").toString();
		assertTrue(ls_alert.startsWith("****** VBIMonitor ******\r\nData/Hora: "));
		assertTrue(ls_alert.contains("Evento   : Erro\r\nAgente   : POS1\r\nResumo   : Link down\r\nMensagem : host 10\r\n"));
		// An unknown event code such as 'X' is shown as "Indefinido". Null fields print as
		// nothing, so the labels run together.
		assertTrue(new VBIMonitor(null, 'X', null, null).toString().endsWith("Evento   : Indefinido\r\nAgente   : Resumo   : Mensagem : "));

		final PrintStream lo_err = System.err;
		final ByteArrayOutputStream lo_log = new ByteArrayOutputStream();
		// System.err is swapped to capture VBI.Trace. The finally block restores it and turns
		// tracing back on, so later tests still trace.
		System.setErr(new PrintStream(lo_log, true));
		try
		{
			VBI.Trace("traced here");
			VBI.TraceOff();
			VBI.Trace("not traced");
		} finally {
			VBI.TraceOn();
			System.setErr(lo_err);
		}
		// Each trace line names the calling class and method with the file and line, then the
		// text.
		assertTrue(lo_log.toString().contains("lib.thread.VBIThreadTest.MonitorAndDebugTrace(VBIThreadTest.java:"));
		assertTrue(lo_log.toString().contains(") traced here"));
		assertFalse(lo_log.toString().contains("not traced"));
	}

	@Test
	void FileTraceInItsForms() throws Exception
	{
		final Path lo_file = Path.of("target", "vestrace(T1).trace");
		// The file name is is_filename plus the suffix "(T1)" plus ".trace". It is deleted first
		// so a file from an earlier run cannot pass the checks.
		Files.deleteIfExists(lo_file);
		final VeSTrace lo_trace = new VeSTrace("<VeSTraceConfiguration><is_filename>target/vestrace</is_filename><ib_enabled>true</ib_enabled></VeSTraceConfiguration>", "(T1)");
		// HEXA writes a header with the data length, " (3) ID", then 414243. NONE writes the text
		// as it is. UNFORMAT writes the raw bytes without a header. DUMP writes offset lines such
		// as 00000000 followed by spaced hex bytes.
		lo_trace.Trace("ID", "ABC".getBytes(), VeSTrace.TRACE_TYPE_HEXA);
		lo_trace.Trace("ID", "hello".getBytes(), VeSTrace.TRACE_TYPE_NONE);
		lo_trace.Trace("RAW\n".getBytes(), VeSTrace.TRACE_TYPE_UNFORMAT);
		lo_trace.Trace("ID", "0123456789ABCDEFG".getBytes(), VeSTrace.TRACE_TYPE_DUMP);
		String ls_trace = "";
		// Polls for "G", the last byte of the dumped data, which is written last.
		for(int ln_1 = 0; ln_1 < 100 && !ls_trace.contains("G"); ln_1++)
		{
			Thread.sleep(50);
			ls_trace = Files.exists(lo_file) ? Files.readString(lo_file) : "";
		}
		assertTrue(ls_trace.contains("(Trace enabled)"));
		assertTrue(ls_trace.contains(" (3) ID\n414243\n"));
		assertTrue(ls_trace.contains(" (5) ID\nhello\n"));
		assertTrue(ls_trace.contains("\nRAW\n"));
		assertTrue(ls_trace.contains(" (17) ID\n00000000  30 31 32 33"));
	}
}
