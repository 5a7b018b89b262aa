package org.cocos2d.FullFillFree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game: builds the FullFill activity with Robolectric as its host, lets the game loop
 * run on the looper clock through the splash, then gives the taps of the system property "taps"
 * (screen pixels "x,y" or "x,y,seconds held", separated by spaces; default: the middle of the
 * screen), each followed by a second of game time or until a scene transition is over, and prints
 * every screen it reaches.
 * Not part of the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class FullFillLauncher {
	private FullFill activity;
	private String screen = "";

	@Test
	public void start() {
		activity = Robolectric.buildActivity(FullFill.class).setup().get();
		// This is 4 s of game time, enough for the splash to end.
		play(4);
		String taps = System.getProperty("taps", "");
		if (taps.isEmpty()) {
			// The default is one tap in the middle of the window.
			taps = (int) CCDirector.sharedDirector().winSize().width / 2 + "," + (int) CCDirector.sharedDirector().winSize().height / 2;
		}
		for (String tap : taps.trim().split("\\s+")) {
			// Each tap needs both x and y; a tap with fewer parts or a value that is not a number
			// stops the run with an exception.
			String[] parts = tap.split(",");
			float x = Float.parseFloat(parts[0]);
			float y = Float.parseFloat(parts[1]);
			System.out.println("tap " + tap);
			touch(MotionEvent.ACTION_DOWN, x, y);
			play(parts.length > 2 ? Float.parseFloat(parts[2]) : 0.1f);
			touch(MotionEvent.ACTION_UP, x, y);
			play(1);
			// A running scene with no layers means a transition is still in progress, so the next
			// tap waits for it to end.
			while (CCDirector.sharedDirector().getRunningScene() != null
					&& CCDirector.sharedDirector().getRunningScene().getChildren().isEmpty()) {
				play(0.1f);
			}
		}
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Runs the game loop for the given seconds of game time, printing each new screen. */
	private void play(float seconds) {
		// The loop advances in 16 ms steps; for example, 1 s is 63 steps, or 1008 ms.
		for (int ms = 0; ms < seconds * 1000; ms += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			if (CCDirector.sharedDirector().getRunningScene() == null) {
				continue;
			}
			List<CCNode> layers = CCDirector.sharedDirector().getRunningScene().getChildren();
			// An empty scene keeps the last name, so transitions are never printed.
			String now = layers.isEmpty() ? screen : layers.get(0).getClass().getSimpleName();
			if (!now.equals(screen)) {
				screen = now;
				System.out.println("screen: " + screen);
			}
		}
	}
}
