package com.norrito.qqface.activity;

import android.os.Bundle;
import android.view.Window;

import com.norrito.qqface.R;
import com.norrito.qqface.widget.MyWebView;

public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_web);
		getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		MyWebView webView = (MyWebView) findViewById(R.id.mywebview);
		webView.setCallback(new WebViewProgressListener(this), false);
		webView.setWebChromeClient(new WebChromeTitleClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
		setSupportProgressBarIndeterminateVisibility(true);
	}
}
