// Stand-in for cocos2d-android: a transition that slides the new scene in from the right.
// Nothing is drawn; see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCSlideInRTransition extends CCTransitionScene {
	protected CCSlideInRTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCSlideInRTransition transition(float duration, CCScene scene) {
		return new CCSlideInRTransition(duration, scene);
	}
}
