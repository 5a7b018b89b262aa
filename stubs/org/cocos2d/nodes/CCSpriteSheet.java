// Stand-in for cocos2d-android: a node holding a texture whose frames its child sprites show.
// Its content size starts as the texture's; the game sets the sheet's size itself.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSpriteSheet extends CCNode {
	private final CCTexture2D texture;

	protected CCSpriteSheet(CCTexture2D texture) {
		this.texture = texture;
		setContentSize(texture.getWidth(), texture.getHeight());
	}

	public static CCSpriteSheet spriteSheet(String path) {
		return new CCSpriteSheet(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public CCTexture2D getTexture() {
		return texture;
	}
}
