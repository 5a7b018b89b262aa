// Stand-in for cocos2d-android: printf-style formatting (java.util.Formatter rules).
package org.cocos2d.utils;

public class CCFormatter {
	public static String format(String format, Object... args) {
		return String.format(format, args);
	}
}
