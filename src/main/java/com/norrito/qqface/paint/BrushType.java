/*
 * Lists the brush kinds a user can pick; BrushList maps each one to a registry key spelled the
 * same way.
 */
package com.norrito.qqface.paint;

public enum BrushType
{
	SolidBrush,
	EmbosBrush,
	BlurBrush,
	NeonBrush,
	HemmingTextBrush,
	StampBrush,
	EraseBrush
}
