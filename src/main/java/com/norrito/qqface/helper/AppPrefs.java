/*
 * Keeps long values in the app's private preferences file, and uses the "rate_tip" key to decide,
 * just once, when a rating prompt is due.
 */
package com.norrito.qqface.helper;

import android.content.SharedPreferences;

import com.norrito.qqface.Application;

public class AppPrefs {
	public static long getLong(String name, long defaultValue) {
		return getPrefs().getLong(name, defaultValue);
	}
	
	public static boolean shouldShowRateTip() {
		long status = AppPrefs.getLong("rate_tip", 0L);
        long now = System.currentTimeMillis();
        boolean showed = false;
        // rate_tip goes from 0, to the first call's time, to 1. True comes only from the first
        // call more than 6,000,000 ms (100 minutes) after that first call.
        if (status != 1L) {
        	if (status != 0L && now - status > 6000000L) {
        		AppPrefs.putLong("rate_tip", 1L);
        		showed = true;
        	} else if (status == 0L) {
        		AppPrefs.putLong("rate_tip", now);
        	}
        }
        return showed;
	}
	
	private static SharedPreferences getPrefs() {
		return Application.getInstance().getSharedPreferences("pref_qqface_app", 0);
	}
	
	public static void putLong(String name, long value) {
		getPrefs().edit().putLong(name, value).commit();
	}
}
