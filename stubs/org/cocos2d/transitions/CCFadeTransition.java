// Stand-in for cocos2d-android: a transition that fades out to a colour and in to the new scene.
// Nothing is drawn; see CCTransitionScene.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.ccColor3B;

public class CCFadeTransition extends CCTransitionScene {
	protected CCFadeTransition(float duration, CCScene scene) {
		super(duration, scene);
	}

	/**
	 * The colour argument is ignored here, unlike cocos2d-android, which fades through it.
	 */
	public static CCFadeTransition transition(float duration, CCScene scene, ccColor3B color) {
		return new CCFadeTransition(duration, scene);
	}
}
