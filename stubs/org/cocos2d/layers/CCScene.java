// Stand-in for cocos2d-android: the root of a tree the director runs; window sized.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCScene extends CCNode {
	public CCScene() {
		CGSize size = CCDirector.sharedDirector().winSize();
		setContentSize(size.width, size.height);
	}

	public static CCScene node() {
		return new CCScene();
	}
}
