// Stand-in for cocos2d-android: a sprite showing a share (0 to 100 percent) of its image, as a
// bar of the given type.
package org.cocos2d.actions;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

public class CCProgressTimer extends CCSprite {
	public static final int kCCProgressTimerTypeHorizontalBarLR = 2;

	private int type;
	private float percentage;

	protected CCProgressTimer(CCTexture2D texture) {
		super(texture, texture.getWidth(), texture.getHeight());
	}

	/** Loads the image from the app's assets; a missing file throws. */
	public static CCProgressTimer progress(String path) {
		return new CCProgressTimer(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPercentage(float percentage) {
		// This stub only stores the value and draws no partial bar, unlike cocos2d's progress
		// timer.
		this.percentage = percentage;
	}

	public float getPercentage() {
		return percentage;
	}
}
