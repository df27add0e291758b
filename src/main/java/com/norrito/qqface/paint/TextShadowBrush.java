/*
 * Draws a string along a straight-segment path with a coloured outline. The constructor copies the
 * paint and picks a shadow colour once from the paint's saturation and alpha. Nothing is drawn
 * until the path has moved and text is set.
 */
package com.norrito.qqface.paint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;

class TextShadowBrush extends SmoothPathBrush {

	private int shadowColor = Color.TRANSPARENT;
	private String text = null;

	public TextShadowBrush(Paint p, int fillColor, String text) {
		super(new Paint(p), false);
		this.text = text;
		float saturation = PaintSettings.getSaturation(this.getPaint().getColor());
		int alpha = this.getPaint().getAlpha();
		this.shadowColor = PaintSettings.randomColor(saturation, alpha);
	}

	private void drawTextOnPath(Canvas canvas, String text, int hOffset, int vOffset, int textColor1, int textColor2, int padding, int textSize) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setDither(true);
		p.setTextSize(textSize);
		p.setTextAlign(Align.LEFT);
		p.setTypeface(Typeface.DEFAULT_BOLD);
		// 画外层文字
		p.setColor(textColor2);
		p.setStyle(Style.STROKE);
		p.setStrokeWidth(padding);
		canvas.drawTextOnPath(text, getPath(), hOffset, vOffset, p);
		p.setColor(textColor1);
		p.setStyle(Style.FILL);
		canvas.drawTextOnPath(text, getPath(), hOffset, vOffset, p);
	}

	@Override
	public void draw(Canvas canvas) {
		if (hasMoved() && (text!=null)) {
			// For a text size of 30, the text is drawn at size 60 and shifted 12 pixels below the
			// path. The size is truncated to an int before it is doubled.
			float strokeWidth = 0.4f * this.getPaint().getTextSize();
			int hOffset = 0;
			int vOffset = (int) strokeWidth;
			drawTextOnPath(canvas, text, hOffset, vOffset, this.getPaint().getColor(), shadowColor, 2, 2 * (int) this.getPaint().getTextSize());
		}
	}
}
