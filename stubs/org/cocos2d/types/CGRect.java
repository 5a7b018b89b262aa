// Stand-in for cocos2d-android: a rectangle, its origin (bottom left) and its size.
package org.cocos2d.types;

public class CGRect {
	public final CGPoint origin;
	public final CGSize size;

	public CGRect(float x, float y, float width, float height) {
		origin = CGPoint.make(x, y);
		size = CGSize.make(width, height);
	}

	public static CGRect make(float x, float y, float width, float height) {
		return new CGRect(x, y, width, height);
	}
}
