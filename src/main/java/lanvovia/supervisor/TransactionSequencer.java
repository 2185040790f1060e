/*
 * Holds fixed words of framework URIs; SELENE is read by index elsewhere, so reordering it changes
 * those URIs.
 */
package lanvovia.supervisor;

/**
 * Words of the framework's URIs. A history-addressed URI reads SELENE[5].N.SELENE[6].page.na,
 * with N the history number in base 36.
 */
class TransactionSequencer {
	/**
	 * An alias that ends with this is matched whole; any other alias matches as a prefix.
	 */
	static final String		EXTENSION = ".na";
	static final String[]	SELENE = { "new", "crescent", "quarter", "gibbous", "full", "selene", "luna" };
}
