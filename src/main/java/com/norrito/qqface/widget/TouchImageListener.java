package com.norrito.qqface.widget;

public abstract interface TouchImageListener {
	public abstract void onDelete(TouchImageView paramTouchImageView);

	public abstract void onTouchStateChanged(TouchImageView paramTouchImageView, boolean paramBoolean);
}
