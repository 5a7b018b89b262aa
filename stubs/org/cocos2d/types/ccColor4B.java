// Stand-in for cocos2d-android: an RGBA colour, each part 0 to 255 (a is the opacity).
package org.cocos2d.types;

public class ccColor4B {
	public final int r;
	public final int g;
	public final int b;
	public final int a;

	public ccColor4B(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public static ccColor4B ccc4(int r, int g, int b, int a) {
		return new ccColor4B(r, g, b, a);
	}
}
