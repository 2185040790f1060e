package lanvovia.supervisor;

import java.io.Serializable;
import java.util.ArrayList;

import lanvovia.Page;

/**
 * 履歴管理クラス。
 */
public class History implements Serializable {
	private static final long	serialVersionUID	= 2L;
	private		ArrayList<Page>		hist = new ArrayList<Page>();
	/**
	 * This number is stamped on every added page as its history key and reset to 0 when the page
	 * is removed.
	 */
	private		int					histry_no;
	/**
	 * コンストラクタは隠す。
	 */
	private History() {
	}
	History( int n ) {
		histry_no = n;
	}
	/**
	 * 履歴に追加する。
	 * @param page 処理完了したオブジェクト
	 */
	public void add( Page page )
	{
		if( page == null ) {
			return;
		}
		synchronized( hist ) {
			// The scan runs from the oldest entry. The first equal page and everything newer are
			// dropped before the new page is added. For example, [A,B,C] plus B gives [A], then
			// [A,B] if adding is allowed.
			if( page.isHistoryClear()) {
				int cnt = getHistoryCount();
				for( int i=0; i<cnt; i++ ) {
					Page h = hist.get( i );
					if( page.equals( h )) {
						for( int j=cnt-1; j>=i; j-- ) {
							hist.remove( j ).setHistoryKey( 0 );
						}
						break;
					}
				}
			}
			if( page.isAllowHistoryAdd()) {
				hist.add( page );
				page.setHistoryKey( histry_no );
			}
		}
	}
	/**
	 * 履歴数を得る
	 * @return 履歴数
	 */
	public int getHistoryCount() {
		return hist.size();
	}
	/**
	 * id に一致する履歴を返す。
	 * @param id ページID
	 * @return 一致する Page。なければ null
	 */
	public Page getPage( PageID id ) {
		if( id == null ) {
			return null;
		}
		synchronized( hist ) {
			int cnt = getHistoryCount();
			for( int i=0; i<cnt; i++ ) {
				Page h = hist.get( i );
				// IDs are compared by reference.
				if( h.getID() == id ) {
					return h;
				}
			}
		}
		return null;
	}
	/**
	 * last_no(0からの位置)の履歴を取り除く.<br>
	 * <br>
	 * 例：<br>
	 * getHistoryCount() の結果が４だとすると、有効なインデックス値は0から3。<br>
	 * last_no が 0 なら、最後(＝最新)のインスタンスを delete と同じ意味となる。<br>
	 * last_no が 3 なら、最初(＝最古)のインスタンスを delete と同じ意味となる。<br>
	 * last_no が 4 の場合、有効なインデックス値の範囲外なので何もしない。<br>
	 * <br>
	 * @param last_no 履歴位置(0からの位置)
	 */
	public void removePage( int last_no ) {
		if( last_no < 0 ) {
			return;
		}
		synchronized( hist ) {
			int cnt = getHistoryCount();
			// last_no counts back from the newest entry. With 4 entries, last_no 1 removes index
			// 2.
			for( int i=cnt-1; i>=0; i-- ) {
				if( last_no == 0 ) {
					hist.remove( i ).setHistoryKey( 0 );//該当インスタンスを履歴から除外
					break;
				}
				last_no --;
			}
		}
	}
	/**
	 * page_id と同一の Page を履歴から除外する。
	 * @param page_id 除外したい page_id
	 */
	public void removePage( PageID page_id ) {
		synchronized( hist ) {
			int cnt = getHistoryCount();
			for( int i=cnt-1; i>=0; i-- ) {
				Page page = hist.get( i );
				// IDs are compared by reference. Every matching entry is removed. Walking backward
				// keeps the indices not yet visited valid.
				if( page.getID() == page_id ) {
					hist.remove( i ).setHistoryKey( 0 );
				}
			}
		}
	}
	/**
	 * 履歴をクリアする。
	 */
	public void removePage() {
		synchronized( hist ) {
			int cnt = getHistoryCount();
			for( int i=0; i<cnt; i++ ) {
				hist.get( i ).setHistoryKey( 0 );
			}
			hist.clear();	//履歴を全クリア
		}
	}
	/**
	 * last_no(0からの位置)の履歴を得る.<br>
	 * <br>
	 * 例：<br>
	 * getHistoryCount() の結果が４だとすると、有効なインデックス値は0から3。<br>
	 * last_no が 0 なら、最後(＝最新)のインスタンスを返す。<br>
	 * last_no が 3 なら、最初(＝最古)のインスタンスを返す。<br>
	 * last_no が 4 の場合、有効なインデックス値の範囲外なので null を返す。<br>
	 * @param last_no 履歴位置(0からの位置)
	 * @return Page 該当履歴
	 */
	public Page getPage( int last_no ) {
		if( last_no < 0 ) {
			return null;
		}
		synchronized( hist ) {
			int cnt = getHistoryCount();
			for( int i=cnt-1; i>=0; i-- ) {
				if( last_no == 0 ) {
					return hist.get( i );//該当インスタンスを返す
				}
				last_no --;
			}
		}
		return null;
	}
	/**
	 * 最新の履歴を得る。<br>
	 * getPage(0) と同じ結果となる。
	 * @return Page 最新履歴
	 */
	public Page getPage() {
		return getPage( 0 );
	}
}
