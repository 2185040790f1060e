/*
 * Carries the ID of the page to show next from a page's input to the framework; the ID is fixed
 * once built.
 */
package lanvovia.supervisor;

import java.io.Serializable;

/**
 * 遷移先。A page's input returns it to name the page to show next.
 */
public class Forward implements Serializable {
	private static final long	serialVersionUID	= 2L;
	private		PageID		page_id;
	public Forward( PageID id ) {
		page_id = id;
	}
	/**
	 * @return the page to show next.
	 */
	public PageID getPageID() {
		return page_id;
	}
}
