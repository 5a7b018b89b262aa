// Stand-in for cocos2d-android: a menu entry. When activated it calls its target's public method
// NAME(Object sender) named by its selector, with itself as the sender.
package org.cocos2d.menus;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	/** Called when a touch goes down on it. */
	void selected() {
	}

	/** Called when the touch lifts. */
	void unselected() {
	}

	/**
	 * Always calls the selector; cocos2d's item does only while enabled.
	 */
	void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
