/*
 * Drives one level through each way of pausing: the pause button, the activity leaving and coming
 * back, and the Back key. It checks the paused flag, the inner menu's visibility, whether enemies
 * move, the sound engine's mute state, and the lives and score after a reset. Each test starts
 * from openLevel() and moves time on with play(seconds), both inherited from GameTestSupport.
 */
package org.cocos2d.FullFillFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

/** Pausing a level: the inner menu, its sound buttons, continue, reset, leaving the app, Back. */
public class PauseTest extends GameTestSupport {

	@Test
	public void pauseStopsPlayAndContinueResumesIt() {
		levels game = openLevel();
		tap(game.pauseImg);
		assertTrue(game.gamePaused);
		// The inner menu is read by name through get, while its background is read as a field.
		assertTrue(((CCNode) get(game, "innerMenu")).getVisible() && game.innerMenuBG1.getVisible());
		CGPoint enemy = game.enemyList.get(0).enemySprite.getPosition();
		// While paused, one second of play must leave the first enemy's x exactly where it was
		// (delta 0).
		play(1);
		assertEquals(enemy.x, game.enemyList.get(0).enemySprite.getPosition().x, 0);
		tap(game.continueImg);
		assertFalse(game.gamePaused);
		assertFalse(game.innerMenuBG1.getVisible());
		// After continue, the same second must move that enemy, which shows the update loop is
		// running again.
		play(1);
		assertNotEquals(enemy.x, game.enemyList.get(0).enemySprite.getPosition().x, 0);
	}

	@Test
	public void thePauseMenuSoundButtonsMuteAndUnmuteTheEngine() {
		levels game = openLevel();
		tap(game.pauseImg);
		// The sound button on the pause menu mutes the shared engine and swaps which of its two
		// images is shown.
		tap(game.soundOn2);
		assertTrue(SoundEngine.sharedEngine().isMute());
		assertTrue(game.soundOff2.getVisible() && !game.soundOn2.getVisible());
		// Tapping the off image must undo both the engine's mute and Global.playSounds.
		tap(game.soundOff2);
		assertFalse(SoundEngine.sharedEngine().isMute());
		assertTrue(Global.playSounds);
	}

	@Test
	public void resetStartsTheLevelAgain() {
		levels game = openLevel();
		float[] spot = clearSpot(game);
		// Tapping the spot that clearSpot returns costs one life, taking lifesCount from 10 to 9,
		// so the reset below has something to undo.
		tap(spot[0], spot[1]);
		assertEquals(9, game.lifesCount);
		tap(game.resetImg);
		assertEquals(10, game.lifesCount);
		assertEquals(0, game.score);
		assertEquals(2, game.enemyList.size());
	}

	@Test
	public void leavingTheAppDuringPlayPausesTheGame() {
		levels game = openLevel();
		// Pausing and then resuming the activity controller stands for the user leaving the app
		// and returning. The short play afterwards lets a frame run before the checks.
		controller.pause();
		controller.resume();
		play(0.1f);
		assertTrue(game.gamePaused);
		assertTrue(game.innerMenuBG1.getVisible());
	}

	@Test
	public void backPausesPlayButLeavesTheMenus() {
		levels game = openLevel();
		// During play, Back only pauses the game: the activity must not start finishing.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		play(0.1f);
		assertTrue(game.gamePaused);
		assertFalse(activity.isFinishing());
		tap(game.menuImg);
		// Three seconds give the move to the menu time to finish before on(Menu.class) is checked.
		play(3);
		on(Menu.class);
		// On the menu, a full Back press (down then up) must finish the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
