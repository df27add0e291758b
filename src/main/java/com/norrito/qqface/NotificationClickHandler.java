/*
 * Handles taps on push notifications. A custom action carries a JSON payload whose optional
 * content, package and method keys are copied into a BannerAction, which is then run. A URL action
 * either starts a download over Wi-Fi or falls back to the superclass's default URL handling.
 */
package com.norrito.qqface;

import android.content.Context;
import android.text.TextUtils;

import com.norrito.qqface.helper.BannerAction;
import com.norrito.qqface.service.DownloadService;
import com.umeng.a.g;
import com.umeng.message.UmengNotificationClickHandler;

import common.util.NetworkType;
import common.util.NetworkUtil;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
class NotificationClickHandler extends UmengNotificationClickHandler {
	final Application app;

	NotificationClickHandler(Application app) {
		this.app = app;
	}

	@Override
	public void dealWithCustomAction(Context context, com.umeng.message.a.a_2 msg) {
		// Any parse or type error, such as a non-integer method, is caught and printed, so a bad
		// payload does nothing further.
		try {
			JSONObject json = new JSONObject(msg.l);
			if (json != null) {
				BannerAction action = new BannerAction();
				if (json.has("content")) {
					action.setContent(json.getString("content"));
				}
				if (json.has("package")) {
					action.setPackageName(json.getString("package"));
				}
				if (json.has("method")) {
					action.setMethod(json.getInt("method"));
				}
				action.performAction(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@SuppressWarnings("static-access")
	@Override
	public void openUrl(Context context, com.umeng.message.a.a_2 msg) {
		// Null or whitespace-only values are ignored. A download starts only on Wi-Fi and only
		// when the string contains ".apk" or "call_download_service"; for example, an .apk link on
		// mobile data takes the default path.
		if (msg.m != null && !TextUtils.isEmpty(msg.m.trim())) {
			if (NetworkUtil.getNetworkType(context) == NetworkType.wifi && (msg.m.contains(".apk") || msg.m.contains("call_download_service"))) {
				DownloadService.startDownload(context, msg.m);
				g.a(context, "notification_download", msg.m);
			} else {
				g.a(context, "notification_openurl", msg.m);
				super.openUrl(context, msg);
			}
		}
	}

}
