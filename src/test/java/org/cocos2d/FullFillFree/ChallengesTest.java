/*
 * Drives the challenge modes from the splash through GameTestSupport: each test reaches a screen
 * by tapping nodes found by field name, advances game time with play, and checks the screens'
 * fields and the static state in FullFill and Global. The private helpers build on one another:
 * openLevelSelection walks menu, play, challenges and one challenge button; startChallenge then
 * taps play for level 1; showResult ends a finished challenge with a tap and waits for game state
 * 5, the result screen.
 */
package org.cocos2d.FullFillFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;

/** The challenges screen, level selection and the four challenges, each by its own rule. */
public class ChallengesTest extends GameTestSupport {

	@Test
	public void eachChallengeLeadsToItsLevelSelectionAndBack() {
		tap(openMenu().play);
		play(1.2f);
		tap(on(selectMode.class).challenges);
		play(1.2f);
		// The buttons are listed in game type order, so index i must select gameType i + 2:
		// timeChallenge is 2 and shapeChallenge is 5, as FullFill numbers them.
		String[] buttons = { "timeChallenge", "lifeChallenge", "numberChallenge", "shapeChallenge" };
		for (int i = 0; i < buttons.length; i++) {
			tap(on(challenges.class), buttons[i]);
			play(1.2f);
			on(levelSelectionScreen.class);
			assertEquals(i + 2, FullFill.gameType);
			// Back from each level selection has to land on the challenges screen again, which
			// on(challenges.class) checks at the start of the next pass and after the loop.
			tap(screen(), "backImg");
			play(1.2f);
		}
		tap(on(challenges.class), "backImg");
		play(1.2f);
		on(selectMode.class);
	}

	@Test
	public void levelSelectionPlaysOnlyTheUnlockedLevels() {
		FullFill.gameType = 2;
		// One stored row with time level 3 (third argument) and time score 300 (seventh argument);
		// four of the 20 levels are then open, so 16 lock sprites are expected.
		FullFill.dataBase.insertData(0, 0, 3, 0, 0, 0, 300, 0, 0, 0);
		levelSelectionScreen selection = openLevelSelection("timeChallenge");
		ArrayList<CCNode> locks = get(selection, "lock");
		assertEquals(20 - 4, locks.size());
		// imgMoveIndex counts from 0, so index 3 is the fourth level, the first not yet played;
		// one step left reaches index 4, a locked level, and the play button must hide.
		assertEquals(3, (int) get(selection, "imgMoveIndex"));
		CCNode playButton = get(selection, "play");
		assertTrue(playButton.getVisible());
		swipe(-1);
		assertEquals(4, (int) get(selection, "imgMoveIndex"));
		assertFalse(playButton.getVisible());
		// Calling play directly on the locked level, with its button hidden, must leave the
		// selection screen running.
		selection.play(playButton);
		play(1.2f);
		on(levelSelectionScreen.class);
		// Two levels right from index 4 gives index 2, the third level, which the started
		// challenge reports as timeLevelIndex 3.
		swipe(2);
		assertEquals(2, (int) get(selection, "imgMoveIndex"));
		tap(playButton);
		play(1.2f);
		on(TimeChallenge.class);
		assertEquals(3, Global.timeLevelIndex);
	}

	@Test
	public void theTimeChallengeFailsWhenTimeRunsOutAndYesRetriesIt() {
		TimeChallenge game = startChallenge("timeChallenge", TimeChallenge.class);
		// The level 1 time limit is checked from both sides: still playing (0) after 18 seconds,
		// failed (1) by 20 seconds.
		play(18);
		assertEquals(0, FullFill.levelCompleteIndex);
		play(2);
		assertEquals(1, FullFill.levelCompleteIndex);
		showResult(game);
		assertTrue(game.Yes.getVisible() && game.No.getVisible());
		tap(game.Yes);
		play(0.1f);
		assertEquals(0, FullFill.levelCompleteIndex);
		assertEquals(1, Global.timeLevelIndex);
		assertEquals(0, (int) game.timeChallengeTime);
	}

	@Test
	public void aWonChallengeOffersTheNextLevel() {
		TimeChallenge game = startChallenge("timeChallenge", TimeChallenge.class);
		// 75 % counts as a win; the expected time score is 1000, written as 10 * 100, and
		// nextLevel must move timeLevelIndex from 1 to 2.
		game.percentage = 75;
		play(0.1f);
		showResult(game);
		assertTrue(game.challengeCompleted.getVisible() && game.nextLevel.getVisible());
		assertEquals(10 * 100, Global.timeScore);
		tap(game.nextLevel);
		play(0.1f);
		assertEquals(2, Global.timeLevelIndex);
	}

