/*
 * Builds a Path from touch events for subclasses to render. onDown starts a subpath, onMove adds a
 * segment once the finger has moved far enough, and onUp finishes the path at the last accepted
 * point.
 */
package com.norrito.qqface.paint;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

abstract class SmoothPathBrush extends BrushStroke {
	private Path path = new Path();
	private PointF lastPoint = new PointF();
	private boolean smooth = true;
	private boolean moved = false;

	public SmoothPathBrush(Paint p) {
		super(p);
	}

	public SmoothPathBrush(Paint p, boolean smooth) {
		this(p);
		this.smooth = smooth;
	}

	private void addPoint(float x, float y) {
		if (smooth) {
			// Using Bezier
			getPath().quadTo(lastPoint.x, lastPoint.y, (lastPoint.x + x) * 0.5f, (lastPoint.y + y) * 0.5f);
		} else {
			getPath().lineTo(x, y);
		}
	}

	@Override
	public void onMove(float x, float y) {
		float dx = Math.abs(x - lastPoint.x);
		float dy = Math.abs(y - lastPoint.y);
		// Moves under 4 pixels on both axes, measured from the last accepted point, are ignored.
		// From (10,10), a move to (13,12) is dropped and a move to (14,10) is added.
		if ((dx >= 4) || (dy >= 4)) {
			addPoint(x, y);
			lastPoint.set(x, y);
			moved = true;
		}
	}

	@Override
	public void onDown(float x, float y) {
		getPath().moveTo(x, y);
		lastPoint.set(x, y);
	}

	@Override
	public void onUp(float x, float y) {
		// Smoothed segments end at midpoints, so this line covers the remaining half to the last
		// accepted point.
		getPath().lineTo(lastPoint.x, lastPoint.y);
	}

	public Path getPath() {
		return path;
	}

	protected boolean hasMoved() {
		return moved;
	}

}
