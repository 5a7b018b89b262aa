// Stand-in for cocos2d-android: a label in a font file from the app's assets. The game's .fnt
// files are TrueType fonts, loaded with Typeface.createFromAsset; the pixel size is the number in
// the file name (brimfield20.fnt: 20 px). Each font file is loaded once. See CCLabel for the
// measuring.
package org.cocos2d.opengl;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;

public class CCBitmapFontAtlas extends CCLabel {
	private static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	protected CCBitmapFontAtlas(String text, Typeface typeface, float size) {
		super(text, typeface, size);
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(String text, String fntFile) {
		Typeface typeface = typefaces.get(fntFile);
		if (typeface == null) {
			AssetManager assets = CCDirector.sharedDirector().getActivity().getAssets();
			typeface = Typeface.createFromAsset(assets, fntFile);
			typefaces.put(fntFile, typeface);
		}
		float size = Float.parseFloat(fntFile.replaceAll("[^0-9]", ""));
		return new CCBitmapFontAtlas(text, typeface, size);
	}
}
