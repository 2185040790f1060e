/*
 * Checks SandBox around page code: what Feedback and Closure name depending on the history, that
 * output begins only once, and that a failure in page code comes back as a PageException with its
 * cause.
 */
package lanvovia.supervisor;

import static org.junit.Assert.*;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import lanvovia.supervisor.TestPage.*;

public class SandBoxTest {
	@Test
	public void feedbackAndClosureNameTheirPages() throws Exception {
		RequestParameter req = new RequestParameter( new MockHttpSession(), null );
		History h = req.getHistory();
		TestPage a = new Top(), b = new Item();
		b.in = Feedback::new;
		assertSame( ID.ITEM, SandBox.input( b, req, null ).getPageID() );

		b.in = Closure::new;
		h.add( b );
		assertSame( Closure.CLOSE, SandBox.input( b, req, null ).getPageID() );
		assertFalse( Closure.isClosure( b, a, req ));
		h.removePage();
		h.add( a );
		h.add( b );
		b.clear_f = false;
		h.add( b );
		// With a below two entries of b, closing b is expected to lead back to TOP.
		assertSame( ID.TOP, SandBox.input( b, req, null ).getPageID() );
		assertTrue( Closure.isClosure( b, a, req ));
		assertFalse( Closure.isClosure( b, b, req ));
	}
	@Test
	public void outputBeginsOnceAndFailuresComeBack() throws Exception {
		RequestParameter req = new RequestParameter( new MockHttpSession(), null );
		TestPage a = new Top();
		// TestPage's output returns null, so SandBox.output hands back the page itself.
		assertSame( a, SandBox.output( a, null, req ));
		SandBox.output( a, null, req );
		assertEquals( 1, a.first_cnt );
		a.in = () -> { throw new IllegalStateException( "broken" ); };
		try {
			SandBox.input( a, req, null );
			fail();
		}
		catch( PageException e ) {
			assertTrue( e.getCause() instanceof IllegalStateException );
		}
	}
}
