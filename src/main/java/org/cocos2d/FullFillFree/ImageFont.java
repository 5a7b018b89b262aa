package org.cocos2d.FullFillFree;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.ccColor3B;

/**
 * Draws the game's numbered texts with the brimfield font that Game uses for the same portView.
 * The texts come from a data file in the assets, one a line: line n holds text n. Every text is
 * placed by its left and bottom edge, and nullObjects removes all that was drawn.
 */
public class ImageFont extends CCNode {
	/** Code 10 stands for the times sign drawn between the lives count and 100. */
	static final byte TIMES = 10;
	/**
	 * The texts are static and read once per process. Later fonts reuse the file named by the
	 * first constructor, whatever name they are given.
	 */
	private static ArrayList<String> texts;
	private final String fontFile;
	private final float scale;

	public ImageFont(String name, int scale) {
		this.scale = scale;
		// Any portView other than 320 or 480 uses the 30 size.
		fontFile = Global.portView == 320 ? "brimfield18.fnt" : Global.portView == 480 ? "brimfield20.fnt" : "brimfield30.fnt";
		if (texts == null) {
			texts = readTexts(name + ".txt");
		}
		CCBitmapFontAtlas space = label(" ");
		// These globals are rewritten by every new font at its own scale, so the last font built
		// decides them.
		Global.spaceWidth = (int) (space.getContentSize().width * scale);
		Global.fontHeight = (int) (space.getContentSize().height * scale);
	}

	private static ArrayList<String> readTexts(String file) {
		ArrayList<String> lines = new ArrayList<String>();
		lines.add("");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(FullFill.app.getAssets().open(file), "UTF-8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line);
			}
			reader.close();
		} catch (IOException e) {
			// A missing or unreadable text file makes the constructor throw.
			throw new RuntimeException(e);
		}
		return lines;
	}

	private CCBitmapFontAtlas label(String text) {
		CCBitmapFontAtlas label = CCBitmapFontAtlas.bitmapFontAtlas(text, fontFile);
		label.setScale(scale);
		return label;
	}

	private void draw(String text, int x, int y, int r, int g, int b) {
		CCBitmapFontAtlas label = label(text);
		label.setAnchorPoint(0, 0);
		label.setPosition(x, y);
		label.setColor(ccColor3B.ccc3(r, g, b));
		addChild(label);
	}

	public void drawString(int n, int x, int y) {
		drawString(n, x, y, 0, 0, 0);
	}

	public void drawString(int n, int x, int y, int r, int g, int b) {
		draw(texts.get(n), x, y, r, g, b);
	}

	public int stringWidth(int n) {
		// The measuring label is never added, so it draws nothing.
		return (int) (label(texts.get(n)).getContentSize().width * scale);
	}

	public void displayNumber(int value, int x, int y) {
		displayNumber(value, x, y, 0, 0, 0);
	}

	public void displayNumber(int value, int x, int y, int r, int g, int b) {
		draw(String.valueOf(value), x, y, r, g, b);
	}

	public void drawChar(byte c, int x, int y) {
		// Any byte other than TIMES is drawn as the character of that code.
		draw(c == TIMES ? "\u00d7" : String.valueOf((char) c), x, y, 0, 0, 0);
	}

	/**
	 * Draws text n wrapped word by word into lines no wider than maxWidth (0: up to the same
	 * margin on the right as x leaves on the left); the first line's bottom is at y and each
	 * further line goes down by the font height plus lineSpacing.
	 */
	public void drawStory(int n, int x, int y, int maxWidth, int lineSpacing) {
		// For example, x = 40 on an 800-wide window gives lines up to 720 wide.
		float width = maxWidth > 0 ? maxWidth : CCDirector.sharedDirector().winSize().width - 2 * x;
		String line = "";
		for (String word : texts.get(n).split(" ")) {
			String longer = line.isEmpty() ? word : line + " " + word;
			// A line is broken only when it already has a word. A single word wider than the limit
			// still gets a line of its own and is never split.
			if (!line.isEmpty() && label(longer).getContentSize().width * scale > width) {
				draw(line, x, y, 0, 0, 0);
				// y is the bottom edge in layer coordinates, so each further line is lower.
				y -= Global.fontHeight + lineSpacing;
				longer = word;
			}
			line = longer;
		}
		draw(line, x, y, 0, 0, 0);
	}

	public void nullObjects() {
		removeAllChildren(true);
	}
}
