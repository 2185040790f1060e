/*
 * Forward whose target is the newest history page that is not the current page, falling back to
 * the CLOSE sentinel ID when there is no such page or no page or history.
 */
package lanvovia.supervisor;

import lanvovia.Page;

public class Closure extends Forward {
	private static final long	serialVersionUID	= 2L;
	static final PageID CLOSE = new PageID() {
		public boolean isSame( Page p ) { return false; }
		public int getID() { return -1; }
		public PageID getPageID( int id ) { return null; }
		public PageFactory getPageFactory() { return null; }
	};
	private static PageID getLastPage( Page myself, History history ) {
		if(( myself == null )||( history == null )) {
			return CLOSE;
		}
		Page last = history.getPage( 0 );
		// Skips repeated entries of the current page: with history newest-first [A, A, B] and
		// myself A, i reaches 2 and B's ID is returned.
		if( myself == last ) {
			int i = 1;
			while( last != null ) {
				last = history.getPage( i );
				if( last != myself ) {
					break;
				}
				i ++;
			}
		}
		if( last == null ) {
			return CLOSE;
		}
		return last.getID();
	}
	public Closure() {
		super( getLastPage( SandBox.getCurrentPage(), SandBox.getCurrentRequestParameter().getHistory() ));
	}
	Closure( PageID id ) {
		super( id );
	}
	/**
	 * Tells whether moving from from to next is such a close, using the history selected by from's
	 * history key.
	 */
	static boolean isClosure( Page from, Page next, RequestParameter req ) {
		if(( from == null )||( next == null )) {
			return false;
		}
		return next.getID() == getLastPage( from, req.getHistory( from.getHistoryKey() ));
	}
}
