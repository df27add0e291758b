/*
 * Draws each path twice: first with an outer blur of radius 12 in the paint's color, which glows
 * only outside the line, then again in white on top as the bright core.
 */
package com.norrito.qqface.paint;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

class NeonStroke extends SmoothPathBrush {

    private Paint corePaint = null;
    private Paint glowPaint = null;

    public NeonStroke(Paint paint) {
        super(paint);
        corePaint = new Paint(paint);
        corePaint.setColor(Color.WHITE);

        glowPaint = new Paint(paint);
        glowPaint.setMaskFilter(new BlurMaskFilter(12, BlurMaskFilter.Blur.OUTER));
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing waits until hasMoved reports true, so nothing appears for a stroke that has not
        // moved.
        if (hasMoved()) {
            canvas.drawPath(getPath(), glowPaint);
            canvas.drawPath(getPath(), corePaint);
        }
    }
}
