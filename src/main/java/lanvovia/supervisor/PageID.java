package lanvovia.supervisor;

import lanvovia.Page;

/**
 * ページID。Compared by reference.
 */
public interface PageID {
	/**
	 * @return true when p is a page of this ID.
	 */
	public boolean isSame( Page p );
	/**
	 * @return the number of this ID in its factory.
	 */
	public int getID();
	/**
	 * @return the ID of that number, or null.
	 */
	public PageID getPageID( int id );
	/**
	 * @return the factory that defines pages of this ID.
	 */
	public PageFactory getPageFactory();
}
