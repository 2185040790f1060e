/*
 * Holds one debug record: a timestamp, the message lines and a stack trace that begins after the
 * frames of this class and DebugEcho. Statically it holds the debug/release switch, the registered
 * PageFactory list and the DebugEcho registrations grouped by class-name prefix. In debug mode,
 * debug builds a message and hands it to every DebugEcho registered under a prefix that starts
 * some class name on the stack.
 */
package lanvovia.supervisor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpSession;

import lanvovia.Text;

public class Option implements Serializable {
	public	String	now;
	public	String[]	stack;
	public	String[]	message;
	private static final String MYSELF = "lanvovia.supervisor.Option";
	Option( String mes, StackTraceElement[] ste ) {
		now = new Text( new Date(), "yyyy/MM/dd HH:mm:ss").toString();
		// CRLF is tried first so a Windows line break yields one split, not an extra empty line.
		message = mes.split( "\r\n|[\n\r]" );
		ArrayList<String> list = new ArrayList<String>();
		int start = 0;
		boolean flag = false;
		//debug default startup point
		for( ; start<ste.length; start++ ) {
			String name = ste[start].getClassName();
			if(( MYSELF.equals( name ))||( DebugEcho.class.getName().equals( name ))) {
				flag = true;
				break;
			}
		}
		if( flag == false ) {
			start = 0;//Did not find Option or DebugEcho class
		}
		// Moves past the whole run of Option and DebugEcho frames, so with frames Thread, Option,
		// Option, then a page class, the stored stack begins at the page class frame.
		for( ; start<ste.length; start++ ) {
			String name = ste[start].getClassName();
			if(( MYSELF.equals( name ))||( DebugEcho.class.getName().equals( name ))) {
				continue;
			}
			break;//Options are skipped
		}
		for( ; start<ste.length; start++ ) {
			list.add( ste[start].toString() );
		}
		stack = list.toArray( new String[0] );
	}
	//for debug mode function
	private static volatile boolean	debug_f = false;
	private static ArrayList<PageFactory> factory = new ArrayList<PageFactory>();
	private static HashMap<String, HashMap<String, DebugEcho>> echo = new HashMap<String, HashMap<String, DebugEcho>>();
	public static void setDebugMode() { debug_f = true; }
	public static void setReleaseMode() { debug_f = false; }
	public static boolean isReleaseMode() { return ! debug_f; }
	/**
	 * A factory whose class name is already registered replaces the older one, whose running_f is
	 * cleared so its refill loop ends.
	 */
	static void entry( PageFactory pf ) {
		String cls = pf.getClass().getName();
		int cnt = factory.size();
		for( int i=0; i<cnt; i++ ) {
			if( factory.get( i ).getClass().getName().equals( cls )) {
				factory.remove( i ).running_f = false;
				break;
			}
		}
		factory.add( pf );
	}
	public static PageFactory.Information[] getPageFactoryInformation() {
		int cnt = factory.size();
		PageFactory.Information[] info = new PageFactory.Information[ cnt ];
		for( int i=0; i<cnt; i++ ) {
			info[ i ] = factory.get( i ).getInformation();
		}
		return info;
	}
	public static void entryDebug( String name, HttpSession session, String key ) {
		synchronized( echo ) {
			HashMap<String, DebugEcho> map = echo.get(name);
			if( map == null ) {
				map = new HashMap<String, DebugEcho>();
				echo.put( name, map );
			}
			// The per-prefix map is created under the echo lock and handed to the new DebugEcho.
			new DebugEcho( session, key, map );
		}
	}
	public static void removeDebug( HttpSession session, String key ) {
		synchronized( echo ) {
			DebugEcho.removeSession( session, key );
		}
	}
	public static void debug( String format, Object... param ) {
		// In release mode the message is never formatted.
		if( isReleaseMode() ) return;
		Option.debug( String.format( format, param ), Thread.currentThread().getStackTrace() );
	}
	public static void debug( Throwable e ) {
		// The stack trace is printed in either mode; only the echo to sessions depends on debug
		// mode.
		e.printStackTrace();
		if( isReleaseMode() ) return;
		Option.debug( e.toString(), e.getStackTrace() );
	}
	private static void debug( String mes, StackTraceElement[] sta ) {
		synchronized( echo ) {
			for( String k : echo.keySet() ) {
				boolean call = false;
				int k_len = k.length();
				//search the stack for a class name starting with k
				for( int i=0; i<sta.length; i++ ) {
					String cmp = sta[i].getClassName();
					// Cutting the frame's class name to the prefix length makes this a starts-with
					// test: prefix app.web matches app.web.Top but not app.we.
					if( cmp.length() > k_len ) {
						cmp = cmp.substring( 0, k_len );
					}
					if( k.equals( cmp )) {
						call = true;
						break;
					}
				}
				if( call == false ) {
					continue;
				}
				HashMap<String, DebugEcho> map = echo.get( k );
				if( map == null ) {
					continue;
				}
				for( String k2 : map.keySet() ) {
					DebugEcho de = map.get( k2 );
					de.echo( mes, sta );
				}
			}
		}
	}
}
