/*
 * Displays one bitmap that the user can drag, scale and rotate, drawing a red outline with a
 * delete button on its top-left corner and a rotate-and-resize button on its bottom-right corner.
 * setBitmap sets the image and its corner points. onTouchEvent picks a mode on the first touch
 * and, on each move, rebuilds imageMatrix from the matrix saved at the start of the gesture, then
 * maps the original corners into currentPoints, which the hit tests and onDraw read. Deletion and
 * selection changes go out through TouchImageListener, and saveTo renders the transformed image
 * into another bitmap.
 */
package com.norrito.qqface.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.norrito.qqface.AppLog;
import com.norrito.qqface.R;
import com.norrito.qqface.helper.AppUtils;

public class TouchImageView extends ImageView {
	private TouchImageListener touchListener;
	private PaintFlagsDrawFilter drawFilter;
	private Bitmap sourceBitmap;
	private Bitmap rotateButton;
	private Bitmap deleteButton;
	/**
	 * Corners of the untransformed bitmap as x,y pairs in the order top-left, top-right,
	 * bottom-right, bottom-left, then its center; currentPoints holds the same ten values mapped
	 * through imageMatrix, so indices 8 and 9 are the on-screen center.
	 */
	private float[] originalPoints;
	private float[] currentPoints;
	private int buttonWidth;
	private int buttonHeight;
	private int bitmapWidth;
	private int bitmapHeight;
	/**
	 * Pointer position at the start of a drag; each move translates by the offset from here, not
	 * from the previous event.
	 */
	private float lastX = 0.0F;
	private float lastY = 0.0F;
	private PointF midPoint = new PointF();
	/**
	 * Finger spacing and angle, or distance and angle from the center, captured when a scale or
	 * rotate gesture starts; each move divides by and subtracts these.
	 */
	private float initialDistance = 1.0F;
	private float initialAngle = 0.0F;
	private Matrix imageMatrix = new Matrix();
	private Matrix tempMatrix = new Matrix();
	/**
	 * imageMatrix as it was when the current gesture began; each move copies it into tempMatrix
	 * and applies the whole change since then.
	 */
	private Matrix savedMatrix = new Matrix();
	/**
	 * 0 idle, 1 drag, 2 rotate and scale with the corner button, 3 two-finger pinch.
	 */
	private int mode = 0;
	private boolean outOfBounds = false;
	/**
	 * While true the outline and buttons are drawn; it starts true.
	 */
	private boolean touchable = true;
	private Paint paint = null;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Angle in degrees of the line from the second pointer to the first, from atan2, so it lies
	 * between -180 and 180.
	 */
	private float angle(MotionEvent event) {
		double delta_x = event.getX(0) - event.getX(1);
		double delta_y = event.getY(0) - event.getY(1);
		double radians = Math.atan2(delta_y, delta_x);
		return ((float) Math.toDegrees(radians));
	}

	private void calcMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * Rotate-button gestures pivot around the mapped center of the bitmap rather than around a
	 * touch point.
	 */
	private void calcRotatedMidPoint(PointF point, MotionEvent event) {
		point.set(currentPoints[8], currentPoints[9]);
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);

		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Like angle and spacing, but measured from the image center to the first pointer, so one
	 * finger on the rotate button can turn and resize the image.
	 */
	private float angleToCenter(MotionEvent event) {
		double delta_x = event.getX(0) - currentPoints[8];
		double delta_y = event.getY(0) - currentPoints[9];
		double radians = Math.atan2(delta_y, delta_x);
		return ((float) Math.toDegrees(radians));
	}

	private float spacingToCenter(MotionEvent event) {
		float x = event.getX(0) - currentPoints[8];
		float y = event.getY(0) - currentPoints[9];
		return (float) Math.sqrt(x * x + y * y);
	}

	private void init(Context ctx) {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setColor(0xffff0000);
		paint.setStyle(Paint.Style.STROKE);
		drawFilter = new PaintFlagsDrawFilter(0,
				Paint.FILTER_BITMAP_FLAG);
	}

	private boolean checkOutOfBounds() {
		boolean out = false;
		return out;
	}

	/**
	 * Tells which side of the line through (x0,y0) and (x1,y1) the point is on: for a vertical
	 * line, true when x is to its right; otherwise true when the line's y at x is greater, meaning
	 * the point lies above it on screen. For the line (0,0)-(10,10) and the point (5,2), yTmp is
	 * 5, so the result is true.
	 */
	private boolean isOnLineSide(float x0, float y0, float x1, float y1,
			float x, float y) {
		boolean bo = false;
		if (x0 == x1) {
			if (x <= x0) {
				bo = false;
			} else {
				bo = true;
			}
		} else {
			float yTmp = y0 - (x0 - x) * (y0 - y1) / (x0 - x1);
			if (yTmp > y) {
				bo = true;
			} else {
				bo = false;
			}
		}
		return bo;
	}

