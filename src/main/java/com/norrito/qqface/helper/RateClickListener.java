/*
 * Dialog click handler that opens this app's market page through AppUtils.openInAllMarkets, using
 * the Context stored at construction.
 */
package com.norrito.qqface.helper;

import android.content.Context;
import android.content.DialogInterface;

final class RateClickListener implements DialogInterface.OnClickListener {

	final Context context;

	RateClickListener(Context context) {
		this.context = context;
	}

    @Override
	public void onClick(DialogInterface dialog, int which) {
		AppUtils.openInAllMarkets(context, "com.norrito.qqface");
	}

}
