/*
 * Maps target names to history numbers and numbers to History objects, with number 0 created up
 * front as the root. toInt(name, org) keeps the current number for null, empty, _self and names
 * containing lanvovia, and sends _top to ROOT. It sends _blank or _parent to RAND, which newNo
 * never allocates, and gives any other name one number that later calls reuse.
 */
package lanvovia.supervisor;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

class HistorySet implements Serializable {
	private static final long	serialVersionUID	= 2L;
	static final int		ROOT = 0;
	static final int		RAND = Integer.MAX_VALUE;
	private		HashMap<String,Integer>	set_no;
	private		HashMap<Integer,History>		hist;
	HistorySet() {
		set_no = new HashMap<String,Integer>();
		hist = new HashMap<Integer,History>();
		newNo( ROOT );
	}
	synchronized History get( int key ) {
		return hist.get( key );
	}
	synchronized void remove( int key ) {
		// Histories that a name still maps to are kept.
		if( set_no.containsValue( key )) {
			return;
		}
		hist.remove( key );
	}
	private synchronized int newNo( int no ) {
		// Probes upward from no to the first free number other than RAND. Overflow restarts
		// the count at 1.
		while(( no == RAND )||( hist.get( no ) != null )) {
			no ++;
			if( no < 0 ) {
				no = 1;
			}
		}
		hist.put( no, new History( no ) );
		return no;
	}
	int toInt() {
		// Masking the millisecond clock with Integer.MAX_VALUE keeps the seed non-negative before
		// newNo probes upward from it.
		return newNo( (int)(new Date().getTime() & Integer.MAX_VALUE) );//ランダム値
	}
	synchronized int toInt( String name, int org ) {
		if( name == null ) {
			return org;
		}
		if( name.isEmpty() ) {
			return org;
		}
		if( "_self".equals( name )) {
			return org;
		}
		if( "_top".equals( name )) {
			return ROOT;
		}
		if(( "_blank".equals( name ) )||( "_parent".equals( name ))) {
			return RAND;
		}
		// Names containing "lanvovia" keep the current history.
		if( name.indexOf( "lanvovia" ) >= 0 ) {
			return org;
		}
		Integer ret = set_no.get( name );
		if( ret != null ) {
			return ret.intValue();
		}
		// The hash code seeds the probe, so a name whose hash is already taken gets the next free
		// number; a negative hash is used as it stands if free.
		int n = newNo( name.hashCode() );
		set_no.put( name, n );
		return n;
	}
}
