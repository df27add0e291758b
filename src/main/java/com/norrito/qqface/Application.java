/*
 * Application subclass that keeps itself as a static instance and sets up push handling at
 * startup. onCreate stores the instance first, then registers a message handler and a notification
 * click handler, each built with this application.
 */
package com.norrito.qqface;

import com.umeng.message.PushAgent;

public class Application extends android.app.Application {
	private static final String TAG = Application.class.getSimpleName();
	private static Application instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initPushAgent();

	}



	/**
	 * Returns null until onCreate has run.
	 */
	public static Application getInstance() {
		return instance;
	}

	/**
	 * Registers the push message handler and the notification click handler.
	 */
	private void initPushAgent() {
		PushAgent agent = PushAgent.getInstance(this);
		agent.setMessageHandler(new PushMessageHandler(this));
		agent.setNotificationClickHandler(new NotificationClickHandler(this));
	}

}
