package com.norrito.qqface.paint;

final class ColorUtil {

	public static int combineColor(int color, int alpha) {
		int alphaBits = (255 << 24) & alpha;
		int rgbBits = (0x00FFFFFF) & color;
		return alphaBits | rgbBits;// RGB of color with the alpha byte of alpha
	}
}
