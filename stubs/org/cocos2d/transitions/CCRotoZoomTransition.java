// Stand-in for cocos2d-android: a transition that rotates and zooms the old scene out and the
// new one in. Nothing is drawn; see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCRotoZoomTransition extends CCTransitionScene {
	protected CCRotoZoomTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCRotoZoomTransition transition(float duration, CCScene scene) {
		return new CCRotoZoomTransition(duration, scene);
	}
}
