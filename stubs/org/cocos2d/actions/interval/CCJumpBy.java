// Stand-in for cocos2d-android: moves the node by an offset in a number of parabolic jumps of
// the given height.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCJumpBy extends CCIntervalAction {
	protected CGPoint delta;
	protected CGPoint begin;
	private final float height;
	private final int jumps;

	protected CCJumpBy(float duration, CGPoint delta, float height, int jumps) {
		super(duration);
		this.delta = CGPoint.make(delta.x, delta.y);
		this.height = height;
		this.jumps = jumps;
	}

	public static CCJumpBy action(float duration, CGPoint delta, float height, int jumps) {
		return new CCJumpBy(duration, delta, height, jumps);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		begin = aTarget.getPosition();
	}

	@Override
	public void update(float t) {
		float inJump = t >= 1 ? 0 : (t * jumps) % 1;
		float y = height * 4 * inJump * (1 - inJump) + delta.y * t;
		target.setPosition(begin.x + delta.x * t, begin.y + y);
	}
}
