/*
 * Supplies, through getFileByte, the Java source text of a page class that serves a style sheet.
 * The text is one fixed string, and the tokens #1 and #x are left in it unchanged. #1 prefixes the
 * package and the SuperPage superclass, and #x follows it in the package declaration. The
 * generated class refuses form input, keeps no history, and streams the stylesheet held by one
 * shared static lanvovia_css instance.
 */
package lanvovia.mockup.output.source.base;

import lanvovia.mockup.Output;

/**
 * CSS出力ページのソース雛形。
 */
public class Css extends Output {
	/**
	 * 生成するソースファイルの内容を返す。
	 * @return ソースの雛形。
	 */
	@Override
	protected String getFileByte() {
		// In the emitted class, inputMain answers every request with a 403 forward, and outputMain
		// returns the page itself, so content reaches the client only through getContentType,
		// getLastModified and getInputStream. The stream is read in the page's own charset from
		// getCharset, and any exception while opening it is rethrown wrapped in a PageException.
		return
"// Lanvovia generated this source file.\n" +
"package #1.#x;\n" +
"\n" +
"import lanvovia.*;\n" +
"import lanvovia.supervisor.*;\n" +
"import java.io.*;\n" +
"\n" +
"/**\n" +
" * CSS出力。\n" +
" */\n" +
"public class Css extends #1.SuperPage implements Downloadable {\n" +
"	private static final lanvovia.mockup.css.lanvovia_css\tcss =\n" +
"		new lanvovia.mockup.css.lanvovia_css();\n" +
"\n" +
"	/**\n" +
"	 * コンストラクタ。\n" +
"	 */\n" +
"	public Css() {\n" +
"		super();\n" +
"		try {\n" +
"			setInitialized( true );\n" +
"		}\n" +
"		catch( Exception e ) {\n" +
"			Option.debug( e );\n" +
"		}\n" +
"	}\n" +
"	/**\n" +
"	 * ページIDの取得。\n" +
"	 * @return ページID。\n" +
"	 */\n" +
"	public PageID getID() {\n" +
"		return PageType.LANVOVIA_CSS;\n" +
"	}\n" +
"	/**\n" +
"	 * ブラウザに403を返す。\n" +
"	 * @param req リクエスト内容。\n" +
"	 * @param fw デフォルト遷移先。\n" +
"	 * @exception PageException 処理の継続が不可能(ブラウザには500を返す)。\n" +
"	 */\n" +
"	public Forward inputMain( RequestParameter req, Forward fw ) throws PageException {\n" +
"		return new Forward( 403 );\n" +
"	}\n" +
"	public boolean isHistoryClear() { return false; }\n" +
"	public boolean isAllowHistoryAdd() { return false; }\n" +
"	/**\n" +
"	 * 別名URI設定。\n" +
"	 * @return lanvovia.css.na\n" +
"	 */\n" +
"	public String getAliasURI() {\n" +
"		return \"lanvovia.css.na\";\n" +
"	}\n" +
"	/**\n" +
"	 * 初回outputの呼び出しメイン処理。\n" +
"	 * @param req リクエスト内容。\n" +
"	 * @exception PageException 処理の継続が不可能(ブラウザには500を返す)。\n" +
"	 */\n" +
"	public void firstOutputMain( RequestParameter req ) throws PageException{}\n" +
"	/**\n" +
"	 * 出力情報の設定を行う。\n" +
"	 * @param from 遷移元ページ。直接呼ばれている場合はnullです。\n" +
"	 * @param req リクエスト内容。\n" +
"	 * @return 出力ページ。\n" +
"	 * @exception PageException 処理の継続が不可能(ブラウザには500を返す)。\n" +
"	 */\n" +
"	public Page outputMain( Page from, RequestParameter req ) throws PageException {\n" +
"		return this;\n" +
"	}\n" +
"	/**\n" +
"	 * 出力コンテントタイプ。\n" +
"	 * @return text/css\n" +
"	 */\n" +
"	public String getContentType() {\n" +
"		return \"text/css\";\n" +
"	}\n" +
"	/**\n" +
"	 * 更新日。\n" +
"	 * @return 更新日。\n" +
"	 */\n" +
"	public HTTPDate getLastModified() {\n" +
"		return css.getDate();\n" +
"	}\n" +
"	/**\n" +
"	 * 出力内容の取得。\n" +
"	 * @return ストリーム。\n" +
"	 * @exception PageException 処理の継続が不可能(ブラウザには500を返す)。\n" +
"	 */\n" +
"	public InputStream getInputStream() throws PageException {\n" +
"		try {\n" +
"			return css.getInputStream( getCharset() );\n" +
"		}\n" +
"		catch( Exception e ) {\n" +
"			throw new PageException( e );\n" +
"		}\n" +
"	}\n" +
"}\n" +
"\n" +
"";
	}
}
