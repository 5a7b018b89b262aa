// Stand-in for cocos2d-android: turns the node by an angle in degrees.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCIntervalAction {
	private final float angle;
	private float begin;

	protected CCRotateBy(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static CCRotateBy action(float duration, float angle) {
		return new CCRotateBy(duration, angle);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		begin = aTarget.getRotation();
	}

	@Override
	public void update(float t) {
		target.setRotation(begin + angle * t);
	}
}
