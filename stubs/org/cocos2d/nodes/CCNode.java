// Stand-in for cocos2d-android: a node of the scene graph. It keeps its children in z order
// (then in the order added), its place (position, anchor point, content size, scale, rotation),
// visibility and opacity; it runs actions and scheduled callbacks while it is running (between
// onEnter and onExit). Drawing is a no-op: draw(GL10) is only there to be overridden.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private int zOrder;
	private int tag;
	private boolean running;

	private final CGPoint position = CGPoint.zero();
	private final CGPoint anchorPoint = CGPoint.zero();
	private final CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1;
	private float scaleY = 1;
	private float rotation;
	private boolean visible = true;
	private int opacity = 255;

	// --- children

	public void addChild(CCNode child) {
		addChild(child, 0, child.tag);
	}

	public void addChild(CCNode child, int z) {
		addChild(child, z, child.tag);
	}

	/** A child added to a running node is entered at once. */
	public void addChild(CCNode child, int z, int tag) {
		int index = children.size();
		while (index > 0 && children.get(index - 1).zOrder > z) {
			index--;
		}
		children.add(index, child);
		child.zOrder = z;
		child.tag = tag;
		child.parent = this;
		if (running) {
			child.onEnter();
		}
	}

	/** Exits the child if it is running, cleans it up if asked, and detaches it. */
	public void removeChild(CCNode child, boolean cleanup) {
		if (!children.remove(child)) {
			return;
		}
		if (child.running) {
			child.onExit();
		}
		if (cleanup) {
			child.cleanup();
		}
		if (child.parent == this) {
			child.parent = null;
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			removeChild(child, cleanup);
		}
	}

	/** The live list of children, in z order. */
	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public int getZOrder() {
		return zOrder;
	}

	// --- life cycle

	public void onEnter() {
		// Unlike cocos2d's node, entering and exiting neither resume nor pause this node's actions
		// and scheduled callbacks.
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnter();
		}
	}

	public void onExit() {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onExit();
		}
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	/** Stops the actions and scheduled callbacks of this node and of its children. */
	public void cleanup() {
		stopAllActions();
		CCScheduler.sharedScheduler().unscheduleAll(this);
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.cleanup();
		}
	}

	// --- actions and scheduling

	public void runAction(CCAction action) {
		CCActionManager.sharedManager().addAction(action, this);
	}

	public void stopAllActions() {
		CCActionManager.sharedManager().removeAllActions(this);
	}

	/** The callback gets the seconds since the last frame, every frame while this node runs. */
	public void schedule(UpdateCallback callback) {
		// Passes paused as false even while this node is not running; cocos2d's node passes
		// !isRunning, so there the callback waits for onEnter.
		CCScheduler.sharedScheduler().schedule(callback, this, 0, false);
	}

	public void unschedule(UpdateCallback callback) {
		CCScheduler.sharedScheduler().unschedule(callback, this);
	}

	// --- drawing

	/** Draws nothing; overridden by nodes that do their own drawing. */
	public void draw(GL10 gl) {
	}

	/** Draws the visible tree: children with negative z, then this node, then the others. */
	void visit(GL10 gl) {
		if (!visible) {
			return;
		}
		ArrayList<CCNode> copy = new ArrayList<CCNode>(children);
		int i = 0;
		for (; i < copy.size() && copy.get(i).zOrder < 0; i++) {
			copy.get(i).visit(gl);
		}
		draw(gl);
		for (; i < copy.size(); i++) {
			copy.get(i).visit(gl);
		}
	}

	// --- place

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	public void setPosition(CGPoint point) {
		setPosition(point.x, point.y);
	}

	/** A copy of the position. */
	public CGPoint getPosition() {
		return CGPoint.make(position.x, position.y);
	}

	/** The position itself. */
	public CGPoint getPositionRef() {
		return position;
	}

	/** The anchor point (fractions of the content size) is the point placed at the position. */
	public void setAnchorPoint(float x, float y) {
		anchorPoint.x = x;
		anchorPoint.y = y;
	}

	public void setContentSize(float width, float height) {
		contentSize.width = width;
		contentSize.height = height;
	}

	/** A copy of the content size. */
	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	/**
	 * Where this node's children are placed from, in window coordinates: its bottom left corner
	 * (position less the anchor point's share of the content size), added up through its parents.
	 * Scale and rotation are left out.
	 */
	protected CGPoint childrenOrigin() {
		float x = 0;
		float y = 0;
		for (CCNode node = this; node != null; node = node.parent) {
			x += node.position.x - node.anchorPoint.x * node.contentSize.width;
			y += node.position.y - node.anchorPoint.y * node.contentSize.height;
		}
		return CGPoint.make(x, y);
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public float getScale() {
		return scaleX;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	/** Opacity 0 to 255 (the fade actions change it). */
	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

}
