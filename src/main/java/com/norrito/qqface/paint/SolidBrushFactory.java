/*
 * Builds plain path strokes with the paint as given; the fill color is not used.
 */
package com.norrito.qqface.paint;

import android.content.Context;
import android.graphics.Paint;

final class SolidBrushFactory extends BrushFactory
{

	@Override
	public BrushStroke createBrush(Context context, Paint paint, int fillColor) {
		return new PathStroke(paint);
	}

}
