// Stand-in for cocos2d-android: jumps the node to a position (see CCJumpBy).
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCJumpTo extends CCJumpBy {
	private final CGPoint end;

	protected CCJumpTo(float duration, CGPoint end, float height, int jumps) {
		super(duration, CGPoint.zero(), height, jumps);
		this.end = CGPoint.make(end.x, end.y);
	}

	public static CCJumpTo action(float duration, CGPoint position, float height, int jumps) {
		return new CCJumpTo(duration, position, height, jumps);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		delta = CGPoint.make(end.x - begin.x, end.y - begin.y);
	}
}
