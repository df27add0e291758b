/*
 * Paint-change listener tied to the view; its callback is empty, so a paint change reaches the
 * screen only through strokes created after it.
 */
package com.norrito.qqface.paint;

import android.graphics.Paint;

class ViewPaintListener implements PaintChangeListener
{
	final PaintSurfaceView view;
	ViewPaintListener(PaintSurfaceView view)
	{
		this.view = view;
	}
	
	@Override
	public void onPaintChanged(Paint paint)
	{
	}

}
