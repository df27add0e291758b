/*
 * Draws a color picker around a fixed center in raw pixels: a hue ring, a filled center swatch
 * showing the current color, and a black-to-color-to-white brightness bar underneath. Touches are
 * classified on press: starting in the swatch arms a confirm, starting below the center drags
 * along the bar, and starting anywhere else picks a hue by angle. colorPaint holds the color to be
 * returned, while indicatorPaint holds the last hue and sets the bar's gradient, which onDraw
 * rebuilds each time. Lifting inside the swatch after pressing it sends colorPaint's color to the
 * listener.
 */
package com.norrito.qqface.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

class ColorPickerView extends View {
	/**
	 * Center of the ring; together with onMeasure this makes the view always 220 by 270 pixels.
	 */
	private static int CENTER_X = 110;
	private static int CENTER_Y = 100;
	private static final int CENTER_RADIUS = 32;

	private Paint huePaint;
	private Paint brightnessPaint;
	private Paint colorPaint;
	private Paint indicatorPaint;

	private final int[] hueColors = { 0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000, };

	private int[] gradientColors;

	private OnColorSelectedListener listener;

	private boolean touchInCircle;
	private boolean touchBelowCenter;
	private boolean pressedInCircle;

	ColorPickerView(Context context, OnColorSelectedListener listener, int color) {
		super(context);
		this.listener = listener;

		// Centered at the origin because onDraw translates the canvas to the ring center before
		// drawing.
		SweepGradient hueGradient = new SweepGradient(0f, 0f, hueColors, null);

		huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		huePaint.setShader(hueGradient);
		huePaint.setStyle(Paint.Style.STROKE);
		huePaint.setStrokeWidth(CENTER_RADIUS);

		// Until a hue is touched, the bar spans black, the given color and white.
		gradientColors = buildGradient(color);
		LinearGradient brightnessGradient = new LinearGradient(0, 0, CENTER_X * 2, 0, gradientColors, null, Shader.TileMode.CLAMP);

		brightnessPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		brightnessPaint.setStyle(Paint.Style.STROKE);
		brightnessPaint.setShader(brightnessGradient);
		brightnessPaint.setStrokeWidth(CENTER_RADIUS);

		colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		colorPaint.setColor(color);
		colorPaint.setStrokeWidth(6);

		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		indicatorPaint.setColor(color);
		indicatorPaint.setStrokeWidth(6);

	}

	private int interpolate(int a, int b, float proportion) {
		// Linear blend of one channel, rounded; for example, a=0, b=255 and proportion 0.5 give
		// round(127.5) = 128.
		return Math.round((b - a) * proportion) + a;
	}

	/**
	 * Clamps position to 0..1, scales it over the gaps between stops and blends the two
	 * neighboring stops channel by channel. For example, with the seven hue stops, 0.25 becomes
	 * 1.5, which is halfway between hueColors[1] and hueColors[2].
	 */
	private int getColorAt(int[] colors, float position) {
		int color;
		if (position <= 0) {
			color = colors[0];
		} else if (position >= 1) {
			color = colors[colors.length - 1];
		} else {
			float p = position * (colors.length - 1);
			int i = (int) p;
			p -= i;

			int c0 = colors[i];
			int c1 = colors[i + 1];
			int a = interpolate(Color.alpha(c0), Color.alpha(c1), p);
			int r = interpolate(Color.red(c0), Color.red(c1), p);
			int g = interpolate(Color.green(c0), Color.green(c1), p);
			int b = interpolate(Color.blue(c0), Color.blue(c1), p);

			color = Color.argb(a, r, g, b);
		}

		return color;
	}

