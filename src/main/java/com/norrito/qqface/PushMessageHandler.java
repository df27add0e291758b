/*
 * Supplies notifications for incoming push messages, leaving their construction to the superclass.
 */
package com.norrito.qqface;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.UmengMessageHandler;

@SuppressWarnings("deprecation")
class PushMessageHandler extends UmengMessageHandler {
	final Application app;

	/**
	 * Keeps the application this handler was registered from.
	 */
	PushMessageHandler(Application app) {
		this.app = app;
	}

	@SuppressWarnings("static-access")
	@Override
	public Notification getNotification(Context context, com.umeng.message.a.a_2 arg1) {
		switch (arg1.r) {
		}
		return super.getNotification(context, arg1);
	}

}
