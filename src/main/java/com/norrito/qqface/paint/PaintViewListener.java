/*
 * Holds a reference to the view and is given to the viewport as its listener; it defines no
 * callbacks of its own.
 */
package com.norrito.qqface.paint;

class PaintViewListener implements ViewListener {
	final PaintSurfaceView view;
	PaintViewListener(PaintSurfaceView view)
	{
		this.view = view;
	}
}
