package com.norrito.qqface;

import android.util.Log;

public final class AppLog {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}
}
