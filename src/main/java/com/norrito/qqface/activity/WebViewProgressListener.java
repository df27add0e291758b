/*
 * Drives the activity's indeterminate progress spinner from web view events. A link mode change
 * turns it on, a finished page turns it off, and download requests are ignored.
 */
package com.norrito.qqface.activity;

import com.norrito.qqface.widget.WebViewListener;

	class WebViewProgressListener implements WebViewListener {
		final WebViewActivity activity;

		WebViewProgressListener(WebViewActivity a) {
			activity = a;
		}

		@Override
		public void onPageFinished() {
			activity.setSupportProgressBarIndeterminateVisibility(false);
		}

		@Override
		public void onDownloadRequested(String url) {
		}

		@Override
		public void onLinkModeChanged(boolean isExternal) {
			activity.setSupportProgressBarIndeterminateVisibility(true);
		}
	}
