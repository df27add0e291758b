// Stand-in for the ad wall SDK: showOffers only logs, since no ad server can be reached.
package cn.waps;

import android.content.Context;
import android.util.Log;

public class AppConnect {
	private static AppConnect instance;

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void showOffers(Context context) {
		Log.i("AppConnect", "showOffers");
	}
}
