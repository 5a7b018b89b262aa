// Stand-in for cocos2d-android: a node showing (part of) a texture, anchored at its centre. Its
// content size is the texture's pixel size, or the rectangle's; an animation changes the frame it
// shows.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	private final CCTexture2D texture;
	private boolean flipX;
	private CCSpriteFrame displayedFrame;

	protected CCSprite(CCTexture2D texture, float width, float height) {
		this.texture = texture;
		setAnchorPoint(0.5f, 0.5f);
		setContentSize(width, height);
	}

	/** Loads the image from the app's assets; a missing file throws. */
	public static CCSprite sprite(String path) {
		return sprite(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public static CCSprite sprite(CCTexture2D texture) {
		return new CCSprite(texture, texture.getWidth(), texture.getHeight());
	}

	public static CCSprite sprite(CCTexture2D texture, CGRect rect) {
		return new CCSprite(texture, rect.size.width, rect.size.height);
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		// Only recorded; cocos2d's sprite also takes the frame's texture rectangle.
		displayedFrame = frame;
	}

	public boolean isFrameDisplayed(CCSpriteFrame frame) {
		return displayedFrame == frame;
	}
}
