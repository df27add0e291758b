/*
 * Downloads APK files and opens the system installer for them. startDownload first tries
 * DownloadManager and falls back to this service only when that path returns false. The fallback
 * pushes URLs onto a static stack that onStartCommand peeks; it then checks network and storage,
 * posts a progress notification and starts a download thread. Results come back through the
 * handler: DownloadComplete installs the file and restarts the service for any URL left, and every
 * error shows a toast, clears the queue and stops.
 */
package com.norrito.qqface.service;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.norrito.qqface.R;
import com.norrito.qqface.activity.PaintActivity;
import com.norrito.qqface.helper.AppUtils;
import com.umeng.a.g;

import common.util.NetworkType;
import common.util.NetworkUtil;
import common.util.UrlHasher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Stack;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DownloadService extends Service implements Handler.Callback {

	/**
	 * Shared by the static entry points and every service instance. onStartCommand works on the
	 * most recently pushed URL, and error paths empty the whole stack.
	 */
	private static Stack pendingUrls = new Stack();
	/**
	 * Set in onCreate and cleared in onDestroy. startDownload uses it to choose between starting a
	 * download and only queueing the URL.
	 */
	private static boolean serviceRunning = false;

	PendingIntent contentPendingIntent = null;
	String currentUrl = null;
	private String currentFileName = null;// 目标文件名

	NotificationManager notificationManager = null;
	Notification notification = null;
	boolean downloading = false;
	File downloadFile = null;

	// 提示回调
	DownloadCallback progressListener = new DownloadProgressListener(this);
	// 检测SD卡挂载卸载
	private final BroadcastReceiver mediaReceiver = new MediaUnmountReceiver(this);
	// 通知处理
	Handler handler = new Handler(this);

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		serviceRunning = true;
		registerMediaReceiver();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		serviceRunning = false;
		unregisterReceiver(mediaReceiver);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// An empty stack means nothing was queued by enqueueDownload or left for a completion
		// restart, so the service stops at once.
		if (pendingUrls == null || pendingUrls.size() <= 0) {
			// 没有任何下载任务, 停止服务
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}

		String url = (String) pendingUrls.peek();
		if (url == null) {
			// 无效url
			stopWithMessage(null, false);
			return super.onStartCommand(intent, flags, startId);
		}
		currentUrl = url;
		// The hash, not the URL, becomes the file name passed to getDownloadFile.
		currentFileName = UrlHasher.hash(currentUrl);

		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			// no network
			stopWithMessage(getString(R.string.fw_service_error_network_changed), false);
			return super.onStartCommand(intent, flags, startId);
		}

		// 检查是否存在有效的存储空间
		long availableStorage = getAvailableStorage();
		String error = null;
		if (!AppUtils.isExternalStorageMounted()) {
			error = getString(R.string.fw_service_error_storage);
		} else if ((availableStorage == -1) || (availableStorage < (3 * 1024 * 1024))) {
			error = getString(R.string.fw_service_error_storage_space);
		}
		if (error != null) {
			stopWithMessage(error, false);
			return super.onStartCommand(intent, flags, startId);
		}

		// start new thread with http request
		downloading = true;
		// 获取下载的文件对象
		downloadFile = getDownloadFile(currentFileName);
		// getDownloadFile returns null when external storage is not mounted.
		if (downloadFile == null) {
			stopWithMessage(getString(R.string.fw_service_error_storage), false);
		} else {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notification = new Notification();
			// we use a custom view for the notification, so we need our own expanded view
			notification.contentView = new RemoteViews(getApplication().getPackageName(), R.layout.fw_download_notification);
			// Sends a pending intent to PaintActivity if the user selects this notification
			// 设置在点击的通知在到通知栏上的动作
			Intent contentIntent = new Intent();
			contentIntent.setClass(getApplication().getApplicationContext(), PaintActivity.class);
			// FLAG_UPDATE_CURRENT reuses the pending intent for request code 0 and refreshes its
			// extras instead of creating another.
			contentPendingIntent = PendingIntent.getActivity(this, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			// set the notification's parameters
			notification.icon = R.drawable.notify_large_icon;
			notification.tickerText = getString(R.string.fw_service_message_download_start);
			notification.contentIntent = contentPendingIntent;// 要触发的程序

			// this is where we will put the progress
			notification.contentView.setProgressBar(R.id.down_m_progress, 100, 0, false);
			// 进度文字
			notification.contentView.setTextViewText(R.id.down_m_progress_text, "0%");

			// Id 11 is shared with DownloadProgressListener. Cancelling first removes any entry
			// left from an earlier download before the fresh one is shown.
			notificationManager.cancel(11);
			notificationManager.notify(11, notification);

			new DownloadThread(this).start();

			g.a(this, "app_download", currentUrl);
		}

		return super.onStartCommand(intent, flags, startId);
	}

	// ===========================================================
	// Public
	// ===========================================================

	/**
	 * 获取下载的文件
	 */
	public static File getDownloadFile(String url) {
		// The argument is the hashed URL. A hash of abc yields Downloads/ssfile__abc.apk, the name
		// tryDownloadManager requests and FileDownloadReceiver checks for. Returns null when
		// external storage is not mounted.
		File f = null;
		if (AppUtils.isExternalStorageMounted()) {
			File filePath = null;
			try {
				filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			} catch (Exception e) {
				// If the public directory lookup throws, a Download folder at the storage root is
				// used instead.
				filePath = new File(Environment.getExternalStorageDirectory(), "Download");
			}
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			url = url + ".apk";
			f = new File(filePath, "ssfile__" + url);
		}
		return f;
	}

	public static void installApk(Context context, File file) {
		try {
			Uri packageURI = Uri.fromFile(file);
			Intent viewAPKIntent = new Intent(Intent.ACTION_VIEW);
			// The new-task flag lets this run from non-activity contexts such as
			// FileDownloadReceiver. Any failure is only printed.
			viewAPKIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			viewAPKIntent.setDataAndType(packageURI, "application/vnd.android.package-archive");
			context.startActivity(viewAPKIntent);
			// 记录安装包
			g.a(context, "app_install", AppUtils.getApkPackageName(context, file.getAbsolutePath()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载文件
	 */
	public static void startDownload(Context context, String url) {
		// tryDownloadManager returns true when it has enqueued the request, installed an existing
		// valid file or reported a missing network. Only a false result runs the service path
		// below.
		if (tryDownloadManager(context, url)) {
			return;
		}
		String hashedUrl = UrlHasher.hash(url);
		// The duplicate check compares the raw URL held in the stack.
		if (pendingUrls.contains(url)) {
			// this url is already scheduled for download
			Toast.makeText(context, context.getString(R.string.fw_service_message_download_start), Toast.LENGTH_SHORT).show();
		} else if (!serviceRunning) {
			File downloadFile = getDownloadFile(hashedUrl);
			if (downloadFile != null) {
				// An existing file is installed if it parses as a package. Otherwise it is deleted
				// so the download starts from nothing.
				if (downloadFile.exists()) {
					if (isValidApk(context, downloadFile.getAbsolutePath())) {
						installApk(context, downloadFile);
						return;
					} else {
						downloadFile.delete();
					}
				}
				// On Wi-Fi the download is queued at once. On other networks it is queued only
				// when the dialog's OK button is pressed, through InstallClickListener; cancel
				// does nothing.
				if (NetworkUtil.getNetworkType(context) == NetworkType.wifi) {
					enqueueDownload(context, url);
				} else {
					// show message about wifi if we're not on wifi currently
					new AlertDialog.Builder(context).setMessage(context.getString(R.string.fw_service_title)).setPositiveButton(context.getString(R.string.fw_ok), new InstallClickListener(context, url)).setNegativeButton(context.getString(R.string.fw_cancel), null).show();
				}
			} else {
				Toast.makeText(context, context.getString(R.string.fw_service_error_storage), Toast.LENGTH_SHORT).show();
			}

		} else {
			// While a download runs, the URL only joins the stack. The DownloadComplete case
			// restarts the service while the stack is non-empty, and peek then returns this URL.
			pendingUrls.push(url);
			// inform user that another file is already downloading
			Toast.makeText(context, context.getString(R.string.fw_service_message_download_only_one), Toast.LENGTH_SHORT).show();
		}
	}

	// ===========================================================
	// UI
	// ===========================================================

	void stopWithMessage(String message, boolean hideNotification) {
		// 发送消息提示
		Message msg = handler.obtainMessage();
		// The error goes through the handler, so the toast and queue clearing happen in
		// handleMessage.
		msg.what = DownloadError;
		Bundle b = new Bundle();
		b.putString("msg", message);
		msg.setData(b);
		handler.sendMessage(msg);
		stopSelf();
	}

	// ===========================================================
	// Callback
	// ===========================================================

	/**
	 * 下载
	 * 
	 * @param url
	 *            下载路径
	 * @param outFile
	 *            输出文件
	 * @param resume
	 *            是否续传
	 * @param callback
	 *            回调
	 */
	static long downloadToFile(String url, File outFile, boolean resume, DownloadCallback callback) {
		// Streams url into outFile and returns the number of bytes read. Without resume, any
		// existing file is deleted. With resume, the file's length is sent as the Range start and
		// new data is appended.
		try {
			long readBytes = 0;
			int existingLength = 0;
			if (!resume && outFile.exists() && outFile.isFile()) {
				outFile.delete();
			}
			if (resume && outFile.exists()) {
				FileInputStream fin = null;
				try {
					fin = new FileInputStream(outFile);
					// available() on a fresh stream stands in for the partial file's length, so
					// 1048576 bytes already written sends bytes=1048576-.
					existingLength = fin.available();
				} finally {
					if (fin != null) {
						fin.close();
					}
				}
			}
			OutputStream os = null;
			InputStream is = null;
			try {
				HttpGet get = new HttpGet(url);
				if (existingLength > 0) {
					get.addHeader("RANGE", "bytes=" + existingLength + "-");
				}
				HttpParams httpParameters = new BasicHttpParams();
				// The connect timeout is 10 seconds and the read timeout is 40 seconds, both given
				// in milliseconds.
				HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 40000);
				HttpClient client = new DefaultHttpClient(httpParameters);
				HttpResponse res = client.execute(get);
				// Any status other than 200 throws an IOException naming the code. The finally
				// block still closes any opened stream.
				if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					is = res.getEntity().getContent();
					long totalSize = res.getEntity().getContentLength();

					// 数据是压缩过的，需要解压
					Header ceheader = res.getFirstHeader("Content-Encoding");
					// A gzip-encoded body is unwrapped, so the file receives decompressed bytes.
					if (ceheader != null && ceheader.getValue().equalsIgnoreCase("gzip")) {
						is = new GZIPInputStream(is);
					}
					os = new FileOutputStream(outFile, resume);
					byte[] buff = new byte[8192];
					int percent = 0;
					int cnt = 0;
					int lastPercent = 0;
					while ((cnt = is.read(buff)) > 0) {
						os.write(buff, 0, cnt);
						os.flush();
						readBytes += cnt;
						if (callback != null) {
							percent = (int) (readBytes * 100 / totalSize);
							// The callback fires only when the integer percent changes. For
							// example, 262144 of 5242880 bytes gives 26214400 / 5242880 = 5.
							if (lastPercent != percent) {
								lastPercent = percent;
								callback.onProgress(percent, readBytes, totalSize);
							}
						}
					}
					if (readBytes < 0) {
						readBytes = 0;
					}
				} else {
					throw new IOException("HTTP " + res.getStatusLine().getStatusCode());
				}

			} finally {
				if (os != null) {
					os.close();
				}
				if (is != null) {
					is.close();
				}
			}
			// onComplete runs only after both streams close without an exception.
			if (callback != null) {
				callback.onComplete();
			}
			return readBytes;
		} catch (Throwable t) {
			// rethrowUnchecked never returns. The throw here only tells the compiler this branch
			// ends, so checked exceptions reach the caller undeclared.
			throw rethrowUnchecked(t);
		}
	}

	private static boolean tryDownloadManager(Context context, String url) {
		// DownloadManager is used only on Gingerbread and later. Older releases return false
		// straight away.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			String hashedUrl = UrlHasher.hash(url);
			File downloadFile = getDownloadFile(hashedUrl);
			// Same reuse rule as startDownload: a valid existing file is installed and counts as
			// handled, and an invalid one is deleted.
			if (downloadFile != null && downloadFile.exists()) {
				if (isValidApk(context, downloadFile.getAbsolutePath())) {
					installApk(context, downloadFile);
					return true;
				} else {
					downloadFile.delete();
				}
			}
			try {
				// With no network this returns true, so startDownload does not fall back to the
				// service.
				if (!NetworkUtil.isNetworkAvailable(context)) {
					Toast.makeText(context, context.getString(R.string.fw_service_error_network_changed), Toast.LENGTH_SHORT).show();
					return true;
				}
				DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
				// Both mobile and Wi-Fi networks are allowed here, unlike the service path, which
				// asks first off Wi-Fi.
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
				try {
					// The destination follows the getDownloadFile naming so FileDownloadReceiver
					// recognises the result. If setting it throws, the request keeps the system's
					// default destination.
					request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ssfile__" + hashedUrl + ".apk");
				} catch (Exception e) {
				}
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					request.setShowRunningNotification(true);
				} else {
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				}
				dManager.enqueue(request);
				g.a(context, "app_download", url);
				Toast.makeText(context, context.getString(R.string.fw_service_message_download_start), Toast.LENGTH_SHORT).show();
				return true;
			} catch (Exception e) {
				// Any failure while building or enqueueing the request returns false, so the
				// service path takes over.
				return false;
			}
		}
		return false;
	}

	public static boolean isValidApk(Context context, String apkFilePath) {
		try {
			// A non-null PackageInfo means the package manager could parse the file. Both a null
			// result and an exception count as invalid.
			PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
			return packageInfo != null;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	static void enqueueDownload(Context context, String url) {
		// The push must come before startService, because onStartCommand stops at once on an empty
		// stack and otherwise peeks this URL.
		pendingUrls.push(url);
		Intent intent = new Intent();
		intent.setClass(context, DownloadService.class);
		context.startService(intent);
	}

	/**
	 * 注册SD卡监听
	 */
	private void registerMediaReceiver() {
		IntentFilter f = new IntentFilter();
		f.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		f.addAction(Intent.ACTION_MEDIA_EJECT);
		f.addAction(Intent.ACTION_MEDIA_REMOVED);
		f.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		// Media broadcasts carry a file: data URI, and a filter without a data scheme would not
		// match them.
		f.addDataScheme("file");
		registerReceiver(mediaReceiver, f);
	}

	public long getAvailableStorage() {
		long storage = -1;
		if (AppUtils.isExternalStorageMounted()) {
			try {
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				long availableBlocks = stat.getAvailableBlocks();
				// Free bytes are available blocks times block size. For example, 1000 blocks of
				// 4096 bytes give 4096000, above the 3 MB floor. The value stays -1 when storage
				// is unmounted or StatFs fails.
				storage = availableBlocks * blockSize;
			} catch (Exception e) {
			}
		}
		return storage;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			// Code -1 marks a failure. stopWithMessage posts a DownloadError whose toast shows the
			// generic download-failed text, and that case clears the queue again.
			case -1 :
				stopWithMessage(getString(R.string.umeng_common_download_failed), false);
				pendingUrls.clear();
				stopSelf();
				return true;

			case DownloadComplete :
				try {
					Uri packageURI = Uri.fromFile(downloadFile);
					Intent viewAPKIntent = new Intent(Intent.ACTION_VIEW);
					viewAPKIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					viewAPKIntent.setDataAndType(packageURI, "application/vnd.android.package-archive");
					startActivity(viewAPKIntent);
					// 记录安装包
					g.a(this, "app_install", AppUtils.getApkPackageName(this, downloadFile.getAbsolutePath()));
				} catch (Exception e) {
					e.printStackTrace();
				}

				notificationManager.cancel(11);
				// The finished URL is removed. If others remain, the service stops and is started
				// again so onStartCommand takes the next one.
				pendingUrls.remove(currentUrl);
				if (pendingUrls.size() > 0) {
					stopSelf();
					Intent intent = new Intent();
					intent.setClass(this, DownloadService.class);
					startService(intent);
				} else {
					pendingUrls.clear();
					stopSelf();
				}
				return true;

			case DownloadError :
				// A null message, as from an invalid URL, skips the toast.
				if (msg.getData() != null && msg.getData().getString("msg") != null) {
					Toast.makeText(this, msg.getData().getString("msg"), Toast.LENGTH_SHORT).show();
				}
				pendingUrls.clear();
				stopSelf();
				return true;
		}
		return false;
	}

	// 将受检异常原样抛出, 无需在方法签名中声明
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original object is thrown unchanged. The
		// RuntimeException return type exists only so callers can write throw.
		throw (T) thrown;
	}

	static final int DownloadComplete = 0;
	static final int DownloadError = 2;

}
