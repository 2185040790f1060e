/*
 * Configurable page for the supervisor tests. Subclasses give TOP, ITEM and PLAIN pages with their
 * aliases, and Factory gives a page factory with a chosen stock and a refill of 2. Package fields
 * let a test set what input returns and whether the page clears or joins the history, and they
 * count first outputs.
 */
package lanvovia.supervisor;

import java.util.function.Supplier;

import lanvovia.Page;

/**
 * A page for the tests: the test sets what its input returns and whether history keeps it.
 */
public class TestPage extends Page {
	private static final long	serialVersionUID	= 2L;
	enum ID implements PageID {
		TOP, ITEM, PLAIN;
		public boolean isSame( Page p ) { return p.getID() == this; }
		public int getID() { return ordinal(); }
		public PageID getPageID( int id ) { return values()[ id ]; }
		public PageFactory getPageFactory() { return null; }
	}
	public static class Top extends TestPage {
		public Top() { super( ID.TOP, "top.na" ); }
	}
	public static class Item extends TestPage {
		public Item() { super( ID.ITEM, "item" ); }
	}
	public static class Plain extends TestPage {
		/**
		 * Read by the constructor, so set it before the factory builds a Plain.
		 */
		static String	uri;
		public Plain() { super( ID.PLAIN, uri ); }
	}
	public static class Factory extends PageFactory {
		public Factory( int stock_cnt ) { super( stock_cnt, 2 ); }
		public NullPage getNullPage() { return null; }
	}
	private		PageID		id;
	private		String		alias;
	boolean		clear_f = true;
	boolean		add_f = true;
	int			first_cnt = 0;
	Supplier<Forward>	in = null;
	TestPage( PageID page_id, String uri ) {
		id = page_id;
		alias = uri;
		setInitialized( true );
	}
	public PageID getID() { return id; }
	/**
	 * With no supplier, input returns the Forward it was given.
	 */
	public Forward input( RequestParameter req, Forward fw ) { return ( in == null ) ? fw : in.get(); }
	public Page output( Page from, RequestParameter req ) { return null; }
	public void firstOutput( RequestParameter req ) { first_cnt ++; }
	public boolean isHistoryClear() { return clear_f; }
	public boolean isAllowHistoryAdd() { return add_f; }
	public String getAliasURI() { return alias; }
}
