// Stand-in for cocos2d-android: a window-sized layer of one colour, its opacity taken from the
// colour's alpha.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	private final ccColor3B color;

	protected CCColorLayer(ccColor4B color) {
		// This stub keeps the colour but never draws it, while cocos2d's colour layer fills its
		// area with it.
		this.color = ccColor3B.ccc3(color.r, color.g, color.b);
		setOpacity(color.a);
	}

	public static CCColorLayer node(ccColor4B color) {
		return new CCColorLayer(color);
	}

}
