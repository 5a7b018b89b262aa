// Stand-in for cocos2d-android: shows an animation's frames on a sprite, frame i from time
// i * delay, and keeps the last frame at the end.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;

public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;

	protected CCAnimate(CCAnimation animation) {
		super(animation.frames().size() * animation.getDelay());
		this.animation = animation;
	}

	public static CCAnimate action(CCAnimation animation) {
		return new CCAnimate(animation);
	}

	@Override
	public void update(float t) {
		int last = animation.frames().size() - 1;
		int index = Math.min(last, (int) (t * getDuration() / animation.getDelay()));
		((CCSprite) target).setDisplayFrame(animation.frames().get(index));
	}
}