	/**
	 * A point is inside the transformed quadrilateral only if the top and bottom edges give it
	 * different sides, and the right and left edges do too.
	 */
	private boolean isPointInBitmap(float x, float y) {
		boolean b1 = isOnLineSide(currentPoints[0], currentPoints[1],
				currentPoints[2], currentPoints[3], x, y);
		boolean b2 = isOnLineSide(currentPoints[4], currentPoints[5],
				currentPoints[6], currentPoints[7], x, y);
		if (b1 == b2) {
			return false;
		}
		boolean b3 = isOnLineSide(currentPoints[2], currentPoints[3],
				currentPoints[4], currentPoints[5], x, y);
		boolean b4 = isOnLineSide(currentPoints[6], currentPoints[7],
				currentPoints[0], currentPoints[1], x, y);
		if (b3 == b4) {
			return false;
		}
		return true;
	}

	private void notifyTouchListener(boolean touchable) {
		if (touchListener != null) {
			touchListener.onTouchStateChanged(this, touchable);
		}
	}

	/**
	 * The hit box is one button in size, centered on the top-left corner where the delete icon is
	 * drawn.
	 */
	private boolean isInDeleteButton(int x, int y) {
		Rect rect = new Rect((int) currentPoints[0] - buttonWidth / 2,
				(int) currentPoints[1] - buttonHeight / 2, (int) currentPoints[0]
						+ buttonWidth / 2, (int) currentPoints[1] + buttonHeight
						/ 2);
		return rect.contains(x, y);
	}

	private void notifyDelete() {
		if (touchListener != null) {
			touchListener.onDelete(this);
		}
	}

	/**
	 * Unlike the delete box, this one spans a full button width and height on each side of the
	 * bottom-right corner, twice the drawn icon in each direction.
	 */
	private boolean isInRotateButton(int x, int y) {
		Rect rect = new Rect((int) currentPoints[4] - buttonWidth,
				(int) currentPoints[5] - buttonHeight, (int) currentPoints[4]
						+ buttonWidth, (int) currentPoints[5] + buttonHeight);
		return rect.contains(x, y);
	}

	private void drawBorder(Canvas canvas) {
		canvas.drawLine(currentPoints[0], currentPoints[1], currentPoints[2],
				currentPoints[3], paint);
		canvas.drawLine(currentPoints[2], currentPoints[3], currentPoints[4],
				currentPoints[5], paint);
		canvas.drawLine(currentPoints[4], currentPoints[5], currentPoints[6],
				currentPoints[7], paint);
		canvas.drawLine(currentPoints[6], currentPoints[7], currentPoints[0],
				currentPoints[1], paint);
	}

	private void drawButtons(Canvas canvas) {
		if (AppUtils.isBitmapAlive(deleteButton)) {
			canvas.drawBitmap(deleteButton, currentPoints[0] - buttonWidth / 2,
					currentPoints[1] - buttonHeight / 2, null);
		}
		if (AppUtils.isBitmapAlive(rotateButton)) {
			canvas.drawBitmap(rotateButton, currentPoints[4] - buttonWidth / 2,
					currentPoints[5] - buttonHeight / 2, null);
		}
	}

	public void recycleBitmaps() {
		AppUtils.recycleBitmap(sourceBitmap);
		AppUtils.recycleBitmap(rotateButton);
		AppUtils.recycleBitmap(deleteButton);
	}

	/**
	 * Renders the source through the current imageMatrix into the given bitmap, so that bitmap
	 * shares the view's coordinates; the outline and buttons are left out.
	 */
	public void saveTo(Bitmap bitmap) {
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(sourceBitmap, imageMatrix, paint);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
	}

	/**
	 * The draw filter, which turns on bitmap filtering, is skipped for one device model.
	 */
	protected void onDraw(Canvas canvas) {
		if (!Build.MODEL.equals("3GC101")){
		    canvas.setDrawFilter(drawFilter);// 设置抗锯齿
		}
		if (AppUtils.isBitmapAlive(sourceBitmap)) {
			canvas.drawBitmap(sourceBitmap, imageMatrix, null);
		}
		if (touchable) {
			drawBorder(canvas);
			drawButtons(canvas);
		}
	}

