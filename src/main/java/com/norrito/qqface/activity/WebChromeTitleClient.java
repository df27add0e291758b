/*
 * Shows each page title the web view reports in the activity's action bar. Null titles leave the
 * current title unchanged.
 */
package com.norrito.qqface.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeTitleClient extends WebChromeClient {
	final WebViewActivity activity;

	WebChromeTitleClient(WebViewActivity a) {
		activity = a;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (title != null)
			activity.getSupportActionBar().setTitle(title);
	}
}
