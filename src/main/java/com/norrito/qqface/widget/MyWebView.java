/*
 * A WebView with JavaScript, DOM storage, zoom controls and wide-viewport fitting turned on, whose
 * link handling and page events go through MyWebViewClient. The client reads context, callback and
 * externalLinks from this view, so setCallback changes how links clicked afterwards are opened.
 * Every constructor runs init, which applies the settings, attaches the client and exposes a
 * JsBridge to page scripts under the name AndroidClient.
 */
package com.norrito.qqface.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebViewClient;

import common.webview.JsBridge;
import common.webview.WebViewEx;

public class MyWebView extends WebViewEx {
	
	Context context;
	WebViewListener callback = null;
	boolean externalLinks = false;
	
	/**
	 * Built with the field initializers, before any constructor body runs, so init can attach it.
	 */
	private WebViewClient webViewClient = new MyWebViewClient(this);
	
	public MyWebView(Context context) {
		super(context);
		init(context);
	}
	
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void initSettings() {
	      getSettings().setJavaScriptEnabled(true);  
	      getSettings().setLoadsImagesAutomatically(true); 
	      //启用内置缩放装置
	      getSettings().setSupportZoom(true);
	      //显示内置缩放装置
	      getSettings().setBuiltInZoomControls(true);
	      getSettings().setDomStorageEnabled(true);
	      getSettings().setUseWideViewPort(true);
	      //自适应屏幕
	      getSettings().setLoadWithOverviewMode(true);
	      setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); 
	}

	private void init(Context context) {
		this.context = context;
		initSettings();
        setWebViewClient(webViewClient);// 监听各种事件
        addJavascriptInterface(new JsBridge(context, this), "AndroidClient");
	}
	
	public void setCallback(WebViewListener listener, boolean externalLinks) {
		this.callback = listener;
		this.externalLinks = externalLinks;
	}

}
