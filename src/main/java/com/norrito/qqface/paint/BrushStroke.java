/*
 * Base for one drawn stroke: it holds its own copy of the paint, a clip path and a dirty
 * rectangle, and turns touch events in view pixels into stroke coordinates before passing them to
 * the subclass hooks onDown, onMove and onUp. Callers send handleDown first, then handleMove and
 * handleUp, because handleDown seeds the dirty points that the later calls grow from. The dirty
 * bounds stay in view pixels so the view can lock just that part of its surface.
 */
package com.norrito.qqface.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.norrito.qqface.AppConstants;

public abstract class BrushStroke {
    private ClipRegion clip = null;
    private DirtyRegion dirty = null;

    private int size = 1;
    private Paint paint = null;
    private EditState state = EditState.None;

    public BrushStroke(Paint paint) {
        // The paint is copied, so later changes to the shared settings paint do not alter a stroke
        // already created.
        this.paint = new Paint(paint);
        clip = new ClipRegion();
        dirty = new DirtyRegion();
    }

    public Rect getDirtyBounds() {
        return dirty.getBounds();
    }

    protected abstract void onMove(float x, float y);
    protected abstract void onDown(float x, float y);
    protected abstract void onUp(float x, float y);

    public void onBitmapSet(Bitmap bitmap, Point size) {
    }

    public abstract void draw(Canvas canvas);

    /**
     * Fakes a vertical gesture down the middle of the area and draws it; on a 100x100 area the
     * down is at (50,30), the move at (50,70) and the up at (50,90).
     */
    public void drawPreview(Canvas canvas, int w, int h) {
        onDown(w * 0.5f, h * 0.3f);
        onMove(w * 0.5f, h * 0.7f);
        onUp(w * 0.5f, h * 0.9f);
        draw(canvas);
    }

    public void handleMove(MotionEvent e, Transform viewport) {
        // Screen to stroke space: subtract the pivot, then divide by the scale; with pivot
        // (100,50) and scale 2, a touch at (300,250) maps to (100,100).
        onMove((e.getX()-viewport.getPivot().x) / viewport.getScale(),
                (e.getY()-viewport.getPivot().y) / viewport.getScale());
        // The dirty radius is the stroke width in view pixels, so width 10 at scale 2 marks 20
        // pixels around the raw touch point.
        final int radius = (int)(paint.getStrokeWidth() * viewport.getScale());
        dirty.addPoint((int)e.getX(), (int)e.getY(), radius);
    }

    public void handleDown(MotionEvent e, Transform viewport) {
        onDown((e.getX()-viewport.getPivot().x) / viewport.getScale(),
                (e.getY()-viewport.getPivot().y) / viewport.getScale());
        // Both remembered points start at the down position, so the first move's bounds cover the
        // start of the stroke.
        dirty.setPoints((int)e.getX(), (int)e.getY());
    }

    public void handleUp(MotionEvent e, Transform viewport) {
        onUp((e.getX()-viewport.getPivot().x) / viewport.getScale(),
                (e.getY()-viewport.getPivot().y) / viewport.getScale());
        final int radius = (int)(paint.getStrokeWidth() * viewport.getScale());
        dirty.addPoint((int)e.getX(), (int)e.getY(), radius);
    }

    public void drawWithClip(Canvas canvas) {
        // An empty clip path means no clip; otherwise the canvas is saved, clipped to everything
        // outside the path, drawn and restored so the clip does not carry over to later drawing.
        if (!clip.getPath().isEmpty())
        {
            canvas.save(Canvas.CLIP_SAVE_FLAG);
            clip.clip(canvas);
            draw(canvas);
            canvas.restore();
        }
        else {
            this.draw(canvas);
        }
    }

    public void setState(EditState state) {
        this.state = state;
    }

    public int getSize() {
        return size;
    }

    /**
     * Draws the preview gesture onto a fresh icon-sized bitmap that is first filled with a flat
     * grey.
     */
    public Bitmap createThumbnail() {

        final Bitmap canvasBitmap = Bitmap.createBitmap(AppConstants.ICON_WIDTH,
                AppConstants.ICON_HEIGHT,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(canvasBitmap);

        canvas.drawColor(Color.parseColor("#CCCCCC"));

        drawPreview(canvas, AppConstants.ICON_WIDTH, AppConstants.ICON_HEIGHT);
        return canvasBitmap;
    }

    public final Paint getPaint() {
        return paint;
    }

    public final EditState getState() {
        return state;
    }

    /**
     * Subclasses that return true are drawn by the view straight onto the layer canvas rather than
     * previewed.
     */
    public boolean isEraser() {
        return false;
    }
}
