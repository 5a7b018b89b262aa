// Stand-in for cocos2d-android: a layer holding menu items, placed at the window centre. A touch
// going down on a visible item (its content size times its scale around its position) of a
// visible menu selects the item; lifting the finger unselects it and, if the finger is still on
// it, activates it. It also keeps the project's Global.menuItemSelected / menuItemUnselected flags
// that the menu screens read in draw.
package org.cocos2d.menus;

import android.view.MotionEvent;

import java.util.List;

import org.cocos2d.FullFillFree.Global;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {
	private static final float PADDING = 5;

	private CCMenuItem selectedItem;

	protected CCMenu(CCMenuItem[] items) {
		CGSize size = CCDirector.sharedDirector().winSize();
		setPosition(size.width / 2, size.height / 2);
		setIsTouchEnabled(true);
		for (CCMenuItem item : items) {
			addChild(item);
		}
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	/** The item held down, or null. */
	public CCMenuItem getSelectedItem() {
		return selectedItem;
	}

	public void alignItemsVertically() {
		alignItemsVertically(PADDING);
	}

	/** Stacks the items top to bottom, centred on the menu's origin. */
	public void alignItemsVertically(float padding) {
		List<CCNode> items = getChildren();
		float height = -padding;
		for (CCNode item : items) {
			height += item.getContentSize().height * item.getScaleY() + padding;
		}
		float y = height / 2;
		for (CCNode item : items) {
			float itemHeight = item.getContentSize().height * item.getScaleY();
			item.setPosition(0, y - itemHeight / 2);
			y -= itemHeight + padding;
		}
	}

	public void alignItemsHorizontally() {
		alignItemsHorizontally(PADDING);
	}

	/** Lines the items up left to right, centred on the menu's origin. */
	public void alignItemsHorizontally(float padding) {
		List<CCNode> items = getChildren();
		float width = -padding;
		for (CCNode item : items) {
			width += item.getContentSize().width * item.getScaleX() + padding;
		}
		float x = -width / 2;
		for (CCNode item : items) {
			float itemWidth = item.getContentSize().width * item.getScaleX();
			item.setPosition(x + itemWidth / 2, 0);
			x += itemWidth + padding;
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CCMenuItem item = itemAt(event);
		if (item == null) {
			return false;
		}
		selectedItem = item;
		item.selected();
		Global.menuItemSelected = true;
		Global.menuItemUnselected = true;
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// Moving the finger changes no selection here; cocos2d's menu unselects the item once the
		// finger leaves it and selects any item it moves onto.
		return selectedItem != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItem item = selectedItem;
		if (item == null) {
			return false;
		}
		selectedItem = null;
		Global.menuItemUnselected = false;
		item.unselected();
		if (itemAt(event) == item) {
			item.activate();
		}
		return true;
	}

	/** The topmost visible item under the touch, if this menu and its parents are visible. */
	private CCMenuItem itemAt(MotionEvent event) {
		for (CCNode node = this; node != null; node = node.getParent()) {
			if (!node.getVisible()) {
				return null;
			}
		}
		CGPoint touch = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		CGPoint origin = childrenOrigin();
		List<CCNode> items = getChildren();
		for (int i = items.size() - 1; i >= 0; i--) {
			CCNode item = items.get(i);
			CGPoint position = item.getPositionRef();
			CGSize size = item.getContentSize();
			float halfWidth = Math.abs(size.width * item.getScaleX()) / 2;
			float halfHeight = Math.abs(size.height * item.getScaleY()) / 2;
			if (item.getVisible() && item instanceof CCMenuItem
					&& Math.abs(origin.x + position.x - touch.x) <= halfWidth
					&& Math.abs(origin.y + position.y - touch.y) <= halfHeight) {
				return (CCMenuItem) item;
			}
		}
		return null;
	}
}
