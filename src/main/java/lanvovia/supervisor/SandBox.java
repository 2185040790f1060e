/*
 * Runs each page call on a fresh Child thread. run waits until the Child is waiting, hands it the
 * page, request and arguments under the Child's lock, notifies and joins it, then rethrows what
 * the Child caught. While the Child runs, getCurrentPage and getCurrentRequestParameter read those
 * fields back through the current thread, so page code finds its context without parameters.
 */
package lanvovia.supervisor;

import lanvovia.Page;

/**
 * Runs page code in a Child thread, and lets that code see its page and request.
 */
public class SandBox {
	/**
	 * @return true while the JVM can still take a tenth of its maximum heap.
	 */
	public static boolean isSafeFreeMemory() {
		Runtime rt = Runtime.getRuntime();
		long max = rt.maxMemory();
		// With a maximum of 1000 MB and 950 MB in use, 50 is not above 100, so the result is
		// false.
		return max - ( rt.totalMemory() - rt.freeMemory() ) > max / 10;
	}
	/**
	 * @return the page that the calling Child runs, null outside one.
	 */
	public static Page getCurrentPage() {
		Thread t = Thread.currentThread();
		return ( t instanceof Child ) ? ((Child)t).main_page : null;
	}
	/**
	 * @return the request of the page that the calling Child runs, null outside one.
	 */
	public static RequestParameter getCurrentRequestParameter() {
		Thread t = Thread.currentThread();
		return ( t instanceof Child ) ? ((Child)t).request : null;
	}
	/**
	 * Runs page.input( req, fw ) in a Child.
	 * @return the Forward that input returned.
	 */
	public static Forward input( Page page, RequestParameter req, Forward fw ) throws PageException {
		return run( page, req, true, fw, null ).forward;
	}
	/**
	 * Runs page.beginning( req ) then page.output( from, req ) in a Child.
	 * @return the page that output returned; page itself when that is null.
	 */
	public static Page output( Page page, Page from, RequestParameter req ) throws PageException {
		Page ret = run( page, req, false, null, from ).param_page;
		return ( ret == null ) ? page : ret;
	}
	private static Child run( Page page, RequestParameter req, boolean call_input, Forward fw, Page from ) throws PageException {
		Child child = new Child();
		try {
			synchronized( child ) {
				// A notify sent before the Child waits would be lost.
				while( child.getState() != Thread.State.WAITING ) {
					// wait releases the lock on child during each 1 ms poll.
					child.wait( 1 );
				}
				child.main_page = page;
				child.request = req;
				child.call_input = call_input;
				child.forward = fw;
				child.param_page = from;
				child.notify();
			}
			child.join();
		}
		catch( InterruptedException e ) {
			throw new PageException( e );
		}
		// A recorded PageException is rethrown as is; any other throwable is wrapped, as
		// SandBoxTest expects for an IllegalStateException.
		if( child.th instanceof PageException ) {
			throw (PageException)child.th;
		}
		if( child.th != null ) {
			throw new PageException( child.th );
		}
		return child;
	}
}
