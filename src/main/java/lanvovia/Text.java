/*
 * Formats the date once, in the constructor, with the default locale; toString returns that fixed
 * text.
 */
package lanvovia;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date written with a SimpleDateFormat pattern.
 */
public class Text {
	private		String	text;
	public Text( Date date, String pattern ) {
		text = new SimpleDateFormat( pattern ).format( date );
	}
	public String toString() {
		return text;
	}
}
