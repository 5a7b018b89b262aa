// Stand-in for cocos2d-android: a transition that moves the new scene in from the top.
// Nothing is drawn; see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCMoveInTTransition extends CCTransitionScene {
	protected CCMoveInTTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCMoveInTTransition transition(float duration, CCScene scene) {
		return new CCMoveInTTransition(duration, scene);
	}
}
