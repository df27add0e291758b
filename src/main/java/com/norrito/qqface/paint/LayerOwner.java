/*
 * Keeps a fixed back-reference to the Layer that creates it.
 */
package com.norrito.qqface.paint;

class LayerOwner implements LayerListener {
	final Layer layer;

	LayerOwner(Layer layer) {
		this.layer = layer;
	}
}
