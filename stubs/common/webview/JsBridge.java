// Replacement for the maker's web view library: the object pages reach as "AndroidClient"; it exposes no calls.
package common.webview;

import android.content.Context;
import android.webkit.WebView;

public class JsBridge {
	final Context context;
	final WebView webView;

	public JsBridge(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
	}
}
