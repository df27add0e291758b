/*
 * Keeps the committed picture as two bitmaps of the same size: a base bitmap holding strokes too
 * old to undo, and a layer bitmap showing the base plus the undoable strokes. Callers draw strokes
 * onto the layer canvas and then append them here. Undo removes the newest stroke, and rebuild
 * repaints the layer from the base and the remaining list, so at most 20 strokes stay undoable.
 */
package com.norrito.qqface.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;

import java.util.ArrayList;
import java.util.List;

class UndoHistory
{
    private List history = null;
    /**
     * When set, the next draw rebuilds the layer before copying it.
     */
    private boolean dirty = false;
    private int maxHistory = 20;

    private Bitmap baseBitmap = null;
    private Bitmap layerBitmap = null;

    private Paint paint = null;
    private Point size = null;

    private Canvas baseCanvas = null;
    private Canvas layerCanvas = null;

    /**
     * Number of strokes rebuild replays; it equals the list size after each addStroke or undo.
     */
    private int count = 0;

    public UndoHistory(Point size) {
        this.history = new ArrayList(maxHistory);

        {
            this.layerBitmap = Bitmap.createBitmap(
                    size.x, size.y,
                    Bitmap.Config.ARGB_8888);
            this.layerCanvas = new Canvas(layerBitmap);
        }

        {
            this.baseBitmap = Bitmap.createBitmap(
                    size.x, size.y,
                    Bitmap.Config.ARGB_8888);
            this.baseCanvas = new Canvas(baseBitmap);
        }

        this.paint = new Paint(Paint.DITHER_FLAG);
        this.size = new Point(size.x, size.y);
    }

    /**
     * Frees both bitmaps; the object must not draw or rebuild afterwards.
     */
    public void recycle()
    {
        layerBitmap.recycle();
        baseBitmap.recycle();
    }

    public void draw(Canvas canvas)
    {
        if (this.dirty) {
            rebuild();
            this.dirty = false;
        }
        canvas.drawBitmap(layerBitmap, 0, 0, paint);
    }

    public void addStroke(BrushStroke stroke)
    {
        // Only the newest 20 strokes are kept; past that, the oldest is drawn into the base bitmap,
        // which rebuild replays first.
        if (history.size() >= maxHistory) {
            ((BrushStroke)history.remove(0)).drawWithClip(baseCanvas);
        }
        // Adding does not draw the stroke onto the layer, so the caller must already have drawn it
        // there.
        history.add(stroke);
        count = history.size();
    }

    public Canvas getLayerCanvas() {
        return layerCanvas;
    }

    public Bitmap getLayerBitmap() {
        return layerBitmap;
    }

    public boolean canUndo()
    {
        return count > 0;
    }

    /**
     * Returns false and changes nothing when no stroke is left; strokes already merged into the
     * base cannot be undone.
     */
    public boolean undo()
    {
        if (count > 0) {
            count--;
            history.remove(count);
            rebuild();
            return true;
        }
        return false;
    }

    /**
     * Clears the layer to transparent, copies the base, then replays the strokes oldest first so
     * later ones cover earlier ones; each stroke is given the layer bitmap and size just before it
     * draws.
     */
    public void rebuild()
    {
        final Canvas canvas = this.layerCanvas;
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(baseBitmap, 0, 0, paint);
        for (int index = 0; index < count; ++index) {
            ((BrushStroke)history.get(index)).onBitmapSet(getLayerBitmap(), size);
            ((BrushStroke)history.get(index)).drawWithClip(canvas);
        }
    }

}
