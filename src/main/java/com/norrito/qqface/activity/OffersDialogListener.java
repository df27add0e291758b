/*
 * Opens the ad SDK's offers screen for the stored context when the dialog is clicked, no matter
 * which button was pressed.
 */
package com.norrito.qqface.activity;

import android.content.Context;
import android.content.DialogInterface;

import cn.waps.AppConnect;

	final class OffersDialogListener implements
			DialogInterface.OnClickListener {
		final Context context;

		OffersDialogListener(Context c) {
			context = c;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			AppConnect.getInstance(context).showOffers(context);
		}
	}
