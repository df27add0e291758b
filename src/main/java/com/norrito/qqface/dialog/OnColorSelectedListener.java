/*
 * Callback that receives a picked color as a packed ARGB int.
 */
package com.norrito.qqface.dialog;

public interface OnColorSelectedListener {
	void onColorSelected(int color);
}
