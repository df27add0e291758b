/*
 * Stamps a bitmap at each touch point of a stroke. onDown and onMove append each position to a
 * list. Each draw call centres the bitmap on every stored point with the brush paint, so the whole
 * list is redrawn every time.
 */
package com.norrito.qqface.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

class BitmapPointBrush extends BrushStroke {

	private Bitmap bitmap = null;
	private List points = new ArrayList(); // PointF

	public BitmapPointBrush(Paint p, Bitmap bitmap) {
		super(p);
		this.bitmap = bitmap;
	}

	/**
	 * The offsets use integer halves, so a 51-pixel-wide bitmap is shifted 25 pixels to the left
	 * of x.
	 */
	private void drawBitmapAt(Canvas canvas, float x, float y) {
		final int halfWidth = bitmap.getWidth() / 2;
		final int halfHeight = bitmap.getHeight() / 2;
		canvas.drawBitmap(this.bitmap, x - halfWidth, y - halfHeight,
				this.getPaint());
	}

	private PointF newPoint(float x, float y) {
		PointF p = new PointF();
		p.set(x, y);
		return p;
	}

	@Override
	public void onMove(float x, float y) {
		points.add(newPoint(x, y));
	}

	@Override
	public void draw(Canvas canvas) {
		if (!points.isEmpty()) {
			for (int i = 0; i < points.size(); i++) {
				PointF p = (PointF) points.get(i);
				drawBitmapAt(canvas, p.x, p.y);
			}
		}
	}

	@Override
	public void onDown(float x, float y) {
		points.add(newPoint(x, y));
	}

	@Override
	public void onUp(float x, float y) {
	}

}
