/*
 * Downloads the service's currentUrl into its downloadFile on this thread, and only while external
 * storage is mounted; otherwise the thread ends without doing anything.
 */
package com.norrito.qqface.service;

import android.os.Message;

import com.norrito.qqface.helper.AppUtils;

class DownloadThread extends Thread {
	final DownloadService service;

	DownloadThread(DownloadService service) {
		this.service = service;
	}

	public void run() {
		if (AppUtils.isExternalStorageMounted())
			try {
				DownloadService.downloadToFile(service.currentUrl,
						service.downloadFile, false,
						service.progressListener);
			} catch (Exception e) {
				// Any exception is sent to the service's handler as a message whose what is -1.
				Message msg = service.handler.obtainMessage();
				msg.what = -1;
				service.handler.sendMessage(msg);
				e.printStackTrace();
			}
	}
}
