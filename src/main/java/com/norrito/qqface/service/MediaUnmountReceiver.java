/*
 * Registered by DownloadService for unmount, eject, removal and bad-removal broadcasts. Any of
 * them stops the service with the download-failed message, and the resulting DownloadError also
 * clears its queue.
 */
package com.norrito.qqface.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrito.qqface.R;

class MediaUnmountReceiver extends BroadcastReceiver {
	final DownloadService service;

	MediaUnmountReceiver(DownloadService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.stopWithMessage(service.getString(R.string.umeng_common_download_failed), false);
	}
}
