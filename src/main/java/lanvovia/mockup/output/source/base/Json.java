/*
 * Supplies the source text of an abstract page class that answers asynchronous requests with JSON.
 * getFileByte returns one fixed string and leaves the tokens #1 and #x in place for the package
 * and the superclass. In the emitted class, a subclass implements the one-argument outputMain to
 * give a fixed reply. The two-argument outputMain calls it and stores the result in the data
 * field. getContentType and getInputStream later read that field and the Opera flag to build the
 * response, so outputMain has to run before them.
 */
package lanvovia.mockup.output.source.base;

import lanvovia.mockup.Output;

/**
 * JSON非同期通信ページのソース雛形。
 */
public class Json extends Output {
	/**
	 * 生成するソースファイルの内容を返す。
	 * @return ソースの雛形。
	 */
	@Override
	protected String getFileByte() {
		// In the emitted outputMain, data is cleared first, so a request with neither a subclass
		// reply nor a "key" parameter falls back to the body {}. A non-null reply from the
		// subclass wins; otherwise the first value of "key" is looked up with Ajax.get in the
		// request's session. When the first User-Agent value contains "Opera", the content type is
		// text/html instead of text/javascript+json, both declared as utf-8. The body string is
		// encoded with getBytes("utf-8"), and an encoding failure is rethrown as a PageException.
		return
"// Lanvovia generated this source file.\n" +
"package #1.#x;\n" +
"\n" +
"import lanvovia.*;\n" +
"import lanvovia.supervisor.*;\n" +
"import lanvovia.ajax.*;\n" +
"import java.io.*;\n" +
"\n" +
"/**\n" +
" * JSON非同期通信。\n" +
" */\n" +
"public abstract class Json extends #1.SuperPage implements Downloadable {\n" +
"	/**\n" +
"	 * クライアントの取得キーを表すパラメータ。\n" +
"	 */\n" +
"	protected static final String\tKEY = \"key\";\n" +
"	private boolean	opera_f = false;\n" +
"	private JSON	data;\n" +
"	/**\n" +
"	 * コンストラクタ。\n" +
"	 */\n" +
"	public Json() {\n" +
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
"		return PageType.LANVOVIA_JSON;\n" +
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
"	 * @return lanvovia.json.na\n" +
"	 */\n" +
"	public String getAliasURI() {\n" +
"		return \"lanvovia.json.na\";\n" +
"	}\n" +
"	/**\n" +
"	 * 出力情報のハンドリングを行う。\n" +
"	 * リクエストに応じて、固定のレスポンスを生成したい時はnull以外を返して下さい。\n" +
"	 * nullを返すと、Ajaxクラスにキューイングされたものを使用します。\n" +
"	 * @param req リクエスト内容。\n" +
"	 * @return レスポンスするインスタンス。null可。\n" +
"	 */\n" +
"	protected abstract Serializable outputMain( RequestParameter req ) throws PageException;\n" +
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
"		data = null;\n" +
"		Serializable	spot = outputMain( req );\n" +
"		if ( spot != null ) {\n" +
"			data = new JSON( spot );\n" +
"		}\n" +
"		else {\n" +
"			RequestItem	item = req.getItem( KEY );\n" +
"			if ( item == null )	return this;\n" +
"			data = Ajax.get( req.getSession(), item.getValue( 0 ) );\n" +
"		}\n" +
"		String[]	ua = req.getHeader( \"User-Agent\" );\n" +
"		if ( ua != null ) {\n" +
"			opera_f = ua[0].indexOf( \"Opera\" ) != -1;\n" +
"		}\n" +
"		return this;\n" +
"	}\n" +
"	/**\n" +
"	 * 出力コンテントタイプ。\n" +
"	 * @return text/javascript+json; charset=utf-8\n" +
"	 */\n" +
"	public String getContentType() {\n" +
"		return opera_f?\n" +
"			\"text/html; charset=utf-8\":\n" +
"			\"text/javascript+json; charset=utf-8\";\n" +
"	}\n" +
"	/**\n" +
"	 * 出力内容の取得。\n" +
"	 * @return ストリーム。\n" +
"	 * @exception PageException 処理の継続が不可能(ブラウザには500を返す)。\n" +
"	 */\n" +
"	public InputStream getInputStream() throws PageException {\n" +
"		String	ret = \"{}\";\n" +
"		if ( data != null ) {\n" +
"			ret = data.toString();\n" +
"		}\n" +
"		try {\n" +
"			return new ByteArrayInputStream( ret.getBytes( \"utf-8\" ) );\n" +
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
