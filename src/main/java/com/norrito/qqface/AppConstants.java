/*
 * Mutable static values shared across the app; the screen metrics start at zero until something
 * assigns them.
 */
package com.norrito.qqface;

public final class AppConstants {
	public static long TIMEOUT_MS = 1800;
	public static int screenWidth;
	public static int screenHeight;
	public static float density;

	public static int ICON_WIDTH = 48;
	public static int ICON_HEIGHT = 48;
}
