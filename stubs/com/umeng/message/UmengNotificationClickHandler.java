// Stand-in for the push SDK's notification click handler: custom actions do nothing, a url opens.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.a.a_2;

public class UmengNotificationClickHandler {
	public void dealWithCustomAction(Context context, a_2 msg) {
	}

	public void openUrl(Context context, a_2 msg) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.m));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
