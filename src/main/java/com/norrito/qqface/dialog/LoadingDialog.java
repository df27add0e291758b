/*
 * Wraps a CustomDialog showing the loading_dialog layout with a message. The message text and
 * cancel behavior are fixed at construction, and show and dismiss pass straight through to the
 * dialog.
 */
package com.norrito.qqface.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norrito.qqface.R;
import com.norrito.qqface.helper.AppUtils;

public class LoadingDialog {

	private Context context = null;

	private CustomDialog dialog;

	private View contentView = null;

	private TextView messageView = null;

	public LoadingDialog(Context context, int msgId) {
		// Cancelable, with no cancel listener.
		this(context, context.getString(msgId), true, null);
	}

	public LoadingDialog(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		dialog = new CustomDialog(this, context);
		this.context = context;
		contentView = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		messageView = (TextView) contentView.findViewById(R.id.loading_dialog_message_textview);
		messageView.setText(message);
		// The context must be an Activity or this cast throws; the message is 120 narrower than
		// the width AppUtils reports.
		messageView.setWidth(AppUtils.getScreenWidth((Activity) context) - 120);
		dialog.setContentView(contentView);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
