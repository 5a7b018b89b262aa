// Stand-in for cocos2d-android: a menu entry shown by images from the assets: the normal one,
// or the selected one while it is selected (the disabled one stays hidden). Its size is the
// normal image's.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class CCMenuItemImage extends CCMenuItem {
	private final CCSprite normalImage;
	private final CCSprite selectedImage;

	protected CCMenuItemImage(String normal, String selected, String disabled, Object target,
			String selector) {
		super(target, selector);
		normalImage = CCSprite.sprite(normal);
		selectedImage = CCSprite.sprite(selected);
		CGSize size = normalImage.getContentSize();
		setContentSize(size.width, size.height);
		addImage(normalImage, true);
		addImage(selectedImage, false);
		// The disabled image always stays hidden here; cocos2d's item shows it while disabled.
		if (disabled != null) {
			addImage(CCSprite.sprite(disabled), false);
		}
	}

	public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, null, target, selector);
	}

	public static CCMenuItemImage item(String normal, String selected, String disabled, Object target,
			String selector) {
		return new CCMenuItemImage(normal, selected, disabled, target, selector);
	}

	private void addImage(CCSprite image, boolean visible) {
		image.setAnchorPoint(0, 0);
		image.setVisible(visible);
		addChild(image);
	}

	@Override
	void selected() {
		super.selected();
		normalImage.setVisible(false);
		selectedImage.setVisible(true);
	}

	@Override
	void unselected() {
		super.unselected();
		normalImage.setVisible(true);
		selectedImage.setVisible(false);
	}
}
