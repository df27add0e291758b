/*
 * Holds a path and clips a canvas to the area outside it with the DIFFERENCE operation;
 * BrushStroke treats an empty path as no clip at all.
 */
package com.norrito.qqface.paint;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;

final class ClipRegion
{
    private Path  path = new Path();
    private Region.Op op = Region.Op.DIFFERENCE;

    public Path getPath() {
        return path;
    }

    public void clip(Canvas canvas) {
        canvas.clipPath(path, op);
    }
}
