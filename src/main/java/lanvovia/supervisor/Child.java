/*
 * Runs one page call on its own daemon thread: the constructor starts it, it waits on its own
 * monitor, and once notified it calls input, or beginning then output, with the fields set
 * beforehand, leaving the result or any Throwable in volatile fields.
 */
package lanvovia.supervisor;

import lanvovia.Page;

class Child extends Thread {
	volatile Page		main_page = null;
	volatile boolean	call_input;
	volatile RequestParameter	request = null;
	volatile Forward			forward = null;
	volatile Page 				param_page = null;
	volatile Throwable			th = null;
	volatile long				thread_id = -1;
	Child() {
		setDaemon( true );
		start();
	}
	public void run() {
		thread_id = Thread.currentThread().getId();
		try {
			synchronized( this ) {
			    wait();
			}
			// A wake-up with no page set ends the thread without a call.
			if( main_page == null ) {
				return;
			}
		    if( call_input ) {
				forward = main_page.input( request, forward );
			}
			else {
				main_page.beginning( request );
				param_page = main_page.output( param_page, request );
			}
		}
		catch( Throwable e ) {
			th = e;
		}
	}
}
