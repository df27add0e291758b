package com.norrito.qqface.service;

import android.os.Environment;
import android.os.Message;

class DownloadThread extends Thread {
	final DownloadService service;

	DownloadThread(DownloadService paramDownloadService) {
		this.service = paramDownloadService;
	}

	public void run() {
		if (Environment.getExternalStorageState().equals("mounted"))
			try {
				DownloadService.downloadToFile(service.currentUrl,
						service.downloadFile, false,
						service.progressListener);
			} catch (Exception e) {
				Message localMessage = service.handler.obtainMessage();
				localMessage.what = -1;
				service.handler.sendMessage(localMessage);
				e.printStackTrace();
			}
	}
}
