// Stand-in for cocos2d-android: a transition that shrinks the old scene while the new one grows.
// Nothing is drawn; see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCShrinkGrowTransition extends CCTransitionScene {
	protected CCShrinkGrowTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	public static CCShrinkGrowTransition transition(float duration, CCScene scene) {
		return new CCShrinkGrowTransition(duration, scene);
	}
}
