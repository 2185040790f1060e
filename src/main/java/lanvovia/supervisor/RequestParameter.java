/*
 * Binds a request to one window's history. The session keeps a single HistorySet, created on first
 * use, and the constructor maps the target to a history number that getHistory then looks up.
 */
package lanvovia.supervisor;

import javax.servlet.http.HttpSession;

/**
 * リクエスト内容。It finds the window's history from the request's target.
 */
public class RequestParameter {
	private static final String	HISTORY_SET = HistorySet.class.getName();
	private		HistorySet	history_set;
	private		int			history_no;
	/**
	 * @param session the session, which keeps one HistorySet.
	 * @param target the window target: _self, _top, _blank, _parent, a name, or null.
	 */
	public RequestParameter( HttpSession session, String target ) {
		history_set = (HistorySet)session.getAttribute( HISTORY_SET );
		if( history_set == null ) {
			history_set = new HistorySet();
			session.setAttribute( HISTORY_SET, history_set );
		}
		history_no = history_set.toInt( target, HistorySet.ROOT );
		// When the target maps to RAND, the no-argument toInt chooses the number instead;
		// HistoryTest expects each _blank request to get its own history.
		if( history_no == HistorySet.RAND ) {
			history_no = history_set.toInt();
		}
	}
	/**
	 * @return the history of this request's window.
	 */
	public History getHistory() {
		return history_set.get( history_no );
	}
	/**
	 * @return the history of that number, or null.
	 */
	public History getHistory( int key ) {
		return history_set.get( key );
	}
}
