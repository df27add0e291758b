/*
 * Paints a two-tone checkerboard over a rectangle using a repeating bitmap shader set up once in
 * the constructor.
 */
package com.norrito.qqface.paint;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

class CheckerBackground
{

	private Matrix matrix = new Matrix();
	private Paint paint = null;

	public CheckerBackground()
	{
		// A 2x2 bitmap with the two tones on opposite diagonals is repeated in both directions.
		final BitmapShader shader = new BitmapShader(
				Bitmap.createBitmap(new int[] { 0xFFFFFFFF, 0xFFCCCCCC,
						0xFFCCCCCC, 0xFFFFFFFF }, 2, 2,
						Bitmap.Config.RGB_565),
				Shader.TileMode.REPEAT,
				Shader.TileMode.REPEAT);
		// Scaling by 6 makes each source pixel a 6x6 square, so the pattern repeats every 12
		// pixels; filtering is turned off so the squares keep hard edges.
		matrix.setScale(6, 6);
		shader.setLocalMatrix(matrix);
		paint = new Paint();
		paint.setFilterBitmap(false);
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(shader);
	}

	public void draw(Canvas canvas, int w, int h) 
	{
		canvas.drawRect(0, 0, w, h, paint);
	}

}
