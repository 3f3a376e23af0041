/*
 * Adds a join() that copies the group's active threads into an array three times activeCount() in
 * size and waits for each one.
 */
package lib.thread;

public class VBIThreadGroup extends ThreadGroup
{
    public VBIThreadGroup(String sz_name)
    {super(sz_name);}
    public final void join() throws InterruptedException
    {
    	Thread ah_threads[]=new Thread[activeCount()*3];
        for(int in_threads=enumerate(ah_threads)-1;in_threads>=0;in_threads--)
            if(ah_threads[in_threads]!=null) ah_threads[in_threads].join();
    }
}
