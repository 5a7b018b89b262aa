// Stand-in for cocos2d-android: a line of text in an Android typeface at a pixel size, anchored
// at its centre. Its content size is the text's measured width by the font's height (descent -
// ascent), measured with android.graphics.Paint again whenever the text changes.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private final Paint paint = new Paint();
	private String text;
	private ccColor3B color = ccColor3B.ccWHITE;

	protected CCLabel(String text, Typeface typeface, float size) {
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		setAnchorPoint(0.5f, 0.5f);
		setString(text);
	}

	public static CCLabel makeLabel(String text, String fontName, float size) {
		return new CCLabel(text, Typeface.create(fontName, Typeface.NORMAL), size);
	}

	public void setString(String text) {
		this.text = text;
		Paint.FontMetrics metrics = paint.getFontMetrics();
		setContentSize(paint.measureText(text), metrics.descent - metrics.ascent);
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

}
