/*
 * Supplies the source text of an enum of page kinds that implements PageID. The token #2 sits
 * first in the enum body, where the constants go. #3 sits inside init, between fetching the
 * factory and calling start, after a local variable named page is declared.
 */
package lanvovia.mockup.output.source.base;

import lanvovia.mockup.Output;

/**
 * ページ種別のソース雛形。
 */
public class PageType extends Output {
	/**
	 * 生成するソースファイルの内容を返す。
	 * @return ソースの雛形。
	 */
	@Override
	protected String getFileByte() {
		// The emitted init reads PageLoader.getPageFactory, so PageLoader.init must run first;
		// otherwise start is called on null and the exception is only logged and printed.
		// getPageID reads map, and outside the #2 and #3 slots the template adds no entries to it.
		return
"// Lanvovia generated this source file.\n" +
"package #1.#x;\n" +
"\n" +
"import lanvovia.*;\n" +
"import lanvovia.supervisor.*;\n" +
"\n" +
"/**\n" +
" * ページ種別。\n" +
" */\n" +
"public enum PageType implements PageID {\n" +
"#2\n" +
"private static final long serialVersionUID = 1L;\n" +
"private static volatile java.util.HashMap<Integer,PageType>\tmap = new java.util.HashMap<Integer,PageType>();\n" +
"public static void init() {\n" +
"try {\n" +
"Page\tpage;\n" +
"lanvovia.supervisor.PageFactory\tpf = PageLoader.getPageFactory();\n" +
"#3\n" +
"pf.start();\n" +
"} catch( Exception e ) {\n" +
"Option.debug( e );\n" +
"e.printStackTrace();\n" +
"}\n" +
"}\n" +
"\n" +
"	private int id;\n" +
"	private PageType( int h ) {\n" +
"		id = h;\n" +
"	}\n" +
"	/**\n" +
"	 * ハッシュ値を返す。\n" +
"	 * @return ハッシュ値。\n" +
"	 */\n" +
"	public int getID() {\n" +
"		return id;\n" +
"	}\n" +
"	/**\n" +
"	 * ページの比較。\n" +
"	 * @param p 比較ページ。\n" +
"	 * @return true:同一ページ、false:異なるページ。\n" +
"	 */\n" +
"	public boolean isSame( lanvovia.Page p ) {\n" +
"		return p.getID() == this;\n" +
"	}\n" +
"	/**\n" +
"	 * ページファクトリーの取得。\n" +
"	 * @return ページファクトリー。\n" +
"	 */\n" +
"	public PageFactory getPageFactory() {\n" +
"		return PageLoader.getPageFactory();\n" +
"	}\n" +
"	/**\n" +
"	 * ページIDの取得。\n" +
"	 * @param id ID値。\n" +
"	 * @return ページID。無ければnull。\n" +
"	 */\n" +
"	public PageID getPageID( int id ) {\n" +
"		return map.get( id );\n" +
"	}\n" +
"}\n" +
"\n" +
"";
	}
}
