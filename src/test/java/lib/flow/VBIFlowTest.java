/*
 * Runs small task classes on the flow engine. First forks Parallel, fires a listener, seeds
 * "steps" and hands on to Second. Second joins the fork and appends its own step and Parallel's
 * result. Tasks pass data to each other only through VBIFlowContext's SpreadData and
 * PropagatedDataGet. Loop hands on to itself to make a long chain, and Failing shows how a thrown
 * exception comes out of Start. Decoder and Encoder let the socket resource turn a message into
 * context data, run First's flow and turn the context back into a reply. The desktop resource runs
 * the same flow on a given context.
 */
package lib.flow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import lib.core.VBIApplication;
import lib.core.VBIMediaType;
import lib.core.desktop.VBIDesktopFlowResource;
import lib.core.socket.VBISocketFlowResource;

/**
 * The flow engine: tasks in turn, a parallel flow (Fork / Join), listeners, failures; and the
 * socket and desktop flow resources.
 */
public class VBIFlowTest
{
	/**
	 * Each test gets a new context around an anonymous SERVICE application, so data spread by one
	 * flow is never seen by another.
	 */
	static VBIFlowContext Context() throws Throwable
	{
		return new VBIFlowContext(new VBIApplication("VBI", "VBIFlowTest", VBIApplication.TYPE.SERVICE, null) {});
	}

	/** First task: forks the parallel flow, notifies the listener, then hands on to Second. */
	public static final class First extends VBIFlowStart
	{
		@Override
		protected void Process(VBIFlowContext ao_context) throws VBIFlowException
		{
			// The listener is attached before ListenerNotify, which calls it. It spreads
			// "notified" as Boolean.TRUE, the instance the test checks with assertSame.
			ListenerAttach(ao_context2 -> ao_context2.SpreadData("notified", Boolean.TRUE));
			// Parallel sleeps 200 ms before it spreads "parallel", so the value is there for
			// Second only because Second calls Join() before reading it.
			Fork(new Parallel());
			ListenerNotify();
			// "steps" is written with a VBIFlowContextKey here and in Second, while other data
			// uses plain names. The socket reply "ana:[first,second,parallel]" shows that only
			// this value is among PropagatedDataForEncode's values.
			ao_context.SpreadData(new VBIFlowContextKey("steps", true), "first");
		}

		@Override
		protected VBIFlow NextTask(VBIFlowContext ao_context)
		{
			return new Second();
		}
	}

	static final class Second extends VBIFlow
	{
		@Override
		protected void Process(VBIFlowContext ao_context) throws VBIFlowException
		{
			Join();
			// For example, "first" + ",second," + "parallel" gives "first,second,parallel".
			ao_context.SpreadData(new VBIFlowContextKey("steps", true), ao_context.PropagatedDataGet("steps") + ",second," + ao_context.PropagatedDataGet("parallel"));
		}

		@Override
		protected VBIFlow NextTask(VBIFlowContext ao_context)
		{
			return EndFlow();
		}
	}

	static final class Parallel extends VBIFlow
	{
		@Override
		protected void Process(VBIFlowContext ao_context) throws VBIFlowException
		{
			try
			{
				Thread.sleep(200);
			} catch(InterruptedException ex) {
				// Process may throw only VBIFlowException, so the interruption is wrapped.
				throw new VBIFlowException(ex);
			}
			ao_context.SpreadData("parallel", "parallel");
		}

		@Override
		protected VBIFlow NextTask(VBIFlowContext ao_context)
		{
			return EndFlow();
		}
	}

	public static final class Failing extends VBIFlowStart
	{
		@Override
		protected void Process(VBIFlowContext ao_context)
		{
			// The test expects this unchecked exception to reach the caller of Start as a
			// VBIFlowException with code 160011.
			throw new IllegalStateException("no money");
		}

		@Override
		protected VBIFlow NextTask(VBIFlowContext ao_context)
		{
			return EndFlow();
		}
	}

	/** Hands on to itself until it has run 100 000 times. */
	public static final class Loop extends VBIFlowStart
	{
		@Override
		protected void Process(VBIFlowContext ao_context)
		{
			// On the first run "count" is null, so it starts at 1. Each later run adds 1.
			ao_context.SpreadData("count", ao_context.PropagatedDataGet("count") == null ? 1 : (Integer) ao_context.PropagatedDataGet("count") + 1);
		}

		@Override
		protected VBIFlow NextTask(VBIFlowContext ao_context)
		{
			// Returning this repeats the same task. Process therefore runs exactly 100000 times
			// before EndFlow, leaving "count" at 100000.
			return (Integer) ao_context.PropagatedDataGet("count") < 100000 ? this : EndFlow();
		}
	}

	/** Decodes "name" into the context; encodes "steps". */
	public static final class Decoder extends VBIFlowDecoder
	{
		@Override
		public void Decode(VBIFlowMessage ao_message, VBIFlowContext ao_context)
		{
			ao_context.SpreadData("name", new String(ao_message.ContentGet()));
		}
	}

	public static final class Encoder extends VBIFlowEncoder
	{
		@Override
		public VBIFlowMessage Encode(VBIFlowContext ao_context)
		{
			// For the message "ana" this gives "ana:" followed by the values list,
			// "[first,second,parallel]".
			return new VBIFlowMessage((ao_context.PropagatedDataGet("name") + ":" + ao_context.PropagatedDataForEncode().values()).getBytes());
		}
	}

	@Test
	void TasksForkJoinAndListener() throws Throwable
	{
		final VBIFlowContext lo_context = Context();
		new First().Start(lo_context);
		assertEquals("first,second,parallel", lo_context.PropagatedDataGet("steps"));
		assertSame(Boolean.TRUE, lo_context.PropagatedDataGet("notified"));
	}

	@Test
	void LongChainOfTasks() throws Throwable
	{
		final VBIFlowContext lo_context = Context();
		new Loop().Start(lo_context);
		assertEquals(100000, lo_context.PropagatedDataGet("count"));
	}

	@Test
	void FailureBecomesAFlowException() throws Throwable
	{
		final VBIFlowException lo_failure = assertThrows(VBIFlowException.class, () -> new Failing().Start(Context()));
		assertEquals(160011, lo_failure.CodeGet());
	}

	@Test
	void SocketAndDesktopResources() throws Throwable
	{
		final Map<VBIMediaType, Class<? extends VBIFlowDecoder>> lo_decoders = new HashMap<>();
		// HashMap accepts the null key, which is the only media-type entry given to the resource.
		lo_decoders.put(null, Decoder.class);
		final Map<VBIMediaType, Class<? extends VBIFlowEncoder>> lo_encoders = new HashMap<>();
		lo_encoders.put(null, Encoder.class);
		final VBISocketFlowResource lo_socket = new VBISocketFlowResource("PAY", lo_decoders, First.class, lo_encoders);
		// Process decodes the message into the context, runs First's flow and encodes the reply
		// with Encoder.
		assertEquals("ana:[first,second,parallel]", new String(lo_socket.Process(Context(), new VBIFlowMessage("ana".getBytes())).ContentGet()));

		final VBIFlowContext lo_context = Context();
		new VBIDesktopFlowResource("PAY", First.class).Process(lo_context);
		assertEquals("first,second,parallel", lo_context.PropagatedDataGet("steps"));
	}
}
