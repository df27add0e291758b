package com.norrito.qqface.widget;

public abstract interface WebViewListener {
	public abstract void onDownloadRequested(String paramString);

	public abstract void onLinkModeChanged(boolean paramBoolean);

	public abstract void onPageFinished();
}
