/*
 * Supplies the source text of a page factory class built on lanvovia.supervisor.PageFactory, with
 * #1 and #x left as tokens for the package. The emitted class keeps one instance in a static
 * field. init creates it from the stock and increment counts, and getPageFactory returns it, so
 * getPageFactory yields null until init has run.
 */
package lanvovia.mockup.output.source.base;

import lanvovia.mockup.Output;

/**
 * ページファクトリーのソース雛形。
 */
public class PageLoader extends Output {
	/**
	 * 生成するソースファイルの内容を返す。
	 * @return ソースの雛形。
	 */
	@Override
	protected String getFileByte() {
		// In the emitted class, each getNullPage call builds a new #1.DummyPage.
		return
"// Lanvovia generated this source file.\n" +
"package #1.#x;\n" +
"\n" +
"\n" +
"/**\n" +
" * ページファクトリー。\n" +
" */\n" +
"public class PageLoader extends lanvovia.supervisor.PageFactory {\n" +
"	private static PageLoader pf = null;\n" +
"\n" +
"	/**\n" +
"	 * コンストラクタ。\n" +
"	 * 毎秒チェックを行い、各Pageインスタンスを事前に準備します。\n" +
"	 * 各インスタンス数がstock_cntを下回ると、inc_cnt数追加します。\n" +
"	 * @param stock_cnt 補充を開始する数。\n" +
"	 * @param inc_cnt   10秒おきに補充する数。\n" +
"	 */\n" +
"	public PageLoader( int stock_cnt, int inc_cnt ) {\n" +
"		super( stock_cnt, inc_cnt );\n" +
"	}\n" +
"\n" +
"	/**\n" +
"	 * nullページ(遷移元が無い時のページ)の取得。\n" +
"	 * @return nullページ。\n" +
"	 */\n" +
"	public lanvovia.supervisor.NullPage getNullPage() {\n" +
"		return new #1.DummyPage();\n" +
"	}\n" +
"\n" +
"	/**\n" +
"	 * 初期化。\n" +
"	 * @param stock_cnt 補充を開始する数。\n" +
"	 * @param inc_cnt   10秒おきに補充する数。\n" +
"	 */\n" +
"	public static void init( int stock_cnt, int inc_cnt ) {\n" +
"		pf = new PageLoader( stock_cnt, inc_cnt );\n" +
"	}\n" +
"\n" +
"	/**\n" +
"	 * ページファクトリーの取得。\n" +
"	 * @return ページファクトリー。\n" +
"	 */\n" +
"	public static lanvovia.supervisor.PageFactory getPageFactory() {\n" +
"		return pf;\n" +
"	}\n" +
"}\n" +
"\n" +
"";
	}
}
