/*
 * Writes trace records to one file per instance without blocking the caller. Each VBITrace reads
 * its settings from XML and, when enabled, opens its file for appending. Trace() formats a slice
 * of a buffer and puts it on a static queue shared by all instances. A background daemon thread,
 * restarted if it dies, takes the entries in queue order and writes each to the file of the
 * instance that queued it. An entry with null data makes it close that file if the instance is
 * disabled at that moment.
 */
package lib.trace;

import java.util.concurrent.LinkedBlockingQueue;

import lib.VeSUtil;
import lib.file.VBIFile;
import lib.thread.VBIThread;
import lib.type.VBIDatetime;
import lib.xml.VBIXmlException;
import lib.xml.VeSXmlConfiguration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VBITrace
{
	public final static class VBITraceConfiguration extends VeSXmlConfiguration
	{
		/**
		 * Default XML for the no-argument constructors; its element names match the public fields
		 * below, and it leaves tracing disabled.
		 */
		public final static String SS_XML_SEMENTE="<VBITraceConfiguration>"+
			"<is_filename type=\"TEXTFIELD\" label=\"File Name\" position=\"60\">VBITrace</is_filename>"+
			"<in_filesize_maximum type=\"SPIN\" label=\"Maximum File Size\" options=\";4096;1024000;1024\">4096</in_filesize_maximum>"+
			"<ib_append type=\"CHECKBOX\" label=\"Append\">false</ib_append>"+
			"<ib_enabled type=\"CHECKBOX\" label=\"Active\">false</ib_enabled></VBITraceConfiguration>";
		public String is_filename;
		public Long in_filesize_maximum;
		// No initializers: they would run after super(xml) and overwrite the values it read.
		public Boolean ib_append;
		public Boolean ib_enabled;
		public VBITraceConfiguration() throws VBIXmlException
		{this(SS_XML_SEMENTE);}
		public VBITraceConfiguration(String ss_xml) throws VBIXmlException
		{
			super(ss_xml);
			// An empty or missing filename fails here; VBITrace's constructor catches and prints
			// this exception.
			if((this.is_filename==null)||(this.is_filename.isEmpty())) throw new IllegalArgumentException("Trace filename must be specified");
		}
	}
	private final static Logger LOGGER=LoggerFactory.getLogger(VBITrace.class);
	/**
	 * Although the values are powers of two, Trace switches on the exact value, so a combination
	 * of flags falls through to the default formatting.
	 */
	public static final int TRACE_TYPE_NONE=1;
	public static final int TRACE_TYPE_DUMP=2;
	public static final int TRACE_TYPE_HEXA=4;
	public static final int TRACE_TYPE_UNFORMAT=8;
	/**
	 * Pairs a queued payload with the instance whose file receives it; a null payload is the
	 * close-if-disabled signal.
	 */
	private static final class VBITraceInformation
	{
		private final VBITrace io_trace;
		private final byte[] ih_data;
		private VBITraceInformation(VBITrace ao_trace,byte[] ah_data)
		{
			io_trace=ao_trace;
			ih_data=ah_data;
		}
	}
	/**
	 * Unbounded and static, so records from all instances share one writer thread and are written
	 * in the order they were queued.
	 */
	private final static LinkedBlockingQueue<VBITraceInformation> TRACE_QUEUE=new LinkedBlockingQueue<>();
	private final VBITraceConfiguration io_configuration;
	private final VBIFile io_tracefile;
	public VBITrace(){this(VBITraceConfiguration.SS_XML_SEMENTE);}
	public VBITrace(String ss_xml){this(ss_xml,null);}
	public VBITrace(String ss_xml,String ss_identifier)
	{
		VBIFile ob_tracefile=null;
		VBITraceConfiguration ob_configuration=null;
		try
		{
			ob_configuration=new VBITraceConfiguration(ss_xml);
			// With the default name "VBITrace" and identifier "A", the file is "VBITraceA.trace";
			// with no identifier it is "VBITrace.trace".
			ob_tracefile=new VBIFile(ob_configuration.is_filename+(ss_identifier==null ? "" : ss_identifier)+".trace");
		}
		catch(Exception ex){ex.printStackTrace();}
		io_configuration=ob_configuration;
		io_tracefile=ob_tracefile;
		Enable(this.io_configuration.ib_enabled);
	}
	/**Fecha o arquivo de trace atual, se houver e se estiver aberto.
	 */
	@Override
	public final void finalize()
	{Enable(false);}
	public final synchronized void Enable(boolean ab_enable)
	{
		// The assignment in the condition first sets ib_enabled to whether a file object exists,
		// so Enabled() reports false when there is none. Only then is the requested value stored.
		// Opening in mode 'A' and seeking to the current length makes new records go after the
		// existing content.
		if(io_configuration.ib_enabled=(io_tracefile!=null)){io_configuration.ib_enabled=ab_enable;if(ab_enable&&!io_tracefile.Opened())try{io_tracefile.Open('A');io_tracefile.Seek(io_tracefile.LengthGet());}catch(Exception ex){LOGGER.error("VBITrace.Enable(): Filename=\""+io_tracefile.FilenameGet()+"\" / Exception="+ex.getMessage(),ex);}
			// Queues a timestamped enabled/disabled marker. On disable it also queues a null
			// entry, and the writer thread checks Enabled() under this instance's lock before
			// closing, so enabling again before that entry is handled keeps the file open.
			if(io_tracefile.Opened()){TRACE_QUEUE.add(new VBITraceInformation(this,(new VBIDatetime()+" (Trace "+(ab_enable ? "enabled" : "disabled")+")\n"+"\n").getBytes()));if(!ab_enable) TRACE_QUEUE.add(new VBITraceInformation(this,null));}}
		else if(ab_enable) LOGGER.warn("VBITrace.Enable(): Tracefile not exists");
	}
	public final boolean Enabled()
	{return io_configuration.ib_enabled;}
	public final void Trace(byte[] ah_buffer)
	{Trace(null,ah_buffer,VBITrace.TRACE_TYPE_NONE);}
	public final void Trace(String sz_buffer)
	{Trace(null,sz_buffer);}
	public final void Trace(byte[] ah_buffer,int in_type)
	{Trace(null,ah_buffer,in_type);}
	public final void Trace(String sz_buffer,int in_type)
	{Trace(null,sz_buffer.getBytes(),in_type);}
	public final void Trace(String ss_identifier,byte[] ah_buffer)
	{Trace(ss_identifier,ah_buffer,VBITrace.TRACE_TYPE_NONE);}
	public final void Trace(String ss_identifier,String sz_buffer)
	{Trace(ss_identifier,sz_buffer==null ? null : sz_buffer.getBytes(),VBITrace.TRACE_TYPE_NONE);}
	public final void Trace(String ss_identifier,byte[] ah_buffer,int in_type)
	{Trace(ss_identifier,ah_buffer,0,ah_buffer==null ? 0 : ah_buffer.length,in_type);}
	public final void Trace(String ss_identifier,byte[] ah_buffer,int in_index_start,int in_index_end,int in_type)
	{
		// Does nothing while the file is closed; errors, including bad indices, are printed and
		// never reach the caller.
		if(io_tracefile.Opened()) try
		{
			byte[] ah_trace=null;
			// A null buffer leaves ah_trace null, so the queued entry acts like the disable marker
			// in the writer thread.
			if(ah_buffer!=null)
				if((in_index_start<0)||(in_index_end<in_index_start)||(in_index_end>ah_buffer.length)) throw new IllegalArgumentException("Start index ("+in_index_start+") and/or end index ("+in_index_end+") invalid");
				else switch(in_type)
				{
				case TRACE_TYPE_DUMP:ah_trace=TraceFormat(ss_identifier,in_index_start,in_index_end,(VeSUtil.ByteToDump(ah_buffer,in_index_start,in_index_end)+"\n").getBytes());break;
				case TRACE_TYPE_HEXA:ah_trace=TraceFormat(ss_identifier,in_index_start,in_index_end,(VeSUtil.ByteToHexa(ah_buffer,in_index_start,in_index_end)+"\n").getBytes());break;
				// UNFORMAT writes the raw slice with no header and no trailing newline.
				case TRACE_TYPE_UNFORMAT:ah_trace=(byte[])VeSUtil.ArrayTruncate(ah_buffer,in_index_start,in_index_end);break;
				default:
					// For start 2 and end 5 this copies 3 bytes and adds one newline byte, then
					// TraceFormat puts a header in front.
					int in_length=in_index_end-in_index_start;
					ah_trace=new byte[in_length+"\n".length()];
					System.arraycopy(ah_buffer,in_index_start,ah_trace,0,in_length);
					ah_trace[in_length]="\n".getBytes()[0];
					ah_trace=TraceFormat(ss_identifier,in_index_start,in_index_end,ah_trace);
					break;
				}
			TRACE_QUEUE.add(new VBITraceInformation(this,ah_trace));
		}
		catch(Exception e){e.printStackTrace();}
		
	}
	private final byte[] TraceFormat(String ss_identifier,int in_index_start,int in_index_end,byte[] ah_buffer)
	{
		// The header holds the timestamp, the slice length in parentheses (for start 2 and end 5
		// it is "(3)"), and the identifier if it is not empty, followed by a newline.
		byte[] ah_identifier=(new VBIDatetime()+" ("+(ah_buffer==null ? "null" : Integer.toString(in_index_end-in_index_start))+") "+((ss_identifier==null)||(ss_identifier.isEmpty()) ? "" : ss_identifier)+"\n").getBytes();
		// One extra newline follows the body, so default records end with a blank line that
		// separates them in the file.
		byte[] ah_trace=new byte[ah_identifier.length+ah_buffer.length+"\n".length()];
		System.arraycopy(ah_identifier,0,ah_trace,0,ah_identifier.length);
		System.arraycopy(ah_buffer,0,ah_trace,ah_identifier.length,ah_buffer.length);
		System.arraycopy("\n".getBytes(),0,ah_trace,ah_identifier.length+ah_buffer.length,"\n".length());
		return ah_trace;
	}
	//Thread que grava em arquivo as traces da fila
	@Deprecated
	private final static VBIThread TRACE_THREAD=new VBIThread("VBITrace.Process",true,false,true,true,new Runnable()
	{@Override public void run(){try{while(!Thread.currentThread().isInterrupted()){VBITraceInformation ob_trace=TRACE_QUEUE.take();try{if(ob_trace.io_trace.io_tracefile.Opened()) if(ob_trace.ih_data!=null) ob_trace.io_trace.io_tracefile.Write(ob_trace.ih_data);else synchronized(ob_trace.io_trace){if(!ob_trace.io_trace.Enabled()) ob_trace.io_trace.io_tracefile.Close();}else LOGGER.error("Trace file \""+ob_trace.io_trace.io_configuration.is_filename+"\" not opened"+(ob_trace.ih_data==null ? "" : ": "+VeSUtil.ByteToHexa(ob_trace.ih_data)));}catch(VBIFile.VBIFileInputOutputException oe){oe.printStackTrace();}}}catch(InterruptedException oe){Thread.currentThread().interrupt();}}
	});
}
