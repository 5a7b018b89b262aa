// Stand-in for cocos2d-android: an image's size in pixels. Nothing is uploaded anywhere.
package org.cocos2d.opengl;

public class CCTexture2D {
	private final int width;
	private final int height;

	public CCTexture2D(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
