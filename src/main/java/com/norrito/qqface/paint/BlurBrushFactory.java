/*
 * Makes plain path strokes whose paint gets a normal blur mask of radius 8, so the line's edges
 * soften on both sides instead of staying sharp.
 */
package com.norrito.qqface.paint;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;

final class BlurBrushFactory extends BrushFactory
{

	@Override
	public MaskFilter getMaskFilter() {
		return new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL);
	}

	@Override
	public BrushStroke createBrush(Context context, Paint paint, int fillColor) {
		return new PathStroke(paint);
	}

}
