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

    MyWebViewClient(MyWebView paramMyWebView) {
        this.webView = paramMyWebView;
    }

    @Override
    public void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
        if (this.webView.callback != null)
            this.webView.callback.onPageFinished();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView paramWebView, String paramString) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if ((!TextUtils.isEmpty(paramString))
                    && ((paramString.contains("googlesyndication.com"))
                            || (paramString.contains("cpro.baidu")) || (paramString
                                .contains("eiv.baidu"))))
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(
                        new StringBuilder().append("[blocked ").append(paramString).append("]")
                                .toString().getBytes()));
            return super.shouldInterceptRequest(paramWebView, paramString);
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        if (!TextUtils.isEmpty(paramString)) {
            if (paramString.contains(".apk")) {
                DownloadService.startDownload(this.webView.context, paramString);
                if (this.webView.callback != null)
                    this.webView.callback.onDownloadRequested(paramString);
            } else {
                if (this.webView.externalLinks)
                    AppUtils.openWebView(this.webView.context, paramString, paramString);
                else {
                    paramWebView.loadUrl(paramString);
                    if (this.webView.callback != null)
                        this.webView.callback.onLinkModeChanged(this.webView.externalLinks);
                }

            }

        }
        return true;
    }
}
