/*
 * A plain path stroke that reports itself as an eraser, which makes the view draw it straight onto
 * the layer canvas.
 */
package com.norrito.qqface.paint;

import android.graphics.Paint;

class EraseStroke extends PathStroke
{

	public EraseStroke(Paint paint)
	{
		super(paint);
	}

	@Override
	public boolean isEraser()
	{
		return true;
	}
}
