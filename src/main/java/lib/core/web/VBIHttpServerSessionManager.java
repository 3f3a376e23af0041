/*
 * Timer that expires idle sessions of one HTTP context. Its task first runs 15 minutes after
 * creation and then every minute. Each run scans the context attributes and removes any
 * VBIHttpServerSession whose last request is older than 15 minutes.
 */
package lib.core.web;

import com.sun.net.httpserver.HttpContext;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

final class VBIHttpServerSessionManager extends Timer{
	VBIHttpServerSessionManager(HttpContext ao_context){
		// A daemon thread, so the timer does not keep the JVM alive once other threads end.
		super("SessionManager", true);
		super.schedule(new VBIWebSessionTaskManager(ao_context), PRV_SESSION_TASK_DELAY, PRV_SESSION_TASK_PERIOD);
	}
	
	final private class VBIWebSessionTaskManager extends TimerTask{
		final private HttpContext io_context;
		
		VBIWebSessionTaskManager(HttpContext ao_context){
			io_context = ao_context;
		}
		
		@Override
		public void run(){
			
			Map<String, Object> lo_sessions = io_context.getAttributes();
			Iterator<String> lo_keys = null;
			Object lo_session;
			// For example, at 1,000,000,000 ms the cutoff is 1,000,000,000 - 900,000 =
			// 999,100,000, so a session last used at 999,000,000 is removed.
			long ln_expired_time = System.currentTimeMillis()-VBIHttpServerSessionManager.PRV_SESSION_EXPIRED_TIME;
			
			lo_keys = lo_sessions.keySet().iterator();
			while (lo_keys.hasNext()){
				lo_session = lo_sessions.get(lo_keys.next());
				if (lo_session instanceof VBIHttpServerSession){
					if (((VBIHttpServerSession)lo_session).LastRequestGet() < ln_expired_time){
						// Removing through the key iterator drops the attribute while the loop
						// continues. Attributes that are not sessions are never touched.
						lo_keys.remove();
						//Objetos PropagatedDataGet serão destruídos automaticamente pelo Garbage Collector.
					}
				}
			}
		}
	}
	
	final private static long PRV_SESSION_EXPIRED_TIME								= 15 * 60 * 1000L;	//15 minutos em ms.
	final private static long PRV_SESSION_TASK_DELAY									= 15 * 60 * 1000L;	//15 minutos de delay da Task.
	final private static long PRV_SESSION_TASK_PERIOD									=  1 * 60 * 1000L;	//1 minuto de delay para reexecução da Task.
}
