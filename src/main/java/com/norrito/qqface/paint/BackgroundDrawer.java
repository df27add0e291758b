/*
 * Fills a whole canvas with the tiled checker pattern, using the canvas's own width and height as
 * the area to cover.
 */
package com.norrito.qqface.paint;

import android.graphics.Canvas;

class BackgroundDrawer
{
	private CheckerBackground checker = new CheckerBackground();

	public void draw(Canvas canvas)
	{
		checker.draw(canvas, canvas.getWidth(), canvas.getHeight());
	}

}
