// Stand-in for cocos2d-android: an action that lasts a given number of seconds. Subclasses set
// their target from update(t), t going from 0 at the start to 1 at the end.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCAction {
	private final float duration;
	private float elapsed;

	protected CCIntervalAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	/** Puts the target where it is at fraction t (0 to 1) of the action. */
	public abstract void update(float t);
}
