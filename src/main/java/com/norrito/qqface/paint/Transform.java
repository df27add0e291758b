/*
 * Holds view-transform state: translation, scale, pivot, and a matrix with its inverse, plus a
 * listener slot. getPivot returns the live PointF, so changing it changes this transform's pivot.
 */
package com.norrito.qqface.paint;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.ArrayList;

public final class Transform {

	private ViewListener listener = null;
	private ArrayList points = null;

	private PointF translation = new PointF(0, 0);
	private float scale = 1.0f;
	private PointF pivot = new PointF(0, 0);

	private float[] matrixValues = new float[9];
	private Matrix matrix = new Matrix();
	private Matrix inverseMatrix = new Matrix();

	public float getScale() {
		return scale;
	}

	public void setListener(ViewListener listener) {
		this.listener = listener;
	}

	public PointF getPivot() {
		return pivot;
	}
}
