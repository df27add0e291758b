/*
 * Positive-button handler for the non-Wi-Fi dialog in startDownload. A click queues the captured
 * URL through enqueueDownload, whatever button index is passed.
 */
package com.norrito.qqface.service;

import android.content.Context;
import android.content.DialogInterface;

final class InstallClickListener implements DialogInterface.OnClickListener {
	final Context context;
	final String url;

	InstallClickListener(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DownloadService.enqueueDownload(context, url);
	}
}
