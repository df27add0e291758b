/*
 * Helpers that build and show a yes/no confirmation dialog unless the given context is an activity
 * that is already finishing.
 */
package com.norrito.qqface.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norrito.qqface.R;

public final class DialogUtils {

	public static AlertDialog createConfirmDialog(Context context, String message, String title, DialogInterface.OnClickListener positiveOnClickListener,
			DialogInterface.OnClickListener negativeOnClickListener) {
		// Stays null, and is returned as null, when the activity is finishing, so callers must
		// check it.
		AlertDialog dialog = null;
		if (!(context instanceof Activity && ((Activity) context).isFinishing())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(android.R.string.yes, positiveOnClickListener);
			builder.setNegativeButton(android.R.string.no, negativeOnClickListener);
			dialog = builder.create();
			dialog.show();
		}
		return dialog;
	}

	public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener positiveOnClickListener) {
		// The negative button gets no listener, so tapping it only closes the dialog.
		createConfirmDialog(context, message, context.getString(R.string.dialog_default_title), positiveOnClickListener, null);
	}
}
