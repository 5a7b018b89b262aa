// Stand-in for cocos2d-android: the angle conversion the game uses.
package org.cocos2d.config;

public class ccMacros {
	public static float CC_RADIANS_TO_DEGREES(float radians) {
		return (float) Math.toDegrees(radians);
	}
}
