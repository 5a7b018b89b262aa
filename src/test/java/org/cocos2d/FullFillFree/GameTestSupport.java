package org.cocos2d.FullFillFree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Iterator;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game as a new process would, then plays it: game time on the looper clock, and
 * taps and holds at screen pixels given to the activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
	protected ActivityController<FullFill> controller;
	protected FullFill activity;

	@Before
	public void startGame() {
		newProcess();
		start();
	}

	/** The static state a new process starts with. */
	protected static void newProcess() {
		Global.currentLayer = 0;
		Global.FPSValue = 0;
		Global.playSounds = true;
		Global.countFPS = true;
		Global.gamePaused = false;
		Global.screenLock = false;
		Global.menuItemSelected = false;
		Global.menuItemUnselected = false;
		Global.levelIndex = Global.timeLevelIndex = Global.lifeLevelIndex = Global.numberLevelIndex = Global.shapeLevelIndex = 0;
		Global.levelScore = Global.timeScore = Global.lifeScore = Global.numberScore = Global.shapeScore = 0;
		FullFill.gameType = 1;
		FullFill.goToNextScreen = 0;
		FullFill.levelCompleteIndex = 0;
		// The sound test mutes the shared engine, and the mute would otherwise carry into the
		// tests after it.
		SoundEngine.sharedEngine().unmute();
	}

	protected void start() {
		controller = Robolectric.buildActivity(FullFill.class).setup();
		activity = controller.get();
	}

	protected void play(float seconds) {
		// The loop advances in 17 ms steps; for example, 0.05 s is 3 steps, or 51 ms.
		for (int ms = 0; ms < seconds * 1000; ms += 17) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
		}
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Holds a finger at screen pixel (x, y) for the given game time, then lifts it. */
	protected void hold(float x, float y, float seconds) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		play(seconds);
		touch(MotionEvent.ACTION_UP, x, y);
		// The short wait after lifting lets the game handle the lift before the next step.
		play(0.05f);
	}

	protected void tap(float x, float y) {
		hold(x, y, 0.05f);
	}

	/** Taps the middle of a node, found from its own and its parents' positions. */
	protected void tap(Object owner, String name) {
		tap((CCNode) get(owner, name));
	}

	protected void tap(CCNode node) {
		CGPoint p = CGPoint.make(0, 0);
		// Only positions are added up, so the scales and rotations of the node and its parents are
		// left out.
		for (CCNode n = node; n != null; n = n.getParent()) {
			p = CGPoint.make(p.x + n.getPosition().x, p.y + n.getPosition().y);
		}
		// Touch y counts from the top. For example, a height of 480 and p.y = 100 give 380.
		tap(p.x, size().height - p.y);
	}

	/** A field of the project's classes, private ones too, read by name. */
	@SuppressWarnings("unchecked")
	protected static <T> T get(Object owner, String name) {
		// The search starts at the object's own class, so the nearest declaration of the name
		// wins.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// declared further up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	protected CGSize size() {
		return CCDirector.sharedDirector().winSize();
	}

	/** The layer of the running scene, once the transition to it is over. */
	protected CCNode screen() {
		// This assumes the layer is the scene's first child; an empty scene during a transition
		// makes get(0) throw.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	@SuppressWarnings("unchecked")
	protected <T> T on(Class<T> layer) {
		assertEquals(layer, screen().getClass());
		return (T) screen();
	}

	/** A screen point in the play area as far as can be from every enemy and shape. */
	protected float[] clearSpot(Game game) {
		float[] best = null;
		float bestDistance = -1;
		// The grid uses 10 px steps and stays 20 px inside the play area's limits.
		for (float x = game.leftLimit + 20; x < size().width - game.rightLimit - 20; x += 10) {
			for (float y = game.lowerLimit + 20; y < size().height - game.upperLimit - 20; y += 10) {
				float distance = Float.MAX_VALUE;
				for (Iterator<Body> it = game.bxWorld.getBodies(); it.hasNext();) {
					Body body = it.next();
					if (body.getUserData() != null) {
						Vector2 p = body.getPosition();
						// Body positions are multiplied by 32 to give pixels. Only bodies with
						// user data count.
						distance = Math.min(distance, (float) Math.hypot(p.x * 32 - x, p.y * 32 - y));
					}
				}
				if (distance > bestDistance) {
					bestDistance = distance;
					// Layer y is turned into touch y, which counts from the top.
					best = new float[] { x, size().height - y };
				}
			}
		}
		return best;
	}

	/** Splash, then a tap once the logo is gone: the main menu. */
	protected Menu openMenu() {
		// A tap is accepted only once the logo is gone, some time between 2 and 3 s.
		play(4);
		tap(size().width / 2, size().height / 2);
		play(1.2f);
		return on(Menu.class);
	}

	/** Menu, Play, Levels: the next level of the stored progress. */
	protected levels openLevel() {
		tap(openMenu().play);
		play(1.2f);
		tap(on(selectMode.class).levels);
		play(1.2f);
		return on(levels.class);
	}
}
