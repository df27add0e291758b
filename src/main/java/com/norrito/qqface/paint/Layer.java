/*
 * Wraps an UndoHistory sized to the bitmap as one layer. Each layer takes its id from a static
 * counter shared by all layers. draw forwards to the history only while the layer is visible, and
 * reset recycles the history.
 */
package com.norrito.qqface.paint;

import android.graphics.Canvas;
import android.graphics.Point;

final class Layer {
	static IdCounter idGenerator = new IdCounter(0);
	// Fields
	private UndoHistory stage = null;
	private int id = 0;
	private LayerListener owner = new LayerOwner(this);
	private String name = "Layer";
	private boolean visible = true;

	public Layer(Point bitmapSize) {
		stage = new UndoHistory(bitmapSize);
		id = idGenerator.next();
	}

	public void reset() {
		stage.recycle();
	}

	public void draw(Canvas canvas) {
		if (visible) {
			stage.draw(canvas);
		}
	}

	public UndoHistory getStage() {
		return stage;
	}

	public boolean isVisible() {
		return visible;
	}

}
