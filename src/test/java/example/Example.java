/*
 * Runs the framework once from main. It defines page IDs, two pages and a factory, starts the
 * factory and waits for stock, then prints the factory report. It takes pages into a window's
 * history, runs each input in the sandbox, captures one debug echo of an output and writes a
 * source template. The static loader must be set before any PageType.getPageFactory call, and
 * release mode is restored at the end.
 */
package example;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.mock.web.MockHttpSession;

import lanvovia.Page;
import lanvovia.mockup.output.source.base.PageLoader;
import lanvovia.supervisor.*;

/**
 * The README example: an application's page IDs, two pages and its page factory, then each job
 * of the framework run once, printing what came back. spring-test's MockHttpSession stands in
 * for the servlet container's session.
 */
public class Example {
	/**
	 * The application's page IDs.
	 */
	public enum PageType implements PageID {
		TOP, ITEM;
		public boolean isSame( Page p ) { return p.getID() == this; }
		public int getID() { return ordinal(); }
		/**
		 * values()[ id ] throws for a number outside the enum.
		 */
		public PageID getPageID( int id ) { return values()[ id ]; }
		public PageFactory getPageFactory() { return loader; }
	}
	/**
	 * The top page, alias "top.na": its input shows it again.
	 */
	public static class Top extends Page {
		/**
		 * Marked initialized at construction, so the page counts as ready to be handed out again.
		 */
		public Top() { setInitialized( true ); }
		public PageID getID() { return PageType.TOP; }
		public Forward input( RequestParameter req, Forward fw ) { return new Feedback(); }
		public Page output( Page from, RequestParameter req ) { return this; }
		public void firstOutput( RequestParameter req ) { Option.debug( "first output of %s\r\nhistory: %d page(s)", getID(), req.getHistory().getHistoryCount() ); }
		public boolean isHistoryClear() { return true; }
		public boolean isAllowHistoryAdd() { return true; }
		public String getAliasURI() { return "top.na"; }
	}
	/**
	 * An item page, found by any alias that starts with "item": its input closes it.
	 */
	public static class Item extends Top {
		/**
		 * Keeps Top's output, history rules and first output, changing only the ID, input and
		 * alias.
		 */
		public PageID getID() { return PageType.ITEM; }
		public Forward input( RequestParameter req, Forward fw ) { return new Closure(); }
		public String getAliasURI() { return "item"; }
	}
	/**
	 * The application's page factory: a stock of 3 of each page, refilled 2 at a time.
	 */
	public static class Loader extends PageFactory {
		public Loader() { super( 3, 2 ); }
		public NullPage getNullPage() { return null; }
	}
	static Loader	loader;

	@SuppressWarnings( "unchecked" )
	public static void main( String[] args ) throws Exception {
		loader = new Loader();
		loader.addDefine( PageType.TOP, Top.class );
		loader.addDefine( PageType.ITEM, Item.class );
		loader.start();
		// Polls up to 500 times at 10 ms, 5 s in all, until the second define, ITEM, has the 3
		// pages asked for.
		for( int i=0; ( i<500 )&&( loader.getInformation().page[ 1 ].loaded < 3 ); i++ ) {
			Thread.sleep( 10 );
		}
		for( PageFactory.Information info : Option.getPageFactoryInformation() ) {
			System.out.println( "factory " + info.name + ": stock " + info.page_cnt + ", refill " + info.include_cnt );
			for( PageFactory.PageInformation p : info.page ) {
				System.out.println( "  " + p.page_id + " " + p.class_name + ": " + p.loaded + " in stock" );
			}
		}

		Page top = loader.getPage( PageType.TOP );
		Page item = loader.getPage( PageType.ITEM );
		System.out.println( "got pages " + top.getID() + " and " + item.getID() + ", TOP left in stock: " + loader.getInformation().page[ 0 ].loaded );

		RequestParameter req = new RequestParameter( new MockHttpSession(), "_self" );
		History history = req.getHistory();
		history.add( top );
		history.add( item );
		// getPage( 0 ) is the newest page, so ITEM prints before TOP.
		System.out.println( "history: " + history.getHistoryCount() + " pages, newest " + history.getPage( 0 ).getID() + ", then " + history.getPage( 1 ).getID() );
		for( Page page : new Page[]{ top, item } ) {
			// Top's input gives a Feedback and Item's a Closure; each prints the page ID its
			// Forward names.
			Forward fw = SandBox.input( page, req, null );
			System.out.println( page.getID() + " input gives " + fw.getClass().getSimpleName() + " to " + fw.getPageID() );
		}

		MockHttpSession debugger = new MockHttpSession();
		// Messages from callers under "example." go to the debugger session's "debug" attribute,
		// but only after setDebugMode.
		Option.entryDebug( "example.", debugger, "debug" );
		Option.setDebugMode();
		// Only input has run on Top so far, so beginning calls firstOutput here and its message is
		// echoed.
		SandBox.output( top, null, req );
		for( Option o : (List<Option>)debugger.getAttribute( "debug" )) {
			System.out.println( "debug log " + o.now + ": " + String.join( " | ", o.message ) + " at " + o.stack[ 0 ] );
		}
		Option.removeDebug( debugger, "debug" );
		Option.setReleaseMode();

		Map<String, String> mark = new HashMap<String, String>();
		mark.put( "#1", "sample" );
		mark.put( "#x", "base" );
		File file = new File( "target/PageLoader.java" );
		// Only #1 and #x are given, so the template's other marks are written unchanged.
		new PageLoader().write( file, mark );
		System.out.println( "wrote " + file + ":" );
		for( String line : java.nio.file.Files.readAllLines( file.toPath() )) {
			if( line.startsWith( "package" )||line.contains( "DummyPage" )) {
				System.out.println( "  " + line.trim() );
			}
		}
	}
}
