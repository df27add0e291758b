/*
 * Static helpers that turn Android screen, storage, clipboard, package and bitmap queries into
 * plain values, and launch market, browser, share, web-view and download screens from any Context.
 * Most launchers add NEW_TASK so a non-Activity context can start them. Most also swallow
 * exceptions, so a failed launch ends silently instead of reaching the caller. Where a package id
 * is needed for this app itself, it is written out in the code.
 */
package com.norrito.qqface.helper;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.norrito.qqface.R;
import com.norrito.qqface.activity.WebViewActivity;
import com.norrito.qqface.service.DownloadService;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AppUtils {

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
	
	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
	 * 0.5 = 5.0, which becomes 5.
	 */
	public static int dpToPx(Context context, float dpValue) {
    	float scale = context.getResources().getDisplayMetrics().density;
    	return (int) (dpValue * scale + 0.5f);
    }

	/**
	 * Returns def for null or empty text, and for anything Long.parseLong rejects, such as "12a"
	 * or a value outside the long range.
	 */
	public static long parseLongOrDefault(String s, long def) {
		long i = def;
		if (!TextUtils.isEmpty(s)) {
			try {
				i = Long.parseLong(s);
			} catch (Exception e) {
			}
		}
		return i;
	}
	
	//打开本应用在market页面
	public static void openAppMarket(Context context) {
		// If no app handles market: URIs, startActivity throws and a short toast is shown instead.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);  
		    intent.setData(Uri.parse("market://details?id=" + "com.norrito.qqface"));  
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, context.getString(R.string.no_market_tip),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	//指定包名, 打开指定market页面
	public static void openMarket(Context context, String packageName) {
		// Same launch as openAppMarket but for any package, and a failure is dropped without any
		// message.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);  
		    intent.setData(Uri.parse("market://details?id=" + packageName));  
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    context.startActivity(intent);
		} catch (Exception e) {

		}
	}

	public static void openWebView(Context context,String title,String url) {
		// Passes the values as "title" and "url" extras. NEW_TASK, as in the other launchers, lets
		// this start from a non-Activity context.
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("title",title);
		intent.putExtra("url",url);
		context.startActivity(intent);
	}
	
	//外部存储是否可用
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	//回收图片
	public static boolean recycleBitmap(Bitmap bitmap) {
		// Returns true only when this call did the recycling; a null or already-recycled bitmap
		// gives false.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			return true;
		}
		return false;
	}
	
	//时间戳格式化
	public static String formatTimestamp() {
		// Builds the string from the current time with no spaces or colons; saveBitmapToGallery
		// uses it in image file names.
		return DateFormat.format("yyyyMMdd_kkmmss", new Date()).toString();
	}
	
	//判断图片是否可用
	public static boolean isBitmapAlive(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			return true;
		}
		return false;
	}
	
	public static String readClipboardText(Context context) {
		// The content ClipboardManager is tried first. If its class can't be loaded, the older
		// android.text ClipboardManager is fetched under the same "clipboard" service name. Null
		// clipboard text gives an empty string; other text is trimmed.
		try {
			//系统剪切板
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
			return clipboard.getText() != null ? clipboard.getText().toString().trim() : "";
		} catch (NoClassDefFoundError error) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService("clipboard");
			return clipboard.getText() != null ? clipboard.getText().toString().trim() : "";
		}
	}
	
	public static void openUri(Context context, String uri) {
		try {
			Uri uri2 = Uri.parse(uri);
			Intent it = new Intent(Intent.ACTION_VIEW, uri2);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		} catch (Exception e) {
			
		}
	}
	
	//分享图片
	public static void shareImage(Context context, String filePath, String text) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			//添加图片
			if( !TextUtils.isEmpty(filePath)) {
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filePath));
			}
			//标题
			intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
			//正文内容
			intent.putExtra(Intent.EXTRA_TEXT, text);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			//自定义弹出选择框标题
			context.startActivity(Intent.createChooser(intent, context.getString(R.string.switch_girl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));	 
		} catch (Exception e) {
			
		}
	}
	//渠道
	public static String getUmengChannel(Context context) {
		String channel = "";
		try {
			// 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled in. A
			// missing key leaves the empty string.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.norrito.qqface", 128);
			if ((info != null) && (info.metaData != null)) {
				Object value = info.metaData.get("UMENG_CHANNEL");
				if (value != null)
					channel = value.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}
	//市场
	public static void openInAllMarkets(Context context, String pkgName) {
		try {
			// Queries every activity that can show this app's market page and starts each one.
			// Each start has its own try, so one failure doesn't stop the rest.
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("market://details?id=com.norrito.qqface"));
			PackageManager packageManager = context.getPackageManager();
			List list = packageManager.queryIntentActivities(intent, 0);
			if ((list != null) && (list.size() > 0)) {
				for (int i = 0; i < list.size(); ++i) {
					ResolveInfo resolveInfo = (ResolveInfo) list.get(i);
					Intent marketIntent = new Intent("android.intent.action.VIEW");
					marketIntent.setData(Uri.parse("market://details?id=com.norrito.qqface"));
					marketIntent.setPackage(resolveInfo.activityInfo.packageName);
					try {
						context.startActivity(marketIntent);
					} catch (Exception e) {
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public static String getAppVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String str = "";
		try {
			str = packageManager.getPackageInfo("com.norrito.qqface", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return str;
	}
	
	public static String getApkPackageName(Context context, String apkPath) {
		String str = "";
		try {
			// Parses the archive at apkPath without installing it. A missing or unreadable file
			// yields null info and so an empty string.
			PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 1);
			if (packageInfo != null)
			  str = packageInfo.applicationInfo.packageName;
		} catch (Exception e) {
		}
		return str;
	}
	
	public static boolean isAppInstalled(Context context, String packagename) {
		if (TextUtils.isEmpty(packagename))
		  return false;
		try {
		  // Walks the installed packages until a name matches. Running out of packages returns
		  // false; a match leaves the loop and returns true.
		  Iterator iterator = context.getPackageManager().getInstalledPackages(0).iterator();
		  do {
		      if (!iterator.hasNext())
		        return false;
		  } while (!packagename.equals(((PackageInfo)iterator.next()).packageName));
		  return true;
		} catch (Exception e) {
			
		}
		return false;
	}

	public static boolean launchApp(Context context, String packageName) {
		if (!TextUtils.isEmpty(packageName)) {
			try {
				// A package with no launcher activity gives a null intent and so false. True means
				// only that startActivity didn't throw.
				Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
				if (intent != null) {
					context.startActivity(intent);
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	public static void openUrlOrDownload(Context context, String url) {
		try {
			// URLs ending in .apk go to DownloadService; anything else opens in a viewer picked
			// from a chooser titled "打开" ("open"). A null url throws inside the try and is
			// ignored.
			if (url.endsWith(".apk")) {	
				DownloadService.startDownload(context,url);
			} else {
				Uri uri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(Intent.createChooser(it,"打开"));
			}
		} catch (Exception e) {
		}
	}
}
