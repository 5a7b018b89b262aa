// Stand-in for cocos2d-android: the drawing calls the game makes in its draw methods. There is
// no renderer, so they draw nothing.
package org.cocos2d.opengl;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCDrawingPrimitives {
	public static void ccDrawRect(GL10 gl, CGRect rect, boolean fill) {
	}

	public static void ccFillPoly(GL10 gl, CGPoint[] points, int count, boolean closed) {
	}
}
