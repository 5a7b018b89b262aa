/*
 * On entering, switches its parent multiplexer to layer 1; the parent must be a CCMultiplexLayer.
 */
package org.cocos2d.FullFillFree;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCMultiplexLayer;

public class mainMenu extends CCLayer{
	
	public void onEnter()
	{
		super.onEnter();
		((CCMultiplexLayer) getParent()).switchTo(1);
	}

}
