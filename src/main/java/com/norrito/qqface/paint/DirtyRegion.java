/*
 * Tracks the rectangle covered by a stroke's newest point and its two points before that, so only
 * that rectangle needs repainting.
 */
package com.norrito.qqface.paint;

import android.graphics.Point;
import android.graphics.Rect;

public class DirtyRegion {

    private Rect  bounds = new Rect();
    /**
     * The two points before the newest one; setPoints must seed them when a stroke starts.
     */
    private Point[] points = null;

    public DirtyRegion() {
        points = new Point[2];
        points[0] = new Point(0, 0);
        points[1] = new Point(0, 0);
    }

    private void expandRect(Rect rect, Point point, int radius)
    {
        rect.left = Math.min(rect.left, point.x - radius);
        rect.right = Math.max(rect.right, point.x + radius);
        rect.top = Math.min(rect.top, point.y - radius);
        rect.bottom = Math.max(rect.bottom, point.y + radius);
    }

    /**
     * Returns the live rectangle, which the next addPoint overwrites.
     */
    public Rect getBounds() {
        return bounds;
    }

    public void setPoints(int x, int y)
    {
        for (int i=0; i<points.length; ++i) {
            points[i].set(x, y);
        }
    }

    /**
     * Resets the bounds to the new point's square, then grows them to cover both earlier points
     * with the same radius; with earlier points (10,10) and (20,10), adding (30,10) at radius 5
     * gives left 5, top 5, right 35, bottom 15. The oldest point is then dropped.
     */
    public void addPoint(int x, int y, int radius) {
        bounds.set(x - radius, y - radius, x + radius, y + radius);
        for (int i=0; i<points.length; ++i) {
            expandRect(bounds, points[i], radius);
        }
        points[0].set(points[1].x, points[1].y);
        points[1].set(x, y);
    }
}
