/*
 * Exercises History through RequestParameter on mock sessions. One test adds, trims and removes
 * pages while watching counts and history keys; the other maps window targets to histories.
 */
package lanvovia.supervisor;

import static org.junit.Assert.*;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import lanvovia.supervisor.TestPage.*;

public class HistoryTest {
	@Test
	public void addsClearsBackAndRemovesPages() {
		RequestParameter req = new RequestParameter( new MockHttpSession(), "win" );
		History h = req.getHistory();
		TestPage a = new Top(), b = new Item(), c = new TestPage( ID.PLAIN, null );
		h.add( a );
		h.add( b );
		h.add( c );
		// Adding b again, with isHistoryClear true, is expected to leave just a then b, dropping c
		// and resetting its key to 0.
		h.add( b );
		assertEquals( 2, h.getHistoryCount() );
		assertSame( b, h.getPage() );
		assertSame( a, h.getPage( 1 ));
		assertNull( h.getPage( 2 ));
		assertEquals( 0, c.getHistoryKey() );
		assertSame( h, req.getHistory( b.getHistoryKey() ));
		// With add_f false, c stays out, and b with clear_f false goes on top, giving a, b, b.
		c.add_f = false;
		h.add( c );
		b.clear_f = false;
		h.add( b );
		assertEquals( 3, h.getHistoryCount() );
		assertSame( a, h.getPage( ID.TOP ));
		assertNull( h.getPage( ID.PLAIN ));

		// Removing by ID drops both b entries, leaving a.
		h.removePage( ID.ITEM );
		assertEquals( 1, h.getHistoryCount() );
		h.add( b );
		h.removePage( 1 );
		assertSame( b, h.getPage() );
		assertEquals( 0, a.getHistoryKey() );
		h.removePage();
		assertEquals( 0, h.getHistoryCount() );
		assertEquals( 0, b.getHistoryKey() );
	}
	@Test
	public void windowTargetsMapToHistories() {
		MockHttpSession s = new MockHttpSession();
		History root = new RequestParameter( s, null ).getHistory();
		assertNotNull( root );
		assertSame( root, new RequestParameter( s, "_self" ).getHistory() );
		assertSame( root, new RequestParameter( s, "_top" ).getHistory() );
		assertSame( root, new RequestParameter( s, "my_lanvovia_frame" ).getHistory() );
		History win = new RequestParameter( s, "win" ).getHistory();
		assertNotSame( root, win );
		assertSame( win, new RequestParameter( s, "win" ).getHistory() );
		History blank = new RequestParameter( s, "_blank" ).getHistory();
		assertNotNull( blank );
		assertNotSame( root, blank );
		assertNotSame( win, blank );
		// Each _blank request is expected to get a new history, unlike a named target.
		assertNotSame( blank, new RequestParameter( s, "_blank" ).getHistory() );
		assertNotSame( root, new RequestParameter( new MockHttpSession(), null ).getHistory() );
	}
}
