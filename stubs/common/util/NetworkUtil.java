// Replacement for the maker's utility library: network state from ConnectivityManager.
package common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	@SuppressWarnings("deprecation")
	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	@SuppressWarnings("deprecation")
	public static NetworkType getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return NetworkType.none;
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.wifi : NetworkType.mobile;
	}
}