	private int[] buildGradient(int color) {
		// Black or white gets two stops, since a middle stop would repeat an end.
		if (color == Color.BLACK || color == Color.WHITE) {
			return new int[] { Color.BLACK, Color.WHITE };
		} else {
			return new int[] { Color.BLACK, color, Color.WHITE };
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Ring radius is 100 - 32/2 = 84, so the 32-pixel stroke covers radii 68 to 100.
		float r = 100 - huePaint.getStrokeWidth() * 0.5f;
		canvas.translate(CENTER_X, CENTER_Y);
		canvas.drawOval(new RectF(-r, -r, r, r), huePaint);
		canvas.drawCircle(0, 0, CENTER_RADIUS, colorPaint);

		// While a press that began in the swatch is active, an outline at radius 38 is drawn,
		// opaque while the finger is inside and half transparent once it leaves.
		if (touchInCircle) {
			int c = colorPaint.getColor();
			colorPaint.setStyle(Paint.Style.STROKE);

			if (pressedInCircle) {
				colorPaint.setAlpha(0xFF);
			} else {
				colorPaint.setAlpha(0x80);
			}
			canvas.drawCircle(0, 0, CENTER_RADIUS + colorPaint.getStrokeWidth(), colorPaint);

			// setAlpha changed the paint's color, so the saved color and fill style are restored
			// for the next draw and for the value sent on release.
			colorPaint.setStyle(Paint.Style.FILL);
			colorPaint.setColor(c);
		}

		gradientColors = buildGradient(indicatorPaint.getColor());
		LinearGradient brightnessGradient = new LinearGradient(0, 0, CENTER_X * 2, 0, gradientColors, null, Shader.TileMode.CLAMP);
		brightnessPaint.setShader(brightnessGradient);

		// Undoes only the horizontal shift, so the bar runs from x 0 to 220 at y 100 + 134 = 234.
		canvas.translate(-CENTER_X, 0);
		canvas.drawLine(0, 50 + r, CENTER_X * 2, 50 + r, brightnessPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(CENTER_X * 2, CENTER_Y * 2 + 70);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Coordinates are relative to the ring center; belowCenter means more than 100 pixels
		// below it.
		float x = event.getX() - CENTER_X;
		float y = event.getY() - CENTER_Y;
		boolean inCircle = Math.sqrt(x * x + y * y) <= CENTER_RADIUS;
		boolean belowCenter = y > 100;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchInCircle = inCircle;
			touchBelowCenter = belowCenter;

			if (inCircle) {
				pressedInCircle = true;
				invalidate();
				break;
			}
			// a press outside the center circle picks a color right away
		case MotionEvent.ACTION_MOVE:
			// A press begun in the swatch only toggles the pressed look and never changes the
			// color.
			if (touchInCircle) {
				if (pressedInCircle != inCircle) {
					pressedInCircle = inCircle;
					invalidate();
				}
			} else if (touchBelowCenter) {
				// Absolute x is clamped to 0..220 and scaled; for example, x 55 gives 0.25, which
				// on a three-stop bar is halfway between black and the hue. Only colorPaint
				// changes, so the bar keeps its hue.
				float p = Math.max(0, Math.min(CENTER_X * 2, x + CENTER_X)) / (CENTER_X * 2);
				colorPaint.setColor(getColorAt(gradientColors, p));
				invalidate();
			} else {
				// atan2 divided by 2π gives -0.5..0.5, and negatives are shifted into 0..1. Screen
				// y grows downward, so this angle runs clockwise from the right, like the
				// SweepGradient; a touch straight below the center gives 0.25.
				float c = (float) Math.atan2(y, x) / 6.283185f;
				if (c < 0.0f) {
					c += 1.0f;
				}
				int color = getColorAt(hueColors, c);
				colorPaint.setColor(color);
				indicatorPaint.setColor(color);
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			// Releasing outside the swatch cancels the confirm without picking.
			if (touchInCircle) {
				if (inCircle) {
					listener.onColorSelected(colorPaint.getColor());
				}
				touchInCircle = false;
				invalidate();
			}
			break;
		}

		// Consuming every event keeps MOVE and UP events coming to this view.
		return true;
	}
}
