/*
 * Base of every page: subclasses supply its ID, input, output and history rules. This class keeps
 * the state the framework reads and sets between calls: the initialized flag, whether beginning
 * has run, and the number of the history holding the page. Calling beginning before each output
 * makes firstOutput run once per instance.
 */
package lanvovia;

import java.io.Serializable;

import lanvovia.supervisor.Forward;
import lanvovia.supervisor.PageException;
import lanvovia.supervisor.PageID;
import lanvovia.supervisor.RequestParameter;

/**
 * ページ基底クラス。<br>
 * A page factory builds its instances ahead of time; the framework runs its input, or its
 * beginning then output, and keeps it in the window's history.
 */
public abstract class Page implements Serializable {
	private static final long	serialVersionUID	= 2L;
	private		boolean		initialized_f = false;
	/**
	 * Once set, this stays true; no method here clears it.
	 */
	private		boolean		begun_f = false;
	private		int			history_key = 0;
	public abstract PageID getID();
	public abstract Forward input( RequestParameter req, Forward fw ) throws PageException;
	public abstract Page output( Page from, RequestParameter req ) throws PageException;
	public abstract void firstOutput( RequestParameter req ) throws PageException;
	public abstract boolean isHistoryClear();
	public abstract boolean isAllowHistoryAdd();
	public abstract String getAliasURI();
	/**
	 * Called before each output. The first call on this instance calls firstOutput.
	 * @param req リクエスト内容。
	 */
	public void beginning( RequestParameter req ) throws PageException {
		if( begun_f ) {
			return;
		}
		// Set before firstOutput, so a firstOutput that throws is not run again.
		begun_f = true;
		firstOutput( req );
	}
	/**
	 * @return true when the page is ready to be handed out again.
	 */
	public boolean isInitialized() {
		return initialized_f;
	}
	public void setInitialized( boolean f ) {
		initialized_f = f;
	}
	/**
	 * @return the number of the history that holds this page, 0 when none.
	 */
	public int getHistoryKey() {
		return history_key;
	}
	public void setHistoryKey( int key ) {
		history_key = key;
	}
}
