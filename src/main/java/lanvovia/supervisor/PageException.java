/*
 * Wraps any failure of page code; the cause is kept for getCause.
 */
package lanvovia.supervisor;

/**
 * 処理の継続が不可能(ブラウザには500を返す)。
 */
public class PageException extends Exception {
	private static final long	serialVersionUID	= 2L;
	public PageException( Throwable e ) {
		super( e );
	}
}
