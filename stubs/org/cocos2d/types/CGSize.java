// Stand-in for cocos2d-android: a size (width, height) in pixels.
package org.cocos2d.types;

public class CGSize {
	public float width;
	public float height;

	public CGSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static CGSize make(float width, float height) {
		return new CGSize(width, height);
	}

	public float getWidth() {
		return width;
	}
}
