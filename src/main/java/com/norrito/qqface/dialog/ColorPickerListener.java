/*
 * Forwards a picked color to the dialog's listener, then dismisses the dialog.
 */
package com.norrito.qqface.dialog;

class ColorPickerListener implements OnColorSelectedListener {
	final ColorPickerDialog dialog;

	ColorPickerListener(ColorPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onColorSelected(int color) {
		dialog.listener.onColorSelected(color);
		dialog.dismiss();
	}
}
