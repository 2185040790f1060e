/*
 * Forward to a page ID that also carries a MODELESS or MODAL dialog type.
 */
package lanvovia.supervisor;

public class Popup extends Forward {
	private static final long	serialVersionUID	= 2L;
	public enum Type {
		MODELESS, MODAL,
	}
	private Type	type;
	public Popup( PageID id, Type dialog_type ) {
		super( id );
		type = dialog_type;
	}
}
