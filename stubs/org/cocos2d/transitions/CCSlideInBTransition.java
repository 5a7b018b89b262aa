// Stand-in for cocos2d-android: a transition that slides the new scene in from the bottom.
// Nothing is drawn; see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCSlideInBTransition extends CCTransitionScene {
	protected CCSlideInBTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCSlideInBTransition transition(float duration, CCScene scene) {
		return new CCSlideInBTransition(duration, scene);
	}
}
