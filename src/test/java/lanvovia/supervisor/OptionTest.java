/*
 * Checks debug echoing. A session registered for a class-name prefix gets only messages from
 * matching callers, and only in debug mode. Text is split into lines, an exception brings its own
 * stack, and removal stops delivery. The mode is static, so release restores it after each test.
 */
package lanvovia.supervisor;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class OptionTest {
	@After
	public void release() {
		Option.setReleaseMode();
	}
	@SuppressWarnings( "unchecked" )
	private static List<Option> log( MockHttpSession s ) {
		return (List<Option>)s.getAttribute( "log" );
	}
	@Test
	public void echoesIntoSessionsOfMatchingPrefix() {
		MockHttpSession s = new MockHttpSession(), other = new MockHttpSession();
		Option.entryDebug( OptionTest.class.getName(), s, "log" );
		Option.entryDebug( "lanvovia.mockup", other, "log" );
		Option.debug( "x %d", 0 );
		// Before setDebugMode nothing is echoed, so the attribute is never created.
		assertNull( log( s ));

		Option.setDebugMode();
		Option.debug( "x %d", 1 );
		assertEquals( 1, log( s ).size() );
		Option o = log( s ).get( 0 );
		assertArrayEquals( new String[]{ "x 1" }, o.message );
		assertTrue( o.stack[ 0 ], o.stack[ 0 ].startsWith( OptionTest.class.getName() + ".echoesIntoSessionsOfMatchingPrefix(" ));
		Option.debug( "a\r\nb\nc" );
		assertArrayEquals( new String[]{ "a", "b", "c" }, log( s ).get( 1 ).message );
		Exception e = new Exception( "boom" );
		Option.debug( e );
		o = log( s ).get( 2 );
		assertEquals( e.toString(), o.message[ 0 ] );
		assertEquals( e.getStackTrace()[ 0 ].toString(), o.stack[ 0 ] );
		assertNull( log( other ));

		Option.removeDebug( s, "log" );
		Option.debug( "after" );
		// The stored list remains, but nothing new is added to it.
		assertEquals( 3, log( s ).size() );
	}
}
