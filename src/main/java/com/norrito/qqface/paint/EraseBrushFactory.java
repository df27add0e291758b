/*
 * Builds eraser strokes whose paint uses the CLEAR transfer mode, so drawing the path turns the
 * pixels under it fully transparent instead of painting a color.
 */
package com.norrito.qqface.paint;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

final class EraseBrushFactory extends BrushFactory
{
	@Override
	public BrushStroke createBrush(Context context, Paint paint, int fillColor) {
		return new EraseStroke(paint);
	}

	@Override
	public Xfermode getXfermode() {
		return new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	}
}
