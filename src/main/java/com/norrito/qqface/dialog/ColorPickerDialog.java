/*
 * Dialog that shows a ColorPickerView starting from the given color. Through a
 * ColorPickerListener, it passes the chosen color to the caller's listener and then closes.
 */
package com.norrito.qqface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.norrito.qqface.R;

public class ColorPickerDialog extends Dialog {
	private int color;

	OnColorSelectedListener listener;

	public ColorPickerDialog(Context context, OnColorSelectedListener listener, int color) {
		super(context);
		this.listener = listener;
		this.color = color;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view reports to this wrapper rather than to the caller's listener directly, so a
		// selection also dismisses the dialog.
		OnColorSelectedListener colorListener = new ColorPickerListener(this);
		setContentView(new ColorPickerView(getContext(), colorListener, color));
		setTitle(R.string.dialog_title_color_picker);
	}
}
