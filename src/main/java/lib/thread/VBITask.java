/*
 * Runs a task's run() again and again on a fixed period. The constructor checks its arguments and
 * makes the task due at once. Run() calls run() once the due time has passed, then sets the next
 * due time to the end time plus the period. When a maximum count is given and reached, the task
 * gets no further due time. A paused task still reaches its due time and is rescheduled, but it
 * skips run() and the pass is not counted.
 */
package lib.thread;

import lib.type.VBIDatetime;
import lib.type.VBIPeriod;
import lib.type.VeSInteger;
import lib.type.VeSString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class VBITask implements Runnable
{
	protected final static Logger LOGGER=LoggerFactory.getLogger(VBITask.class);
	protected final String is_name;
	protected boolean ib_paused;
	private final VeSInteger in_execute_count;
	private final VBIPeriod io_execute_datetime;
	private VBIPeriod io_execute_period;
	private VeSInteger in_executed_count=VeSInteger.ZERO;
	private VBIDatetime id_execute_start=null;
	private VBIDatetime id_execute_end=null;
	/** Variável usada para calcular o tempo para a próxima execução da Task.<br>
	 * Finalizada a execução, id_next_execution=id_execute_end.Add(io_execute_period).<br>
	 * Fica null durante a execução e quando o número máximo de execuções foi atingido.<br>	*/
	protected VBIDatetime id_next_execution=null;
	public VBITask(String sz_name,boolean x_pause,VeSInteger ni_execute_count,VBIPeriod id_execute_datetime,VBIPeriod od_execute_period)
	{
		super();
		if((sz_name==null)||(VeSString.Replace(sz_name," ","").length()==0)) throw new IllegalArgumentException("Task name must be specified");
		if((ni_execute_count!=null)&&(ni_execute_count.compareTo(VeSInteger.ZERO)<=0)) throw new IllegalArgumentException("Maximum execution count when specified must be greater than zero");
		// Because the period must be non-null here, the null-period branch in NextExecutionSet can
		// only be reached through ExecutePeriodSet(null).
		if((od_execute_period==null)||(od_execute_period.in_milliseconds<100)) throw new IllegalArgumentException("Date/Time to Execute or Period Between Executions (>=100) must be specified");
		is_name=sz_name;
		ib_paused=x_pause;
		in_execute_count=ni_execute_count;
		io_execute_datetime=id_execute_datetime;
		io_execute_period=od_execute_period;
		// id_execute_start is still null here, so the first due time is the current time and the
		// first Run() check after it executes the task.
		NextExecutionSet();
	}
	protected final synchronized void Run()
	{
		if((id_next_execution!=null)&&(id_next_execution.Before(new VBIDatetime())))
		{
			// A null due time marks the task as in progress, so Executing() returns true until
			// NextExecutionSet assigns a new one.
			id_next_execution=null;
			id_execute_start=new VBIDatetime();
			if(!ib_paused)
			{
				// The count is raised before run(), so a run() that throws still counts as an
				// execution; its error is only logged.
				in_executed_count=in_executed_count.add(1L);
				try{run();}
				catch(Throwable ob_throwable)
				{LOGGER.error("VBITask - Error on execution of task \""+is_name+"\"",ob_throwable);}
			}
			id_execute_end=new VBIDatetime();
			NextExecutionSet();
		}
	}
	/** Atualiza o tempo necessário para que a thread seja executada uma próxima vez.<br>
	 * {@code id_next_execution=id_execute_start==null ? new VBIDatetime() : io_execute_period==null ? id_execute_end : id_execute_end.Add(io_execute_period);}*/
	private final void NextExecutionSet()
	{
		// With a limit of 3, after the third counted run compareTo(3,3) is 0, so no due time is
		// set and id_next_execution stays null for good.
		if((in_execute_count==null)||(in_execute_count.compareTo(in_executed_count)>0)) id_next_execution=id_execute_start==null ? new VBIDatetime() : io_execute_period==null ? id_execute_end : id_execute_end.Add(io_execute_period);
	}
	public final boolean Executing()
	{
		// Also false once the limit is reached, even though id_next_execution is then null as
		// well.
		return((id_next_execution==null)&&((in_execute_count==null)||(in_execute_count.compareTo(in_executed_count)>0)));
	}
	public final void Pause(boolean x_pause)
	{
		ib_paused=x_pause;
	}
	public final boolean Paused()
	{
		return ib_paused;
	}
	public final void ExecutePeriodSet(VBIPeriod ad_execute_period)
	{
		io_execute_period=ad_execute_period;
		// Recomputes the due time at once; before the first run it stays "now", and once the limit
		// is reached nothing changes.
		NextExecutionSet();
	}
	public final VBIPeriod ExecutePeriodGet()
	{
		return io_execute_period;
	}
	@Override
	public final String toString()
	{return is_name+"/"+in_execute_count+"/"+io_execute_datetime+"/"+io_execute_period;}
}
