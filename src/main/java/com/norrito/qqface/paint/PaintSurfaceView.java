/*
 * Touch-driven drawing surface: a down event creates a stroke from the current brush and settings,
 * move and up events feed it points, and each event repaints only the stroke's dirty rectangle.
 * Painting draws the checker background, then the board, then the live stroke; once a stroke is
 * marked finished, the next paint commits it to the stage's layer canvas, adds it to the stage
 * history and clears it. currentStroke is the state these steps share, and a new stroke starts
 * only after the previous one has been committed.
 */
package com.norrito.qqface.paint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norrito.qqface.AppLog;
import com.norrito.qqface.helper.AppUtils;

public class PaintSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private PaintSettings paintSettings = null;
    private BackgroundDrawer background = null;
    private Transform viewport = null;
    /**
     * The stroke being drawn, or null between strokes; it stays set after the up event until a
     * drawAll call commits it.
     */
    private BrushStroke currentStroke = null;
    /**
     * Shared with PaintSettings, which changes it in place; each stroke copies it when created.
     */
    private Paint strokePaint = null;
    private BrushList brushList = null;
    private Layer board;

    public PaintSurfaceView(Activity context) {
        super(context);
        init();
    }

    public PaintSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private BrushStroke createStroke(Context context, PaintSettings settings) {
        return brushList.createStrokeFor(context, settings);
    }

    private void drawAll(Canvas canvas) {
        if (board != null) {
            board.draw(canvas);
        }
        // Eraser strokes are drawn straight onto the layer canvas on every pass, so their CLEAR
        // paint removes board pixels at once; repeating it changes nothing further.
        if (currentStroke != null && currentStroke.isEraser()) {
            currentStroke.drawWithClip(getBoard().getStage().getLayerCanvas());
        }
        // Other strokes are only previewed on the target canvas until they are finished.
        if (currentStroke != null && !currentStroke.isEraser()) {
            currentStroke.drawWithClip(canvas);
        }
        // Commit step: it runs on the first drawAll after endStroke has set EditFinish.
        if (currentStroke != null && (currentStroke.getState() == EditState.EditFinish)) {
            if (currentStroke != null && !currentStroke.isEraser())
                currentStroke.drawWithClip(getBoard().getStage().getLayerCanvas());
            // getSize returns 1 in BrushStroke, so this test adds the stroke unless a subclass
            // returns an even size.
            if ((currentStroke.getSize() & 1) > 0)
                getBoard().getStage().addStroke(currentStroke);
            if (currentStroke != null)
                currentStroke.setState(EditState.None);
            // Clearing the field lets the next down event start a new stroke.
            currentStroke = null;
        }
    }

    /**
     * Locks just the given rectangle of the surface, or all of it for null, and draws into it;
     * nothing happens while the surface is invalid. The canvas is posted only when a lock was
     * obtained, and also after an exception.
     */
    private void redraw(Rect rect) {
        Canvas canvas = null;
        try {
            if (getHolder().getSurface().isValid())
                canvas = getHolder().lockCanvas(rect);
            if (canvas != null) {
                onDraw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);

            }
        }
    }

    private void moveStroke(MotionEvent event) {
        if (currentStroke != null) {
            currentStroke.handleMove(event, viewport);
            AppLog.log("PaintSurfaceView","touch_move");
        } else {
            AppLog.log("PaintSurfaceView","touch_move ... null");
        }
    }

    private void invalidateStroke(BrushStroke stroke) {
        if (stroke != null) {
            redraw(stroke.getDirtyBounds());
        }
    }

    private void renderTo(Canvas canvas) {
        drawAll(canvas);
    }

    /**
     * Ignored while a stroke is still pending, so a second down event before the commit does not
     * replace it; handleDown runs before the state change so the dirty region is seeded first.
     */
    private void startStroke(MotionEvent event) {
        if (currentStroke == null) {
            currentStroke = createStroke(getContext(), paintSettings);
            currentStroke.handleDown(event, viewport);
            currentStroke.setState(EditState.EditStart);
            AppLog.log("PaintSurfaceView","touch_start");
        }
    }

    /**
     * Marks the stroke finished; the commit itself waits for the repaint that onTouchEvent
     * triggers next.
     */
    private void endStroke(MotionEvent event) {
        if (currentStroke != null) {
            currentStroke.handleUp(event, viewport);
            currentStroke.setState(EditState.EditFinish);
            AppLog.log("PaintSurfaceView","touch_up");
        }
    }

    private void init() {
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
        setFocusable(true);

        background = new BackgroundDrawer();
        viewport = new Transform();
        brushList = new BrushList(getContext());

        // The first board is a 240dp square, converted to pixels for this screen.
        int size = AppUtils.dpToPx(getContext(), 240.0F);
        board = new Layer(new Point(size, size));

        initPaint();
        // Settings wrap the same paint object, so the setStrokeWidth call below changes
        // strokePaint itself.
        paintSettings = new PaintSettings(strokePaint);
        viewport.setListener(new PaintViewListener(this));
        paintSettings.addListener(new ViewPaintListener(this));
        // The listener is registered first, so this call notifies it; it also replaces the width
        // of 40 and text size of 60 from initPaint with 10.
        paintSettings.setStrokeWidth(10);

    }

    private void initPaint() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setFilterBitmap(true);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(40);
        strokePaint.setTextAlign(Paint.Align.LEFT);
        strokePaint.setTypeface(Typeface.DEFAULT_BOLD);
        strokePaint.setTextSize(60);
    }

    private Layer getBoard() {
        return board;
    }

    public BrushStroke createBrushStroke(String name, Context context, Paint paint, int color) {
        return brushList.createBrushStroke(name, context, paint, color);
    }

    /**
     * The old board is reset and drawn once more before being replaced by a board sized to the
     * view.
     */
    public void clearAll() {
        board.reset();
        redraw(null);
        board = new Layer(new Point(getWidth(), getHeight()));
    }

    public void setBrushType(BrushType type) {
        brushList.setBrushType(type);
    }

    public PaintSettings getPaintSettings() {
        return paintSettings;
    }

    public void undo() {
        if (getBoard().getStage().canUndo()) {
            getBoard().getStage().undo();
            redraw(null);
        }
    }

    /**
     * Renders the board and any live stroke into a new bitmap the size of the view, without the
     * checker background, so areas never painted stay transparent; a finished stroke still pending
     * is committed by this call.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        renderTo(canvas);
        return bitmap;
    }

    public BrushList getBrushList() {
        return brushList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        background.draw(canvas);
        drawAll(canvas);
    }

    /**
     * Every event is consumed. While the board is hidden any active stroke is dropped without
     * being committed, and actions other than down, move and up are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (!getBoard().isVisible()) {
            currentStroke = null;
        } else if (action == MotionEvent.ACTION_DOWN) {
            startStroke(event);
        } else if (action == MotionEvent.ACTION_MOVE) {
            moveStroke(event);
            invalidateStroke(currentStroke);
        } else if (action == MotionEvent.ACTION_UP) {
            // endStroke must run before the repaint, so that the repaint sees EditFinish and
            // commits the stroke.
            endStroke(event);
            invalidateStroke(currentStroke);
        }

        return true;
    }

    public void setText(String text) {
        brushList.setText(text);
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Paints the whole surface once it exists, since touch repaints cover only dirty rectangles.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        redraw(null);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
