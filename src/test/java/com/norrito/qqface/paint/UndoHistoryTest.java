/*
 * Draws 21 strokes on a 10x10 layer, drawing each into the layer canvas before adding it to the
 * history, then checks that only 20 can be undone while the oldest stays in the layer bitmap.
 * NATIVE graphics mode makes the canvas really rasterize, so a pixel can be read back.
 */
package com.norrito.qqface.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UndoHistoryTest {
	@Test
	public void onlyTheNewestTwentyStrokesCanBeUndoneAndOlderOnesStayDrawn() {
		UndoHistory history = new UndoHistory(new Point(10, 10));
		Paint red = new Paint();
		red.setColor(Color.RED);
		red.setStyle(Paint.Style.STROKE);
		red.setStrokeWidth(2);
		for (int i = 0; i < 21; i++) {
			PathStroke stroke = new PathStroke(red);
			stroke.onDown(0, 5);
			stroke.onMove(10, 5);
			stroke.onUp(10, 5);
			// Committed to the layer as PaintSurfaceView commits a finished stroke.
			stroke.drawWithClip(history.getLayerCanvas());
			history.addStroke(stroke);
		}
		int undone = 0;
		while (history.undo()) {
			undone++;
		}
		assertEquals(20, undone);
		assertFalse(history.canUndo());
		// (5,5) lies on every stroke, each a horizontal line from (0,5) to (10,5).
		assertEquals(Color.RED, history.getLayerBitmap().getPixel(5, 5));
	}
}
