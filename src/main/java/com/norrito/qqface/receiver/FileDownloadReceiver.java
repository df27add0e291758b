/*
 * Handles two DownloadManager broadcasts. When a download finishes, it looks up the entry by id
 * and opens the installer only for a successful file whose path has the ssfile__ prefix and .apk
 * suffix that DownloadService gives its files. When a download notification is clicked, it opens
 * the system download list.
 */
package com.norrito.qqface.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.norrito.qqface.service.DownloadService;
import com.umeng.a.g;

import java.io.File;

/**
 * 下载管理接收器
 */
public class FileDownloadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
			// 下载完成
			long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			// If the id extra is missing, the -1 default comes back and the broadcast is skipped.
			if (downloadApkId > -1) {
				try {
					DownloadManager.Query query = new DownloadManager.Query();
					DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
					query.setFilterById(downloadApkId);
					Cursor cur = dManager.query(query);
					if (cur.moveToFirst()) {
						int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_STATUS);
						if (DownloadManager.STATUS_SUCCESSFUL == cur.getInt(columnIndex)) {
							columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
							Uri uri = Uri.parse(cur.getString(columnIndex));
							if (uri != null) {
								String apkPath = uri.getPath();
								if (apkPath != null) {
									// The name check limits installing to files named by
									// DownloadService.getDownloadFile or requested by
									// tryDownloadManager, not to any download that completes.
									if (apkPath.contains("ssfile__") && apkPath.endsWith(".apk")) {
										DownloadService.installApk(context, new File(apkPath));
									}
								}
							}
						}
					}
					cur.close();
				} catch (Exception e) {
					// Any exception during the lookup is printed and ends handling of this
					// broadcast.
					e.printStackTrace();
				}
			}
		} else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
			// 点击下载通知
			g.a(context, "app_download_notification_click");
			// 打开下载列表
			try {
				Intent viewDownloadsIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
				viewDownloadsIntent.addCategory(Intent.CATEGORY_DEFAULT);
				// A receiver context is not an activity, so starting one needs the new-task flag.
				// If no activity handles the intent, the exception is swallowed.
				viewDownloadsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(viewDownloadsIntent);
			} catch (Exception e) {
				// ignore
			}
		}
	}
}
