package lanvovia.supervisor;

import lanvovia.Page;

/**
 * The page shown when there is no page to come from. A factory never restocks it.
 */
public abstract class NullPage extends Page {
}
