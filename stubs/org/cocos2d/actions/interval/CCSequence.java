// Stand-in for cocos2d-android: interval actions run one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCIntervalAction[] actions;
	private int current;
	private float currentStart;
	private boolean currentStarted;

	protected CCSequence(CCIntervalAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	public static CCSequence actions(CCIntervalAction... actions) {
		return new CCSequence(actions);
	}

	private static float total(CCIntervalAction[] actions) {
		float sum = 0;
		for (CCIntervalAction action : actions) {
			sum += action.getDuration();
		}
		return sum;
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		current = 0;
		currentStart = 0;
		currentStarted = false;
	}

	@Override
	public void update(float t) {
		float time = t * getDuration();
		while (current < actions.length) {
			CCIntervalAction action = actions[current];
			if (!currentStarted) {
				action.start(target);
				currentStarted = true;
			}
			float local = time - currentStart;
			if (local >= action.getDuration() && current < actions.length - 1) {
				// this one is over: finish it and go on with the next
				action.update(1);
				action.stop();
				currentStart += action.getDuration();
				current++;
				currentStarted = false;
				continue;
			}
			action.update(action.getDuration() <= 0 ? 1 : Math.min(1, local / action.getDuration()));
			return;
		}
	}
}
