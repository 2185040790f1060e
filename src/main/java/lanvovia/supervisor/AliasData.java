/*
 * Result of alias resolution; its fields start at page null and history ROOT.
 */
package lanvovia.supervisor;

import lanvovia.Page;

/**
 * What an alias URI resolves to: the page found, and the history number that the URI names
 * (HistorySet.ROOT when it names none).
 */
class AliasData {
	Page	page = null;
	int		to_histry = HistorySet.ROOT;
}
