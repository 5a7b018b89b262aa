// Stand-in for cocos2d-android: the game's view. It draws nothing; it hands touches and keys to
// the nodes of the director's running scene. A touch goes first to the menus (topmost first); if
// no menu item takes it down, the touch-enabled layers get it (topmost first, until one answers
// true). A touch whose down a menu took stays with that menu until it lifts. Keys go to the
// key-enabled layers; a key none of them takes goes on to the view's default handling.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {
	private CCMenu touchMenu;

	public CCGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touchMenu = null;
			for (CCMenu menu : runningNodes(CCMenu.class)) {
				if (menu.ccTouchesBegan(event)) {
					touchMenu = menu;
					return true;
				}
			}
		}
		boolean ended = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
		if (touchMenu != null) {
			if (ended) {
				CCMenu menu = touchMenu;
				touchMenu = null;
				menu.ccTouchesEnded(event);
			} else {
				touchMenu.ccTouchesMoved(event);
			}
			return true;
		}
		for (CCLayer layer : runningNodes(CCLayer.class)) {
			if (layer instanceof CCMenu || !layer.isTouchEnabled() || !layer.isRunning()) {
				continue;
			}
			boolean taken;
			if (action == MotionEvent.ACTION_DOWN) {
				taken = layer.ccTouchesBegan(event);
			} else if (ended) {
				taken = layer.ccTouchesEnded(event);
			} else {
				taken = layer.ccTouchesMoved(event);
			}
			if (taken) {
				break;
			}
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		for (CCLayer layer : runningNodes(CCLayer.class)) {
			if (layer.isKeyEnabled() && layer.isRunning() && layer.ccKeyDown(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		for (CCLayer layer : runningNodes(CCLayer.class)) {
			if (layer.isKeyEnabled() && layer.isRunning() && layer.ccKeyUp(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	/** The running nodes of the running scene of this type, topmost (drawn last) first. */
	private static <T> List<T> runningNodes(Class<T> type) {
		ArrayList<T> nodes = new ArrayList<T>();
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene != null) {
			collect(scene, type, nodes);
		}
		Collections.reverse(nodes);
		return nodes;
	}

	/** Adds the tree's nodes in drawing order: children with negative z, the node, the others. */
	private static <T> void collect(CCNode node, Class<T> type, List<T> out) {
		List<CCNode> children = new ArrayList<CCNode>(node.getChildren());
		int i = 0;
		for (; i < children.size() && children.get(i).getZOrder() < 0; i++) {
			collect(children.get(i), type, out);
		}
		if (type.isInstance(node) && node.isRunning()) {
			out.add(type.cast(node));
		}
		for (; i < children.size(); i++) {
			collect(children.get(i), type, out);
		}
	}
}
