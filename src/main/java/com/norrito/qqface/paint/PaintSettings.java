/*
 * Holds the shared stroke paint, which carries the primary color, plus a separate secondary color,
 * and notifies listeners in the order they were added whenever width or colors change. The paint
 * is kept by reference, not copied, so changes show up in every holder of it.
 */
package com.norrito.qqface.paint;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PaintSettings
{

	private List				listeners;
	private Paint						paint = null;
	/**
	 * Secondary color, read by BrushList as one input to a stroke's fill color.
	 */
	private int secondaryColor = Color.parseColor("#6666ff");

	public PaintSettings(Paint paint)
	{
		this.paint = paint;
		this.listeners = new ArrayList();
	}

	public static float getSaturation(int color)
	{
		final float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		return hsv[1];
	}

	/**
	 * Picks a random whole-degree hue from 0 to 359 at full brightness; randomColor(0.5f, 255)
	 * gives an opaque, half-saturated color of random hue.
	 */
	public static int randomColor(float saturation, int alpha)
	{
		// alpha: 0-255
		float[] hsv = new float[3];

		hsv[0] = new Random().nextInt(360);
		hsv[1] = saturation; // saturation: 0-1
		hsv[2] = 1.0f; // brightness: 0-1

		return Color.HSVToColor(alpha, hsv);
	}
	

	// Public methods		

	public Paint getPaint()
	{
		return paint;
	}

	/**
	 * Text size follows stroke width, so text brushes scale with it; setStrokeWidth(10) sets both
	 * to 10.
	 */
	public void setStrokeWidth(float width)
	{
		paint.setStrokeWidth(width);
		paint.setTextSize(width);
		notifyListeners(paint);
	}
	
	public void setColors(int primary, int secondary)
	{
		paint.setColor(primary);
		secondaryColor = secondary;
		notifyListeners(paint);
	}
	
	public void addListener(PaintChangeListener listener)
	{
		listeners.add(listener);
	}
	
	/**
	 * @param which 0 (primary) or any other value (secondary)
	 */
	public int getColor(int which)
	{
		return (which == 0) ? paint.getColor() : secondaryColor;
	}
	
	private void notifyListeners(Paint paint)
	{
		// Listeners run in the order they were added, all with the same paint object.
		for (int i=0; i<listeners.size(); ++i)
		{
			((PaintChangeListener)listeners.get(i)).onPaintChanged(paint);
		}
	}
		
}
