// Stand-in for cocos2d-android: a named list of frames, each shown for the same delay.
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
	private final String name;
	private final float delay;
	private final ArrayList<CCSpriteFrame> frames;

	protected CCAnimation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
		this.name = name;
		this.delay = delay;
		this.frames = frames;
	}

	public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
		return new CCAnimation(name, delay, frames);
	}

	public ArrayList<CCSpriteFrame> frames() {
		return frames;
	}

	public float getDelay() {
		return delay;
	}
}
