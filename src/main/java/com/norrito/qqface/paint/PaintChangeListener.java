/*
 * Callback that PaintSettings invokes with its paint after the stroke width or colors change.
 */
package com.norrito.qqface.paint;

import android.graphics.Paint;

public interface PaintChangeListener
{
	void onPaintChanged(Paint paint);
}
