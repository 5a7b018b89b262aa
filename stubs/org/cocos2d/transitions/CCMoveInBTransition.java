// Stand-in for cocos2d-android: a transition that moves the new scene in from the bottom.
// Nothing is drawn; see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCMoveInBTransition extends CCTransitionScene {
	protected CCMoveInBTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCMoveInBTransition transition(float duration, CCScene scene) {
		return new CCMoveInBTransition(duration, scene);
	}
}
