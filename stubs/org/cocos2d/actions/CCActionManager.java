// Stand-in for cocos2d-android: keeps the running actions and advances them once a frame, each
// only while its node is running. A finished action is stopped and dropped.
package org.cocos2d.actions;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCActionManager {
	private static final CCActionManager shared = new CCActionManager();

	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();

	public static CCActionManager sharedManager() {
		return shared;
	}

	/** Starts the action on the node; an action already running is started over. */
	public void addAction(CCAction action, CCNode target) {
		actions.remove(action);
		action.start(target);
		actions.add(action);
	}

	public void removeAllActions(CCNode target) {
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (action.getTarget() == target) {
				actions.remove(action);
			}
		}
	}

	/** One frame: dt seconds have passed since the last one. */
	public void update(float dt) {
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!actions.contains(action) || !action.getTarget().isRunning()) {
				continue;
			}
			action.step(dt);
			if (action.isDone()) {
				action.stop();
				actions.remove(action);
			}
		}
	}
}
