/*
 * Checks Output.write on every template. Each template is written with a full mark map and
 * compared with a plain replace of its text, with spot checks on lines it should produce. A second
 * test checks that values go in literally and that unset marks stay.
 */
package lanvovia.mockup;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lanvovia.mockup.output.source.SuperPage;
import lanvovia.mockup.output.source.base.*;
import lanvovia.mockup.output.source.logic.logic;
import lanvovia.mockup.output.source.view.view;

public class OutputTest {
	@Rule
	public TemporaryFolder	tmp = new TemporaryFolder();
	/**
	 * Writes into a new file in the rule's temporary folder and reads it back as UTF-8.
	 */
	private String write( Output template, Map<String, String> mark ) throws Exception {
		File file = tmp.newFile();
		template.write( file, mark );
		return new String( Files.readAllBytes( file.toPath() ), StandardCharsets.UTF_8 );
	}
	@Test
	public void writesEveryTemplateWithItsMarksReplaced() throws Exception {
		Map<String, String> mark = new HashMap<String, String>();
		String[] value = { "sample", ".shop", "買い物", "Cart", "title();", "CART", "int n;", "base", "view", "logic" };
		String[] name = { "#1", "#2", "#3", "#4", "#5", "#6", "#7", "#x", "#y", "#z" };
		for( int i=0; i<name.length; i++ ) {
			mark.put( name[ i ], value[ i ] );
		}
		Output[] template = { new SuperPage(), new Css(), new Json(), new PageLoader(), new PageType(), new logic(),
			new lanvovia.mockup.output.source.logic.download(), new view(), new lanvovia.mockup.output.source.view.download() };
		for( Output t : template ) {
			String text = write( t, mark );
			// (?s) lets the dot cross line breaks, so a mark anywhere fails the test; the class
			// name labels the failure.
			assertFalse( t.getClass().getName(), text.matches( "(?s).*#[1-7xyz].*" ));
			String want = t.getFileByte();
			for( int i=0; i<name.length; i++ ) {
				// Replacing one name after another matches write's single pass here only because
				// no value contains a mark.
				want = want.replace( name[ i ], value[ i ] );
			}
			assertEquals( want, text );
		}
		String loader = write( new PageLoader(), mark );
		assertTrue( loader.contains( "package sample.base;" ));
		assertTrue( loader.contains( "return new sample.DummyPage();" ));
		assertTrue( write( new logic(), mark ).contains( "public class Cart extends sample.view.shop.Cart {" ));
	}
	@Test
	public void writesValuesLiterallyAndKeepsMarksWithoutValue() throws Exception {
		Map<String, String> mark = new HashMap<String, String>();
		mark.put( "#1", "a#2$1" );
		// The value's #2 is not replaced again, its $1 stays literal, and #x, given no value,
		// stays.
		assertTrue( write( new PageLoader(), mark ).contains( "package a#2$1.#x;" ));
	}
}
