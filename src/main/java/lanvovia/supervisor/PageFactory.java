/*
 * Keeps, per page ID, a queue of ready-made Page instances and resolves URI aliases to those IDs.
 * addDefine registers a class and its alias, getPage hands out a pooled instance or builds a new
 * one, and returnPage puts initialized pages back. run, on this low-priority daemon thread,
 * refills short queues, trims idle ones and empties them in debug mode. Every map and alias list
 * is guarded by class_def's monitor, which is also where getPage wakes the refill loop.
 */
package lanvovia.supervisor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

import lanvovia.Page;

/**
 * Page のインスタンスを予め生成して保管するファクトリー.<br />
 * page_cnt: 保管数がこれ未満なら補充する。<br />
 * include_cnt: 一度に補充する数。<br />
 */
public abstract class PageFactory extends Thread {
	/**
	 * 状況をまとめたもの
	 */
	public class PageInformation {
		public final	String	page_id;
		public final	String	class_name;
		public final	int		loaded;
		public final	Date	access_date;
		/**
		 * Every field is read under the class_def lock for an ID that must already have been
		 * registered with addDefine, since the maps are looked up by its int ID.
		 */
		PageInformation( PageID id ) {
			page_id = id.toString();
			synchronized( class_def ) {
				class_name = class_def.get( id.getID() ).getName();
				loaded = pre_load.get( id.getID() ).size();
				access_date = last_access.get( id.getID() );
			}
		}
	}
	public class Information {
		public final	String	name;
		public final	int		page_cnt;
		public final	int		include_cnt;
		public final	PageInformation[]	page;
		Information( PageFactory pf ) {
			name = pf.getClass().getName();
			page_cnt = pf.page_cnt;
			include_cnt = pf.include_cnt;
			ArrayList<PageInformation> info = new ArrayList<PageInformation>();
			int cnt = pf.page_list.size();
			for( int i=0; i<cnt; i++ ) {
				info.add( new PageInformation( pf.page_list.get( i )));
			}
			page = info.toArray( new PageInformation[0] );
		}
	}
	public Information getInformation() {
		return new Information( this );
	}
	/**
	 * Page class per int ID from PageID.getID; its monitor guards every map and list here.
	 */
	private HashMap<Integer, Class<? extends Page>>	class_def = new HashMap<Integer, Class<? extends Page>>();
	private HashMap<Integer, LinkedList<Page>>	pre_load = new HashMap<Integer, LinkedList<Page>>();
	private HashMap<Integer, Date>	last_access = new HashMap<Integer, Date>();
	/**
	 * alias_list and full_match are parallel lists: entry j of full_match says whether alias j
	 * must match a path segment exactly or only as its prefix.
	 */
	private ArrayList<String>	alias_list = new ArrayList<String>();//have full_match
	private ArrayList<Boolean>	full_match = new ArrayList<Boolean>();
	private HashMap<String, Integer>	alias = new HashMap<String, Integer>();//use full uri matching
	ArrayList<PageID>		page_list = new ArrayList<PageID>();//for factory information
	/**
	 * page_cnt is the pool size below which run refills; include_cnt is how many instances one
	 * refill adds.
	 */
	int					page_cnt;
	int					include_cnt;
	volatile boolean	running_f = true;
	public PageFactory( int stock_cnt, int inc_cnt ) {
		Option.entry( this );
		page_cnt = stock_cnt;
		include_cnt = inc_cnt;
		setDaemon( true );
		setPriority( MIN_PRIORITY );
	}
	public void addDefine( PageID id, Class<? extends Page> cls ) throws Exception {
		Page page = null;
		LinkedList<Page> que = new LinkedList<Page>();
		synchronized( class_def ) {
			page_list.add( id );
			class_def.put( id.getID(), cls );
			last_access.put( id.getID(), new Date() );//need internal synchronized
			// One instance is always built to read its alias; in release mode it also becomes the
			// pool's first entry, while debug mode leaves the pool empty so each request builds a
			// new page.
			page = cls.newInstance();
			if( Option.isReleaseMode() ) {
				que.offer( page );//1st count
			}
			pre_load.put( id.getID(), que );
			String uri = page.getAliasURI();
			if( uri == null ) {
				// The ID, class and pool are stored before any alias check, so an alias rejected
				// below still leaves the ID defined.
				return;
			}
			if( uri.length() < 4 ) {
				throw new Exception( uri+"(alias of "+id.toString()+") are less than 4 characters." );
			}
			if( alias.containsKey( uri )) {
				throw new Exception( uri+"(alias of "+id.toString()+") is duplicate." );
			}
			//ends with the extension: full matching
			boolean flag = TransactionSequencer.EXTENSION.equals( uri.substring( uri.length() - 3 ));
			if( flag ) {
				alias.put( uri, id.getID() );
				full_match.add( flag );
				alias_list.add( uri );
				return;
			}
			int size = alias_list.size();
			for( int i=0; i<size; i++ ) {
				if( full_match.get( i )) {
					continue;
				}
				// Two prefix aliases clash when either starts with the other: with shop defined,
				// adding shopping throws, while full-match aliases are never compared.
				if(( alias_list.get( i ).indexOf( uri ) != 0 )&&( uri.indexOf( alias_list.get( i )) != 0 )) {
					continue;
				}
				throw new Exception( uri+"(alias of "+id.toString()+") conflict with "+alias_list.get( i )+"." );
			}
			alias.put( uri, id.getID() );
			full_match.add( flag );
			alias_list.add( uri );
			return;
		}
	}
	public abstract NullPage getNullPage();
	public Page getPage( PageID id ) {
		return getPage( id.getID() );
	}
	Page getPage( int id ) {
		Class<? extends Page> cls = null;
		synchronized( class_def ) {
			LinkedList<Page> que = pre_load.get( id );
			last_access.put( id, new Date() );//need internal synchronized
			int cnt = que.size();
			// A pooled instance is taken from the head and the refill thread is woken to top the
			// pool up.
			if( cnt > 0 ) {
				class_def.notifyAll();//wakeup factory
				return que.poll();//no need "offer"
			}
			cls = class_def.get( id );
		}
		try {
			// Otherwise a new instance is built outside the lock, after a 1.2-second pause when
			// memory is short; a construction failure yields null.
			if( SandBox.isSafeFreeMemory() == false ) {
				Thread.sleep( 1200 );//1.2 seconds for factory
			}
			return cls.newInstance();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
		return null;
	}
	private String parseAlias( String uri, AliasData data ) {
		String[] part = uri.split( "\\." );//ex.)PREFIX.HISTORY_NO(base36).MARK.page.html
		if( part.length < 4 ) {
			return uri;
		}
		if( TransactionSequencer.SELENE[5].equals( part[ 0 ] ) == false ) {
			return uri;
		}
		if( TransactionSequencer.SELENE[6].equals( part[ 2 ] ) == false ) {
			return uri;
		}
		// For PREFIX.1a.MARK.top.html with the expected prefix and mark, to_histry becomes 46
		// (1×36+10) and top.html is returned; a non-base-36 second part throws
		// NumberFormatException.
		data.to_histry = Integer.parseInt( part[ 1 ], 36 );
		StringBuilder buf = new StringBuilder( part[ 3 ] );
		for( int i=4; i<part.length; i++ ) {
			buf.append( "." );
			buf.append( part[ i ] );
		}
		return buf.toString();
	}
	AliasData getPage( String uri ) {
		if( Supervisor.isMyHost( uri ) == false ) {
			return null;
		}
		AliasData alias_data = new AliasData();
		uri = parseAlias( uri, alias_data );
		// The fragment and then the query are cut off; if a split leaves nothing, as with a URI of
		// just #, the whole URI is used instead.
		String[] path = uri.split( "#" );
		if( path.length == 0 ) {
			path = new String[]{ uri };
		}
		path = path[0].split( "\\?" );
		if( path.length == 0 ) {
			path = new String[]{ uri };
		}
		path = path[0].split( "/" );
		for( int i=0; i<path.length; i++ ) {
			// Only segments of at least four characters ending in the extension are tried, left to
			// right, and the first that resolves to an ID wins.
			if( path[i].length() < 4 ) {
				continue;
			}
			if( TransactionSequencer.EXTENSION.equals( path[i].substring( path[i].length() - 3 )) == false ) {
				continue;
			}
			String hit = null;
			Integer id = null;
			synchronized( class_def ) {//alias_list, full_match and alias change together in addDefine
				int list_cnt = alias_list.size();
				//matching with move-to-front of the hit alias
				for( int j=0; j<list_cnt; j++ ) {
					String name = alias_list.get( j );
					boolean full = full_match.get( j );
					if( full ) {//full matching
						if( name.equals( path[ i ] )) {
							hit = name;
						}
						else {
							continue;//try next
						}
					}
					else {//First string matching
						// A prefix alias must be strictly shorter than the segment: shop matches
						// shopcart.html but never a segment equal to shop.
						if( name.length() >= path[ i ].length() ) {
							continue;
						}
						if( name.equals( path[ i ].substring( 0, name.length() ))) {
							hit = name;
						}
						else {
							continue;//try next
						}
					}
					if(( j != 0 )&&( list_cnt > 1 )) {
						// Each set returns the value it replaced, so these lines swap entry j with
						// entry j-1 in both parallel lists, moving a matched alias one place
						// earlier.
						alias_list.set( j, alias_list.set( j-1, name ));
						full_match.set( j, full_match.set( j-1, full ));
					}
				}
				if( hit == null ) {
					continue;//unhit. try next extension
				}
				id = alias.get( hit );
			}
			if( id == null ) {//unhit. try next extension
				continue;
			}
			alias_data.page = getPage( id.intValue() );
			return alias_data;
		}
		return null;
	}
	boolean isAlias( String uri ) {
		AliasData ret = getPage( uri );
		if( ret == null ) {
			return false;
		}
		returnPage( ret.page );
		return true;
	}
	public void returnPage( Page page ) {
		if( page instanceof NullPage ) {
			return;//Do not return NullPage
		}
		if( page.isInitialized() == false ) {
			return;//Non-initialized
		}
		synchronized( class_def ) {
			LinkedList<Page> que = pre_load.get( page.getID().getID() );
			if( que == null ) {
				return;//already discarded
			}
			if( que.indexOf( page ) >= 0 ) {
				return;//already returned
			}
			if( Option.isReleaseMode() ) {
				// Returned pages go to the head, so the next getPage reuses them before older
				// stock.
				que.offerFirst( page );//fresh data
			}
			return;
		}
	}
	public void run() {
		while( running_f ) {
			synchronized( class_def ) {
				Date now = new Date();
				try {
					for( Integer key : pre_load.keySet() ) {
						LinkedList<Page> que = pre_load.get( key );
						Date lac = last_access.get( key );
						int cnt = que.size();
						// In debug mode pooled pages are discarded; after five idle minutes or
						// with memory short, one page is dropped only if more than one remains.
						if(( cnt > 0 )&&( Option.isReleaseMode() == false )) {
							que.clear();//all discard
							continue;
						}
						if(( now.getTime() - lac.getTime() > 5 * 60 * 1000 )//5 min inactivity
							||( SandBox.isSafeFreeMemory() == false )) {//Lack of memory...
							if( cnt > 1 ) {//reuse initial data
								que.poll();//discard 1count
							}
							continue;
						}
						// A pool below page_cnt gets a full batch, so page_cnt 5, include_cnt 3
						// and 4 pooled gives 7.
						if( (que.size() < page_cnt) && (Option.isReleaseMode()) ) {//inc count
							Class<? extends Page> cls = class_def.get( key );
							for( int j=0; j<include_cnt; j++ ) {
								que.offer( cls.newInstance() );
								// The short waits release the class_def lock between instances, so
								// request threads can take pages during a refill.
								class_def.wait( 1 );
							}
						}
						class_def.wait( 10 );//rate-controlled load
					}
					// The minute-long wait ends early when getPage calls notifyAll; any exception
					// during a pass leads to a one-second wait before the next pass.
					class_def.wait( 60 * 1000 );//1-minute
				}
				catch( Exception e ) {
					try {
						class_def.wait( 1 * 1000 );
					}
					catch( Exception ex ) {
					}
				}
			}
		}
	}
}
