/*
 * Handles page events for MyWebView. It answers requests to a few ad hosts with a short text body
 * instead of loading them, hands .apk links to DownloadService, and opens other links either in
 * the same view or through AppUtils.openWebView, depending on the view's externalLinks flag. Each
 * path tells the view's WebViewListener what happened when one is set.
 */
package com.norrito.qqface.widget;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrito.qqface.helper.AppUtils;
import com.norrito.qqface.service.DownloadService;

import java.io.ByteArrayInputStream;

class MyWebViewClient extends WebViewClient {
    final MyWebView webView;

    MyWebViewClient(MyWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.webView.callback != null)
            this.webView.callback.onPageFinished();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Before Honeycomb this returns null, which lets the WebView load the resource normally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The blocked response's body is "[blocked " plus the URL plus "]", so the page gets
            // that text in place of the ad.
            if ((!TextUtils.isEmpty(url))
                    && ((url.contains("googlesyndication.com"))
                            || (url.contains("cpro.baidu")) || (url
                                .contains("eiv.baidu"))))
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(
                        new StringBuilder().append("[blocked ").append(url).append("]")
                                .toString().getBytes()));
            return super.shouldInterceptRequest(view, url);
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(".apk")) {
                DownloadService.startDownload(this.webView.context, url);
                if (this.webView.callback != null)
                    this.webView.callback.onDownloadRequested(url);
            } else {
                if (this.webView.externalLinks)
                    AppUtils.openWebView(this.webView.context, url, url);
                else {
                    view.loadUrl(url);
                    if (this.webView.callback != null)
                        this.webView.callback.onLinkModeChanged(this.webView.externalLinks);
                }

            }

        }
        // Returning true tells the WebView not to load the URL itself, because every branch above
        // has already chosen where it goes; an empty URL is therefore dropped.
        return true;
    }
}
