// Stand-in for cocos2d-android: the base of the scene transitions. It draws nothing and holds no
// layers (so touches are ignored meanwhile); once running, it hands over to its inner scene
// (director replaceScene) when its duration has passed.
package org.cocos2d.transitions;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCTransitionScene extends CCScene {
	private final float duration;
	private final CCScene inScene;
	private float elapsed;

	private final UpdateCallback timer = new UpdateCallback() {
		@Override
		public void update(float d) {
			elapsed += d;
			if (elapsed >= duration) {
				unschedule(this);
				CCDirector.sharedDirector().replaceScene(inScene);
			}
		}
	};

	protected CCTransitionScene(float duration, CCScene inScene) {
		this.duration = duration;
		this.inScene = inScene;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		elapsed = 0;
		schedule(timer);
	}
}
