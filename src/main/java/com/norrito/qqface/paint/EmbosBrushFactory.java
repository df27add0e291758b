package com.norrito.qqface.paint;

import android.content.Context;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;

/**
 * Draws a plain path; the raised look comes from the emboss mask filter set on the paint.
 */
final class EmbosBrushFactory extends BrushFactory
{

	@Override
	public MaskFilter getMaskFilter() {
		return new EmbossMaskFilter(new float[] { 1, 1, 1 }, 0.4f, 6f, 3.5f);
	}

	@Override
	public BrushStroke createBrush(Context context, Paint paint, int fillColor) {
		return new PathStroke(paint);
	}

}
