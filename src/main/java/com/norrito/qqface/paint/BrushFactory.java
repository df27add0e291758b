/*
 * Abstract source of brush strokes. Subclasses build a BrushStroke from a context, paint and fill
 * colour, and may override the defaults of no mask filter, no transfer mode and size 60.
 */
package com.norrito.qqface.paint;

import android.content.Context;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Xfermode;

abstract class BrushFactory {
	public abstract BrushStroke createBrush(Context context, Paint paint, int fillColor);

	public MaskFilter getMaskFilter() {
		return null;
	}

	public Xfermode getXfermode() {
		return null;
	}

	public int getDefaultSize() {
		return 60;
	}
}
