/*
 * Produces a source file from template text that a subclass supplies. write scans the text once
 * for marks, substitutes each from the map and writes UTF-8, so marks inside a substituted value
 * are never rescanned.
 */
package lanvovia.mockup;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ソース雛形。A template's marks #1 to #7, #x, #y and #z are replaced to give a source file.
 */
public abstract class Output {
	private static final Pattern	MARK = Pattern.compile( "#[1-7xyz]" );
	/**
	 * @return the template text.
	 */
	protected abstract String getFileByte();
	/**
	 * Writes the template to file as UTF-8, in one pass: each mark is replaced by its value in
	 * mark ("#1" to the application's package, for example), and a mark with no value stays.
	 */
	public void write( File file, Map<String, String> mark ) throws IOException {
		Matcher m = MARK.matcher( getFileByte() );
		StringBuffer buf = new StringBuffer();
		while( m.find() ) {
			String value = mark.get( m.group() );
			// quoteReplacement keeps $ and backslash literal, so a value like "a#2$1" is not read
			// as a group reference.
			m.appendReplacement( buf, Matcher.quoteReplacement(( value == null ) ? m.group() : value ));
		}
		m.appendTail( buf );
		Files.write( file.toPath(), buf.toString().getBytes( StandardCharsets.UTF_8 ));
	}
}
