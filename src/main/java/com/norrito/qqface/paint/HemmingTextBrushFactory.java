/*
 * Builds text-shadow strokes that carry the text set last, with a default size of 80.
 */
package com.norrito.qqface.paint;

import android.content.Context;
import android.graphics.Paint;

final class HemmingTextBrushFactory extends BrushFactory {
	private String  text = "";

	@Override
	public BrushStroke createBrush(Context context, Paint paint, int fillColor) {
		// An empty text falls back to the single letter T, so the stroke is never given an empty
		// string.
		return (text.length() > 0)?
						new TextShadowBrush(paint, fillColor, text)
							:new TextShadowBrush(paint, fillColor, "T");
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public int getDefaultSize()
	{
		return 80;
	}

}
