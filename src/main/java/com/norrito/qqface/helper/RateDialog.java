/*
 * Shows a rating prompt titled with the app name. Its positive button opens the market through
 * RateClickListener, and its negative button only dismisses the prompt.
 */
package com.norrito.qqface.helper;

import android.app.AlertDialog;
import android.content.Context;

import com.norrito.qqface.R;

public class RateDialog {
	public static void show(Context context) {
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.app_name))
				.setMessage("千山万水都是情，给个好评行不行？")
				.setPositiveButton("果断好评",
						new RateClickListener(context)).setNegativeButton("残忍拒绝", null).show();
	}
	
}
