/*
 * Supplies the text of a Java source file for an abstract page class extending #1.SuperPage. Its
 * init clears the page, runs the code put in place of #5, then calls super.init and marks the page
 * initialized.
 */
package lanvovia.mockup.output.source.view;

import lanvovia.mockup.Output;

/**
 * Class mockup.
 */
public class view extends Output {
	/**
	 * Get a output string.
	 * @return Output file byte sequence
	 */
	protected String getFileByte() {
		// If the #5 code or super.init throws, setInitialized(true) is skipped and the error is
		// only logged and printed; #7 lands as extra class members before the closing brace.
		return
"// Lanvovia generated this source file.\n"
+ "package #1.#y#2;\n"
+ "\n"
+ "import lanvovia.*;\n"
+ "import lanvovia.tag.*;\n"
+ "import lanvovia.tag.form.*;\n"
+ "import lanvovia.tag.list.*;\n"
+ "import lanvovia.tag.table.*;\n"
+ "import lanvovia.css.*;\n"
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
+ "}\n"
+ "/**\n"
+ " * 初期化。\n"
+ " */\n"
+ "public void init() {\n"
+ "clear();\n"
+ "try{\n"
+ "#5\n"
+ "super.init();\n"
+ "setInitialized( true );\n"
+ "}\n"
+ "catch( Exception e ) {\n"
+ "lanvovia.supervisor.Option.debug( e );\n"
+ "e.printStackTrace();\n"
+ "}\n"
+ "}\n"
+ "/**\n"
+ " * ページIDの取得。\n"
+ " * @return ページID。#1.#x.PageType.#6。\n"
+ " */\n"
+ "public lanvovia.supervisor.PageID getID() {\n"
+ "return #1.#x.PageType.#6;\n"
+ "}\n"
+ "#7\n"
+ "}\n"
+ "\n"
;
	}
}
