/*
 * Builds neon strokes from the shared paint, with a default size of 15.
 */
package com.norrito.qqface.paint;

import android.content.Context;
import android.graphics.Paint;

final class NeonBrushFactory extends BrushFactory
{

	@Override
	public BrushStroke createBrush(Context context, Paint paint, int fillColor) {
		return new NeonStroke(paint);
	}

	@Override
	public int getDefaultSize() {
		return 15;
	}

}
