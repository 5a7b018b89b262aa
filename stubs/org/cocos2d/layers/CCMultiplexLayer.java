// Stand-in for cocos2d-android: holds several layers and shows one of them at a time, as its
// only child.
package org.cocos2d.layers;

public class CCMultiplexLayer extends CCLayer {
	private final CCLayer[] layers;
	private int shown;

	public CCMultiplexLayer(CCLayer... layers) {
		this.layers = layers;
		addChild(layers[0]);
	}

	/** Takes the layer shown out (cleaned up) and shows layer n instead. */
	public void switchTo(int n) {
		removeChild(layers[shown], true);
		shown = n;
		addChild(layers[n]);
	}
}
