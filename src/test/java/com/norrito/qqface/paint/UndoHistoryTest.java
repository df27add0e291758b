package com.norrito.qqface.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Paint;
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UndoHistoryTest {
	@Test
	public void onlyTheNewestTwentyStrokesCanBeUndone() {
		UndoHistory history = new UndoHistory(new Point(10, 10));
		for (int i = 0; i < 21; i++) {
			history.addStroke(new PathStroke(new Paint()));
		}
		int undone = 0;
		while (history.undo()) {
			undone++;
		}
		assertEquals(20, undone);
		assertFalse(history.canUndo());
	}
}
