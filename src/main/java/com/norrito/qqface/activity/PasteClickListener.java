package com.norrito.qqface.activity;

import android.view.View;

import com.norrito.qqface.helper.AppUtils;

class PasteClickListener implements View.OnClickListener {
	final InputTextActivity activity;

	PasteClickListener(InputTextActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// The clipboard's text replaces the field, cut to 20 characters by setInputText.
		activity.setInputText(AppUtils.readClipboardText(activity));
	}
}
