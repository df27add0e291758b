/*
 * Draws the smoothed path with the stroke's own paint copy once the path has moved; the solid,
 * blur and erase brushes use it.
 */
package com.norrito.qqface.paint;

import android.graphics.Canvas;
import android.graphics.Paint;

class PathStroke extends SmoothPathBrush{
    public PathStroke(Paint paint) {
        super(paint);
    }

    @Override
    public void draw(Canvas canvas) {
        if (hasMoved()) {
            canvas.drawPath(getPath(), getPaint());
        }
    }
}