	@Test
	public void theLifeChallengeFailsAtTheFirstHitAndNoReturnsToLevelSelection() {
		lifeChallenge game = startChallenge("lifeChallenge", lifeChallenge.class);
		// The finger stays down at the clearest spot for up to 100 steps of 0.1 s (10 seconds)
		// until an enemy reaches the growing shape and ends the level.
		float[] spot = clearSpot(game);
		touch(MotionEvent.ACTION_DOWN, spot[0], spot[1]);
		for (int i = 0; i < 100 && FullFill.levelCompleteIndex == 0; i++) {
			play(0.1f);
		}
		touch(MotionEvent.ACTION_UP, spot[0], spot[1]);
		play(0.1f);
		assertEquals(1, FullFill.levelCompleteIndex);
		// A single hit fails the life challenge even though 9 lives remain.
		assertEquals(9, game.lifesCount);
		showResult(game);
		tap(game.No);
		play(0.1f);
		on(levelSelectionScreen.class);
	}

	@Test
	public void theNumberChallengeEndsWhenItsShapesAreUsedUp() {
		numberChallenge game = startChallenge("numberChallenge", numberChallenge.class);
		// Ten holds of 0.1 s, each followed by 0.3 s; the level must still be open before every
		// shape and be failed only after the tenth has used the count up to 0.
		for (int shape = 1; shape <= 10; shape++) {
			assertEquals(0, FullFill.levelCompleteIndex);
			float[] spot = clearSpot(game);
			hold(spot[0], spot[1], 0.1f);
			play(0.3f);
		}
		assertEquals(0, game.lifesCount);
		assertEquals(1, FullFill.levelCompleteIndex);
		showResult(game);
		assertTrue(game.challengeFailed.getVisible() && game.Yes.getVisible());
	}

	@Test
	public void theShapeChallengeNeedsOneShapeAsLargeAsItsTarget() {
		shapeChallenge game = startChallenge("shapeChallenge", shapeChallenge.class);
		assertEquals(1, game.lifesCount);
		float[] spot = clearSpot(game);
		// With one life, a 0.3 s hold gives a shape below shapeLengthLimit, which fails at once;
		// after Yes, setting shapeLength to the limit must count as a win (2).
		hold(spot[0], spot[1], 0.3f);
		play(0.1f);
		assertTrue(game.shapeLength > 0 && game.shapeLength < game.shapeLengthLimit);
		assertEquals(1, FullFill.levelCompleteIndex);
		showResult(game);
		assertTrue(game.challengeFailed.getVisible());
		tap(game.Yes);
		play(0.1f);
		game.shapeLength = game.shapeLengthLimit;
		play(0.1f);
		assertEquals(2, FullFill.levelCompleteIndex);
	}

	/** Menu, Play, Challenges, one challenge: its level selection. */
	private levelSelectionScreen openLevelSelection(String challenge) {
		tap(openMenu().play);
		play(1.2f);
		tap(on(selectMode.class).challenges);
		play(1.2f);
		tap(on(challenges.class), challenge);
		play(1.2f);
		return on(levelSelectionScreen.class);
	}

	/** Level 1 of the challenge, played from its level selection. */
	private <T> T startChallenge(String challenge, Class<T> game) {
		tap(openLevelSelection(challenge), "play");
		play(1.2f);
		return on(game);
	}

	/** Drags the level strip by the given number of levels (to the right when positive). */
	private void swipe(int levels) {
		levelSelectionScreen selection = (levelSelectionScreen) screen();
		// One level's step is the first level sprite's width plus a 5-pixel gap; e.g. a 100-pixel
		// sprite with levels -1 gives a drag of -105 pixels.
		float step = (((ArrayList<CCNode>) get(selection, "levels")).get(0).getContentSize().width + 5) * levels;
		float x = size().width / 2;
		// Screen pixels count down from the top, so the drag runs 40 pixels below the middle; the
		// 2 seconds afterwards let the strip settle.
		float y = size().height / 2 + 40;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x + step, y);
		touch(MotionEvent.ACTION_UP, x + step, y);
		play(2);
	}

	/** With the challenge over, a tap (the finger lifted) brings the result screen. */
	private void showResult(Game game) {
		tap(size().width / 2, size().height / 2);
		play(3);
		assertEquals(5, game.gameState);
	}
}
