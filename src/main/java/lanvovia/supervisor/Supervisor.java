/*
 * Decides whether a request URI is served here, judging only the host of an absolute URI.
 */
package lanvovia.supervisor;

import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells which request URIs this server answers.
 */
class Supervisor {
	/**
	 * Group 1 is the host, ending at a slash, port colon, query or fragment; a URI with no scheme
	 * does not match.
	 */
	private static final Pattern	ABSOLUTE = Pattern.compile( "^[A-Za-z][A-Za-z0-9+.-]*://([^/:?#]*)" );
	/**
	 * A relative URI is ours; an absolute one only when its host is localhost or this machine.
	 */
	static boolean isMyHost( String uri ) {
		Matcher m = ABSOLUTE.matcher( uri );
		if( m.find() == false ) {
			return true;
		}
		String host = m.group( 1 );
		if( "localhost".equalsIgnoreCase( host )) {
			return true;
		}
		try {
			return host.equalsIgnoreCase( InetAddress.getLocalHost().getHostName() );
		}
		catch( Exception e ) {
			return false;
		}
	}
}
