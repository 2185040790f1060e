/*
 * Supplies, as one string, the text of a Java source file for an abstract page class extending
 * #1.SuperPage, with #-markers left in place for values such as package, class name and page type.
 * The generated constructor marks the page initialized and inputMain always answers 403. Both
 * history hooks return false, so History.add neither trims history for this page nor records it.
 */
package lanvovia.mockup.output.source.view;

import lanvovia.mockup.Output;

/**
 * Class mockup.
 */
public class download extends Output {
	/**
	 * Get a output string.
	 * @return Output file byte sequence
	 */
	protected String getFileByte() {
		// #4 names both the class and its constructor, so one substituted value must fill both
		// places for the output to compile.
		return
"// Lanvovia generated this source file.\n"
+ "package #1.#y#2;\n"
+ "\n"
+ "import lanvovia.supervisor.*;\n"
+ "\n"
+ "/**\n"
+ " * #3\n"
+ " */\n"
+ "public abstract class #4 extends #1.SuperPage {\n"
+ "private static final long serialVersionUID = 1L;\n"
+ "/**\n"
+ " * コンストラクタ。\n"
+ " */\n"
+ "public #4() {\n"
+ "super();\n"
+ "try {\n"
+ "setInitialized( true );\n"
+ "}\n"
+ "catch( Exception e ) {\n"
+ "Option.debug( e );\n"
+ "}\n"
+ "}\n"
+ "/**\n"
+ " * ページIDの取得。\n"
+ " * @return ページID。#1.#x.PageType.#6。\n"
+ " */\n"
+ "public PageID getID() {\n"
+ "return #1.#x.PageType.#6;\n"
+ "}\n"
+ "/**\n"
+ " * ブラウザに403を返す。\n"
+ " * @param req リクエスト内容。\n"
+ " * @param fw デフォルト遷移先。\n"
+ " * @exception PageException 処理の継続が不可能(ブラウザには500を返す)。\n"
+ " */\n"
+ "public Forward inputMain( RequestParameter req, Forward fw ) throws PageException {\n"
+ "return new Forward( 403 );\n"
+ "}\n"
+ "/**\n"
+ " * 履歴追加方法。<br>\n"
+ " * History.add()を行う際に呼ばれる。\n"
+ " * 過去に同一ページがあれば、直近からそのページまでの履歴をクリアする。\n"
+ " * この動作を指定できる。trueならクリア、falseなら維持する。\n"
+ " * @return 常にfalseを返す。\n"
+ " */\n"
+ "public boolean isHistoryClear() { return false; }\n"
+ "/**\n"
+ " * 履歴追加許可。<br>\n"
+ " * History.add()を行う際に呼ばれる。\n"
+ " * @return 常にfalseを返す。\n"
+ " */\n"
+ "public boolean isAllowHistoryAdd() { return false; }\n"
+ "}\n"
+ "\n"
;
	}
}
