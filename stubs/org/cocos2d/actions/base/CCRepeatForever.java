// Stand-in for cocos2d-android: runs an interval action over and over, never done.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCIntervalAction inner;

	protected CCRepeatForever(CCIntervalAction inner) {
		this.inner = inner;
	}

	public static CCRepeatForever action(CCIntervalAction inner) {
		return new CCRepeatForever(inner);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		inner.start(aTarget);
	}

	@Override
	public void step(float dt) {
		// Time past the inner action's end is dropped here, while cocos2d carries it into the
		// restarted run.
		inner.step(dt);
		if (inner.isDone()) {
			inner.stop();
			inner.start(target);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
