// Stand-in for cocos2d-android: an action that changes its target node as frame time passes.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	/** Called when the action is run on a node (again from the start if it ran before). */
	public void start(CCNode aTarget) {
		target = aTarget;
	}

	public CCNode getTarget() {
		return target;
	}

	/** Advances the action by dt seconds. */
	public abstract void step(float dt);

	public abstract boolean isDone();

	/** Called once it has finished. */
	public void stop() {
	}
}
