// Stand-in for cocos2d-android: a transition that slides the new scene in from the left.
// Nothing is drawn; see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCSlideInLTransition extends CCTransitionScene {
	protected CCSlideInLTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCSlideInLTransition transition(float duration, CCScene scene) {
		return new CCSlideInLTransition(duration, scene);
	}
}
