/*
 * Callbacks from MyWebViewClient for downloads, in-view navigation and page loads.
 */
package com.norrito.qqface.widget;

public interface WebViewListener {
	void onDownloadRequested(String url);

	void onLinkModeChanged(boolean isExternal);

	void onPageFinished();
}
