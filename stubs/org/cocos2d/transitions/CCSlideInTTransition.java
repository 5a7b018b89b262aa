// Stand-in for cocos2d-android: a transition that slides the new scene in from the top.
// Nothing is drawn; see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCSlideInTTransition extends CCTransitionScene {
	protected CCSlideInTTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCSlideInTTransition transition(float duration, CCScene scene) {
		return new CCSlideInTTransition(duration, scene);
	}
}
