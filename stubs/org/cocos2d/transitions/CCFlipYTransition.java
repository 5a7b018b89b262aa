// Stand-in for cocos2d-android: a transition that flips the scenes around the Y axis.
// Nothing is drawn; see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFlipYTransition extends CCTransitionScene {
	protected CCFlipYTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	/**
	 * The orientation is ignored here, unlike cocos2d-android, which uses it for the flip
	 * direction.
	 */
	public static CCFlipYTransition transition(float duration, CCScene scene, int orientation) {
		return new CCFlipYTransition(duration, scene);
	}
}