	/**
	 * Uses the first pointer's coordinates for every hit test and drag; setBitmap must have run
	 * before touches arrive, since currentPoints is read at once.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			AppLog.log("TouchImageView", "ACTION_DOWN");
			// Delete is checked before rotate, so where the two boxes overlap on a small image,
			// delete wins.
			if (isInDeleteButton((int) x, (int) y)) {
				AppLog.log("TAG", "isInDeleteButton");
				notifyDelete();
				return true;
			} else if (isInRotateButton((int) x, (int) y)) {
				AppLog.log("TAG", "isInRotateButton");
				mode = 2;// zoom
				initialDistance = spacingToCenter(event);
				initialAngle = angleToCenter(event);
				savedMatrix.set(imageMatrix);
				calcRotatedMidPoint(midPoint, event);
			} else {
				// Returning false for a touch outside the image means this view gets no more
				// events from this gesture, and the outline is hidden.
				if (!isPointInBitmap(x, y)) {
					setTouchable(false);
					AppLog.log("TouchImageView",
							"isPointInBitmap false------------------");
					notifyTouchListener(false);
					return false;
				}
				setTouchable(true);
				notifyTouchListener(true);
				mode = 1;
				lastX = x;
				lastY = y;
				savedMatrix.set(imageMatrix);
			}
			break;

		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture, and later moves are ignored until a new down
		// arrives.
		case MotionEvent.ACTION_POINTER_UP:
			AppLog.log("TouchImageView", "ACTION_UP");
			if (mode == 1) {
			}
			mode = 0;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			AppLog.log("TouchImageView", "ACTION_POINTER_DOWN");
			// A second finger switches to pinch mode whatever the first finger was doing, and the
			// midpoint between the two fingers becomes the pivot.
			mode = 3;// pinch zoom
			initialDistance = spacing(event);
			initialAngle = angle(event);
			savedMatrix.set(imageMatrix);
			calcMidPoint(midPoint, event);
			break;

		case MotionEvent.ACTION_MOVE:
			AppLog.log("TouchImageView", "ACTION_MOVE");
			if (mode == 3) {
				tempMatrix.set(savedMatrix);
				float rotation = angle(event) - initialAngle;
				float deltaDistance = spacing(event);
				// For example, fingers 100 px apart at the start and 150 px apart now, with the
				// angle moved from 10 to 40 degrees, scale the saved matrix by 1.5 and rotate it
				// 30 degrees about midPoint.
				float scale = deltaDistance / initialDistance;
				tempMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				tempMatrix.postRotate(rotation, midPoint.x, midPoint.y);
				outOfBounds = checkOutOfBounds();
				if (!outOfBounds) {
					imageMatrix.set(tempMatrix);
					// Remapping the corners keeps the hit tests and outline in step with the drawn
					// image.
					imageMatrix.mapPoints(currentPoints, originalPoints);
					AppLog.log("ZOOM2-----------", "scale:" + scale
							+ ",rotation:" + rotation);
					invalidate();
				}
			} else if (mode == 1) {
				tempMatrix.set(savedMatrix);
				float deltaX = x - lastX;
				float deltaY = y - lastY;
				tempMatrix.postTranslate(deltaX, deltaY);
				outOfBounds = checkOutOfBounds();
				if (!outOfBounds) {
					imageMatrix.set(tempMatrix);
					imageMatrix.mapPoints(currentPoints, originalPoints);
					invalidate();
				}
			} else if (mode == 2) {
				tempMatrix.set(savedMatrix);
				float rotation = angleToCenter(event) - initialAngle;
				float deltaDistance = spacingToCenter(event);
				float scale = deltaDistance / initialDistance;
				tempMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
				tempMatrix.postRotate(rotation, midPoint.x, midPoint.y);
				outOfBounds = checkOutOfBounds();
				if (!outOfBounds) {
					imageMatrix.set(tempMatrix);
					imageMatrix.mapPoints(currentPoints, originalPoints);
					AppLog.log("ZOOM2-----------", "scale:" + scale
							+ ",rotation:" + rotation);
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_CANCEL:
			AppLog.log("TouchImageView", "ACTION_OUTSIDE");
			return false;
		}
		return true;
	}

	/**
	 * Resets the matrix, so earlier moves are dropped, and loads the two button images; the button
	 * hit sizes come from the rotate icon. The center uses integer division, so a width of 101
	 * gives an x of 50.
	 */
	public void setBitmap(Bitmap bitmap) {
		sourceBitmap = bitmap;
		rotateButton = BitmapFactory.decodeResource(getResources(),
				R.drawable.rotate_resize);
		deleteButton = BitmapFactory.decodeResource(getResources(),
				R.drawable.delete);
		imageMatrix = new Matrix();
		buttonWidth = rotateButton.getWidth();
		buttonHeight = rotateButton.getHeight();
		bitmapWidth = sourceBitmap.getWidth();
		bitmapHeight = sourceBitmap.getHeight();
		originalPoints = new float[] { 0, 0, bitmapWidth, 0, bitmapWidth,
				bitmapHeight, 0, bitmapHeight, bitmapWidth / 2,
				bitmapHeight / 2 };
		// copy the original points
		currentPoints = originalPoints.clone();
		invalidate();
	}

	@Override
	public void setImageResource(int resId) {
		setBitmap(BitmapFactory.decodeResource(getResources(), resId));
	}

	public void setMyTouchListener(TouchImageListener l) {
		this.touchListener = l;
	}

	/**
	 * Only changes whether the outline and buttons show; onTouchEvent handles touches either way.
	 */
	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
		invalidate();
	}
}
