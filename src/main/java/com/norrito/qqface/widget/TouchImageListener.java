/*
 * Callbacks from TouchImageView for delete taps and selection changes.
 */
package com.norrito.qqface.widget;

public interface TouchImageListener {
	void onDelete(TouchImageView view);

	void onTouchStateChanged(TouchImageView view, boolean touchable);
}
