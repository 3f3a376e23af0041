package lib.thread;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import lib.VBI;
import lib.type.VBIDatetime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps a Thread that runs either one Runnable or several VBITasks in turn. It can restart itself
 * after an uncaught Throwable.
 */
public class VBIThread implements Runnable
{
	protected final static Logger LOGGER=LoggerFactory.getLogger(VBIThread.class);
	/**
	 * Keyed by thread id so ThreadGet() finds the wrapper of the calling thread. It is
	 * synchronized because every running wrapper writes to it.
	 */
	private final static SortedMap<Long,VBIThread> THREADS=Collections.synchronizedSortedMap(new TreeMap<Long,VBIThread>());
	private Thread io_thread;
	private final String is_name;
	private boolean ib_paused;
	/** True until the thread waits in Pause(); it is set again when Pause(false) wakes it. */
	private Boolean ib_executing=Boolean.TRUE;
	private final Object io_pause_lock=new Object();
	private final boolean ib_daemon;
	private final boolean ib_resurrect;
	private int in_resurrect;
	private final boolean ib_vbitasks;
	private final TreeMap<String,Runnable> io_runnable=new TreeMap<>();
	/** Constructor default.<br>
	 * @param sz_name nome da thread (obrigatório).
	 * @param x_start Inicia a thread a começa a executar.
	 * @param x_pause Permanecerá em pausa após a criação da thread (pode evitar que a thread acorde antes de ser completamente iniciada).
	 * @param x_daemon Segue a Thread que a criou.
	 * @param x_resurrect Ressuscita a thread caso ela tenha morrido com exceção não verificada.
	 * @param ob_default Método default.<br>*/	
	public VBIThread(String sz_name,boolean x_start,boolean x_pause,boolean x_daemon,boolean x_resurrect,Runnable ob_default)
	{this(sz_name,x_start,x_pause,x_daemon,x_resurrect,0,new Runnable[]{ob_default});}
	/** Constructor default.<br>
	 * @param sz_name nome da thread (obrigatório).
	 * @param x_start Inicia a thread a começa a executar.
	 * @param x_pause Permanecerá em pausa após a criação da thread (pode evitar que a thread acorde antes de ser completamente iniciada).
	 * @param x_daemon Segue a Thread que a criou.
	 * @param x_resurrect Ressuscita a thread caso ela tenha morrido com exceção não verificada.
	 * @param ao_default Métodos default executados por uma única thread.<br>*/	
	public VBIThread(String sz_name,boolean x_start,boolean x_pause,boolean x_daemon,boolean x_resurrect,VBITask[] ao_default)
	{this(sz_name,x_start,x_pause,x_daemon,x_resurrect,0,ao_default);}
	/** Constructor default.<br>
	 * @param sz_name nome da thread (obrigatório).
	 * @param x_start Inicia a thread a começa a executar.
	 * @param x_pause Permanecerá em pausa após a criação da thread (pode evitar que a thread acorde antes de ser completamente iniciada).
	 * @param x_daemon Segue a Thread que a criou.
	 * @param x_resurrect Ressuscita a thread caso ela tenha morrido com exceção não verificada.
	 * @param in_resurrect Contadore interno para log sobre restauração.
	 * @param ao_runnable Métodos default executados por uma única thread.<br>*/
	private VBIThread(String sz_name,boolean x_start,boolean x_pause,boolean x_daemon,boolean x_resurrect,int in_resurrect,Runnable[] ao_runnable)
	{
		is_name=sz_name;
		ib_paused=x_pause;
		ib_daemon=x_daemon;
		ib_resurrect=x_resurrect;
		// Counts lives: the first creation is 1 and each death adds one.
		this.in_resurrect=in_resurrect+1;
		// The mode follows the array's runtime type. A single VBITask passed as a Runnable is
		// wrapped in a Runnable[], so it runs once through run().
		ib_vbitasks=ao_runnable instanceof VBITask[];
		// Tasks are keyed by name, and a repeated name throws.
		if(ib_vbitasks){for(VBITask lo_task : (VBITask[])ao_runnable) if(io_runnable.put(lo_task.is_name,lo_task)!=null) throw new IllegalArgumentException("Task \""+lo_task.is_name+"\" duplicated");}
		else io_runnable.put("NoVBITask",ao_runnable[0]);
		// The Thread exists from here on; with x_start false, Start() must be called later.
		Create();
		if(x_start) Start();
	}
	@Override
	public final void run()
	{
		THREADS.put(Thread.currentThread().getId(),this);
		try
		{
			if(ib_vbitasks)
			{
				VBITask lo_task=null;
				long ln_delay_to_next_execution;
				VBITask lo_next_to_execute=null;
				// Ends only when every task has reached its maximum count. A task without a
				// maximum keeps the loop alive.
				while(io_runnable.size()>0)
				{
					// Sleeps until the earliest due task. An interrupt here lands in the catch
					// below and ends the thread without resurrection.
					if((lo_next_to_execute!=null)&&(ln_delay_to_next_execution=lo_next_to_execute.id_next_execution.Difference(new VBIDatetime()).in_milliseconds)>0)
						synchronized(this){wait(ln_delay_to_next_execution);}
					lo_next_to_execute=null;
					for(Iterator<Map.Entry<String,Runnable>> lo_tasks=io_runnable.entrySet().iterator();lo_tasks.hasNext();)
					{
						lo_task=(VBITask)lo_tasks.next().getValue();
						lo_task.Run();
						// A null after Run() means the maximum count was reached.
						if(lo_task.id_next_execution==null) lo_tasks.remove();
						else if((lo_next_to_execute==null)||lo_next_to_execute.id_next_execution.After(lo_task.id_next_execution)) lo_next_to_execute=lo_task;
					}
				}
			}
			else io_runnable.firstEntry().getValue().run();
		}
		catch(Throwable ob_throwable)
		{
			in_resurrect++;
			boolean x_resurrect=ib_resurrect&&!(ob_throwable instanceof InterruptedException);
			try{LOGGER.error("Thread "+is_name+" dead"+(x_resurrect ? ". Resurrecting it ("+in_resurrect+") ..." : ""),ob_throwable);}
			catch(Throwable EOb_throwable){}
			if(x_resurrect)
			{
				// A finished Thread cannot be started again, so a new one runs this same wrapper
				// and keeps its tasks and counters.
				Create();
				Start();
				LOGGER.error("Thread "+is_name+" ("+in_resurrect+") resurrected.");
			}
		}
		finally{THREADS.remove(Thread.currentThread().getId());}
	}
	public final boolean Alive()
	{return io_thread.isAlive();}
	private final void Create()
	{
		io_thread=new Thread(this,is_name);
		Daemon(ib_daemon);
	}
	public final boolean Daemon()
	{return io_thread.isDaemon();}
	public final void Daemon(boolean x_daemon)
	{io_thread.setDaemon(x_daemon);}
	public final boolean Executing()
	{return ib_executing;}
	/**
	 * A null join time interrupts without waiting.
	 */
	public final void Interrupt(Long ln_join_time)
	{
		io_thread.interrupt();
		if(ln_join_time!=null)
			try{io_thread.join(ln_join_time);}
			catch(InterruptedException oe){}
			catch(Throwable ob_throwable){ob_throwable.printStackTrace();}
	}
	public final boolean Interrupted()
	{return io_thread.isInterrupted();}
	public final void Join()throws InterruptedException
	{io_thread.join();}
	public final void Join(long ln_timeout)throws InterruptedException
	{io_thread.join(ln_timeout);}
	protected final void Pause()
	{
		if(ib_paused)
		{
			synchronized(io_pause_lock)
			{
				ib_executing=false;
				try{while(ib_paused) io_pause_lock.wait();}
				catch(InterruptedException ob_throwable){Thread.currentThread().interrupt();}
				ib_executing=true;
			}
		}
		
	}
	public final void Pause(boolean x_pause)
	{
		synchronized(io_pause_lock){ib_paused=x_pause;if(!ib_paused) io_pause_lock.notifyAll();}
	}
	public final boolean Paused()
	{return ib_paused;}
	public final void Start()
	{io_thread.start();}
	@Deprecated
	@SuppressWarnings("deprecation")
	final public void Stop()
	{io_thread.stop();}
	public final Thread.State State()
	{return io_thread.getState();}
	public final boolean Waiting()
	{Thread.State od_state=io_thread.getState();return (od_state==Thread.State.TIMED_WAITING)||(od_state==Thread.State.WAITING);}
	@Override
	public String toString()
	{return io_thread.toString()+"\n"+ib_daemon+"\n"+ib_executing+"\n"+ib_paused+"\n"+ib_resurrect+"\n"+in_resurrect;}
	@Override
	protected void finalize()throws Throwable
	{
		VBIThread ob_thread=THREADS.remove(Thread.currentThread().getId());
		if(ob_thread!=null)
			if(!ob_thread.Interrupted()){VBI.Trace(ob_thread.is_name);ob_thread.Interrupt(null);}
		super.finalize();
	}
	/** Mostra a stack chamada atual da thread.<br>*/
	public final static void StackPrint()
	{
		Thread.dumpStack();
	}
	public final static VBIThread ThreadGet()
	{return THREADS.get(Thread.currentThread().getId());}
	public final static int ThreadPriorityPercentageGet(double ad_percent)
	{
		if((ad_percent<0)||(ad_percent>100))throw new IllegalArgumentException("Percentage ("+ad_percent+") must be between 0 and 100");
		int in_priority=1;
		// Maps 0..100 percent onto priorities 1..10 with truncation. For example, 50 gives
		// 450/100=4, so priority 5, and 100 gives 10.
		double ln_priority=9*ad_percent;
		in_priority+=(ln_priority<=0 ? 0 : (int)(ln_priority/100));
		return in_priority;
	}
}
