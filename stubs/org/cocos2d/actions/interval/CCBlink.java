// Stand-in for cocos2d-android: hides and shows the node the given number of times, ending
// visible.
package org.cocos2d.actions.interval;

public class CCBlink extends CCIntervalAction {
	private final int blinks;

	protected CCBlink(float duration, int blinks) {
		super(duration);
		this.blinks = blinks;
	}

	public static CCBlink action(float duration, int blinks) {
		return new CCBlink(duration, blinks);
	}

	@Override
	public void update(float t) {
		target.setVisible(t >= 1 || (t * blinks) % 1 >= 0.5f);
	}
}
