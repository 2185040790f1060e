/*
 * Forward whose target is the ID of the page SandBox reports as current, or a given ID.
 */
package lanvovia.supervisor;

public class Feedback extends Forward {
	private static final long	serialVersionUID	= 2L;
	public Feedback() {
		super( SandBox.getCurrentPage().getID() );
	}
	Feedback( PageID id ) {
		super( id );
	}

}
