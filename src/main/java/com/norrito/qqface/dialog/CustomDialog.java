/*
 * Dialog themed with R.style.Dialog that keeps a reference to the LoadingDialog owning it.
 */
package com.norrito.qqface.dialog;

import android.app.Dialog;
import android.content.Context;

import com.norrito.qqface.R;

class CustomDialog extends Dialog {
	final LoadingDialog owner;

	public CustomDialog(LoadingDialog owner, Context context) {
		super(context, R.style.Dialog);
		this.owner = owner;
	}
}
