/*
 * Marker interface with no methods, implemented by LayerOwner.
 */
package com.norrito.qqface.paint;

interface LayerListener {
}
