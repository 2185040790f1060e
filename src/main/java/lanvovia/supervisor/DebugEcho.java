/*
 * Links a session and attribute key to debug output. The constructor registers the echo in a
 * caller-owned map, keyed by session ID and key, and in a static list of all echoes. echo appends
 * an Option to the session's list, and removeSession unregisters the echo from both.
 */
package lanvovia.supervisor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * Echoes debug messages into one session: each becomes an Option record in a list kept in the
 * session under the attribute named key. Option calls its members under its echo lock.
 */
class DebugEcho {
	private static ArrayList<DebugEcho>	all = new ArrayList<DebugEcho>();
	private		HttpSession		session;
	private		String			key;
	private		String			name;
	private		HashMap<String, DebugEcho>	map;
	/**
	 * Enters itself in map, replacing an earlier entry of the same session and key.
	 */
	DebugEcho( HttpSession session, String key, HashMap<String, DebugEcho> map ) {
		this.session = session;
		this.key = key;
		this.map = map;
		name = session.getId() + "\n" + key;
		// put returns the echo it replaced, which then also leaves all; for a new name it returns
		// null and nothing is removed.
		all.remove( map.put( name, this ));
		all.add( this );
	}
	@SuppressWarnings( "unchecked" )
	void echo( String mes, StackTraceElement[] sta ) {
		List<Option> list = (List<Option>)session.getAttribute( key );
		if( list == null ) {
			list = new ArrayList<Option>();
		}
		list.add( new Option( mes, sta ));
		session.setAttribute( key, list );
	}
	/**
	 * The session receives nothing more under key, from any prefix.
	 */
	static void removeSession( HttpSession session, String key ) {
		for( int i=all.size()-1; i>=0; i-- ) {
			DebugEcho de = all.get( i );
			if(( de.session == session )&&( de.key.equals( key ))) {
				de.map.remove( de.name );
				all.remove( i );
			}
		}
	}
}
