/*
 * Passes download callbacks on to DownloadService's notification, reading and changing the
 * service's package-visible fields directly. Both methods repost notification id 11, the id the
 * service uses, so the same entry is updated in place.
 */
package com.norrito.qqface.service;

import android.app.Notification;
import android.os.Message;
import android.view.View;

import com.norrito.qqface.R;

import java.text.DecimalFormat;

class DownloadProgressListener implements DownloadCallback {
	final DownloadService service;

	DownloadProgressListener(DownloadService service) {
		this.service = service;
	}

	@Override
	public void onComplete() {
		// 完成时设置
		service.notification.contentView.setViewVisibility(R.id.app_upgrade_progressblock, View.GONE);
		// 全部下载完成了, 设置为下载完成
		service.notification.defaults = Notification.DEFAULT_SOUND;
		service.notification.contentIntent = service.contentPendingIntent;

		service.notification.contentView.setTextViewText(R.id.down_m_progress_text, service.getString(R.string.fw_service_message_download_finish));
		service.notificationManager.notify(11, service.notification);

		// double check if file has been written
		if (service.downloadFile.exists() && service.downloadFile.isFile()) {
			Message msg = service.handler.obtainMessage();
			msg.what = DownloadService.DownloadComplete;
			service.handler.sendMessage(msg);
		}
	}

	@Override
	public void onProgress(int percent, long readBytes, long totalSize) {
		DecimalFormat df = new DecimalFormat("#.##");
		// Sizes are printed in units of 1024*1024 bytes with up to two decimals. 2621440 of
		// 5242880 bytes at 50 percent gives 50%(2.5M/5M).
		String mRead = df.format(((double) readBytes) / (1024 * 1024));
		String mTotal = df.format(((double) totalSize) / (1024 * 1024));
		// Updates are dropped unless the service has marked itself as downloading.
		if (service.downloading) {
			// 下载中
			service.notification.contentView.setProgressBar(R.id.down_m_progress, 100, percent, false);
			service.notification.contentView.setTextViewText(R.id.down_m_progress_text, percent + "%" + "(" + mRead + "M/" + mTotal + "M" + ")");
			service.notificationManager.notify(11, service.notification);
		}
	}
}
