// Stand-in for the push SDK's agent: it keeps the handlers the app registers; no push server.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent instance;
	private UmengMessageHandler messageHandler;
	private UmengNotificationClickHandler clickHandler;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}
}
