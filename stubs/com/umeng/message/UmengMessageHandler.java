// Stand-in for the push SDK's message handler: builds a plain notification for a push message.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.a.a_2;

public class UmengMessageHandler {
	@SuppressWarnings("deprecation")
	public Notification getNotification(Context context, a_2 msg) {
		return new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon).build();
	}
}
