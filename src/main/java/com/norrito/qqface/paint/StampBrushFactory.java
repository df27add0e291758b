/*
 * Decodes the stamp image once, sampled to the factory's default size, and hands that same bitmap
 * to every stamp stroke it creates; the fill color is ignored.
 */
package com.norrito.qqface.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

final class StampBrushFactory extends BrushFactory
{

	private Bitmap stamp = null;

	public StampBrushFactory(Context context, int resourceId) {
		stamp = BitmapSampler.decodeSampledBitmap(context.getResources(), resourceId, getDefaultSize());
	}

	@Override
	public BrushStroke createBrush(Context context, Paint paint, int fillColor) {
		return new BitmapPointBrush(paint, stamp);
	}

}
