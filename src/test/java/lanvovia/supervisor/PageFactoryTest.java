/*
 * Tests PageFactory through TestPage's Factory and pages. It covers refused aliases, stock handed
 * out and taken back, alias URI resolution alone and from several threads, and a started factory
 * refilling or emptying its stock. Option's mode is static, so release puts it back after each
 * test; waitFor fails after 10 s without the condition.
 */
package lanvovia.supervisor;

import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;

import lanvovia.Page;
import lanvovia.supervisor.TestPage.*;

public class PageFactoryTest {
	@After
	public void release() {
		Option.setReleaseMode();
	}
	private static int loaded( PageFactory pf ) {
		// page[ 0 ] is the first define, which is TOP in every test here.
		return pf.getInformation().page[ 0 ].loaded;
	}
	private static void waitFor( BooleanSupplier cond ) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while( cond.getAsBoolean() == false ) {
			assertTrue( "timed out", System.currentTimeMillis() < end );
			Thread.sleep( 10 );
		}
	}
	/**
	 * The one entry of Factory in Option's factory information.
	 */
	private static PageFactory.Information registered() {
		PageFactory.Information info = null;
		for( PageFactory.Information i : Option.getPageFactoryInformation() ) {
			if( i.name.equals( Factory.class.getName() )) {
				assertNull( info );
				info = i;
			}
		}
		assertNotNull( info );
		return info;
	}
	private static void assertRefused( PageFactory pf, String uri ) {
		// Plain's constructor reads this field, so it must be set before addDefine builds a Plain.
		Plain.uri = uri;
		try {
			pf.addDefine( ID.PLAIN, Plain.class );
			fail( uri );
		}
		catch( Exception e ) {
			assertTrue( e.getMessage(), e.getMessage().startsWith( uri + "(alias of PLAIN)" ));
		}
	}
	@Test
	public void refusesShortDuplicateAndConflictingAliases() throws Exception {
		Factory pf = new Factory( 1 );
		pf.addDefine( ID.TOP, Top.class );
		pf.addDefine( ID.ITEM, Item.class );
		// The three cases the test name lists: short, duplicate of TOP's alias, and clashing with
		// ITEM's prefix alias "item".
		assertRefused( pf, "a.n" );
		assertRefused( pf, "top.na" );
		assertRefused( pf, "itemlist" );
	}
	@Test
	public void handsOutStockInReleaseAndNewPagesInDebug() throws Exception {
		Factory pf = new Factory( 1 );
		pf.addDefine( ID.TOP, Top.class );
		// addDefine already builds one page, so the stock is 1 without start.
		assertEquals( 1, loaded( pf ));
		Page a = pf.getPage( ID.TOP );
		assertEquals( 0, loaded( pf ));
		pf.returnPage( a );
		// Returning the same page twice is expected to stock it once.
		pf.returnPage( a );
		assertEquals( 1, loaded( pf ));
		assertSame( a, pf.getPage( ID.TOP ));
		// A page that is no longer initialized is not taken back.
		a.setInitialized( false );
		pf.returnPage( a );
		assertEquals( 0, loaded( pf ));

		Option.setDebugMode();
		pf = new Factory( 1 );
		pf.addDefine( ID.TOP, Top.class );
		Page b = pf.getPage( ID.TOP );
		// In debug mode each getPage builds a new page, and returned pages are not stocked.
		assertNotSame( b, pf.getPage( ID.TOP ));
		pf.returnPage( b );
		assertEquals( 0, loaded( pf ));
	}
	@Test
	public void resolvesAliasURIs() throws Exception {
		Factory pf = new Factory( 1 );
		pf.addDefine( ID.TOP, Top.class );
		pf.addDefine( ID.ITEM, Item.class );
		// Query and fragment are ignored, and an alias found only inside them does not match.
		assertSame( ID.TOP, pf.getPage( "/app/top.na?a=1#b" ).page.getID() );
		assertSame( ID.ITEM, pf.getPage( "http://localhost:8080/app/item42.na" ).page.getID() );
		assertNull( pf.getPage( "/app/list?next=top.na" ));
		assertNull( pf.getPage( "/app/list#top.na" ));
		assertNull( pf.getPage( "/app/ite.na" ));
		assertNull( pf.getPage( "http://example.com/app/top.na" ));
		assertEquals( HistorySet.ROOT, pf.getPage( "top.na" ).to_histry );
		// History number 1z in base 36 is 1 × 36 + 35 = 71.
		AliasData d = pf.getPage( TransactionSequencer.SELENE[ 5 ] + ".1z." + TransactionSequencer.SELENE[ 6 ] + ".top.na" );
		assertEquals( 71, d.to_histry );
		assertSame( ID.TOP, d.page.getID() );
		// The resolutions above leave the stock empty; after the isAlias calls the test expects 1
		// again.
		assertEquals( 0, loaded( pf ));
		assertTrue( pf.isAlias( "/top.na" ));
		assertFalse( pf.isAlias( "/none.na" ));
		assertEquals( 1, loaded( pf ));
	}
	@Test
	public void resolvesAliasURIsFromConcurrentThreads() throws Exception {
		Factory pf = new Factory( 1 );
		pf.addDefine( ID.TOP, Top.class );
		pf.addDefine( ID.ITEM, Item.class );
		Plain.uri = "plain.na";
		pf.addDefine( ID.PLAIN, Plain.class );
		String[] uri = { "/top.na", "/item1.na", "/plain.na" };
		// Four threads make 20000 lookups each; any null result counts as a miss and fails the
		// test.
		AtomicInteger unhit = new AtomicInteger();
		Thread[] th = new Thread[ 4 ];
		for( int t=0; t<th.length; t++ ) {
			th[ t ] = new Thread( () -> {
				for( int i=0; i<20000; i++ ) {
					if( pf.getPage( uri[ i % uri.length ] ) == null ) {
						unhit.incrementAndGet();
					}
				}
			});
			th[ t ].start();
		}
		for( Thread t : th ) {
			t.join();
		}
		assertEquals( 0, unhit.get() );
		for( String u : uri ) {
			assertNotNull( u, pf.getPage( u ));
		}
	}
	@Test
	public void startedFactoryRefillsInReleaseAndDropsInDebug() throws Exception {
		Factory pf = new Factory( 3 );
		pf.addDefine( ID.TOP, Top.class );
		pf.start();
		waitFor( () -> loaded( pf ) >= 3 );
		PageFactory.Information info = registered();
		assertEquals( 3, info.page_cnt );
		assertEquals( "TOP", info.page[ 0 ].page_id );
		assertEquals( Top.class.getName(), info.page[ 0 ].class_name );
		assertTrue( info.page[ 0 ].loaded >= 3 );

		Factory debug = new Factory( 3 );
		debug.addDefine( ID.TOP, Top.class );
		assertEquals( 1, loaded( debug ));
		// Setting debug mode before start makes the started factory empty its one page.
		Option.setDebugMode();
		debug.start();
		waitFor( () -> loaded( debug ) == 0 );

		// Another Factory with stock 5 is expected to replace the single entry under that name.
		new Factory( 5 );
		assertEquals( 5, registered().page_cnt );
	}
}
