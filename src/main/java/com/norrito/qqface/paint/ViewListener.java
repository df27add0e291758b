/*
 * Empty marker type for objects handed to the viewport as a listener; PaintViewListener is one of
 * them.
 */
package com.norrito.qqface.paint;

public interface ViewListener
{
}
