/*
 * Plays levels mode through GameTestSupport: openLevel walks from the splash to the levels screen,
 * and the tests then hold fingers at clear spots, set fields such as percentage or lifesCount
 * directly, and check lives, score, level index and the result screen's buttons. failLevel and
 * completeLevel both end with a tap and three seconds of game time, because the result screen
 * waits for the finger to lift; one test restarts the activity to check what the database kept.
 */
package org.cocos2d.FullFillFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

/** Levels mode, from the main menu: growing and placing shapes, enemies, the level's end. */
public class LevelsTest extends GameTestSupport {

	@Test
	public void aHeldShapeGrowsAndIsPlacedWhenTheFingerLifts() {
		levels game = openLevel();
		int lives = game.lifesCount;
		float[] spot = clearSpot(game);
		touch(MotionEvent.ACTION_DOWN, spot[0], spot[1]);
		play(0.2f);
		// boxlength is read after 0.2 s and again 0.3 s later; the shape must have grown between
		// the two readings.
		float grown = game.boxlength;
		play(0.3f);
		assertTrue(grown > 0 && game.boxlength > grown);
		CCSprite circle = get(game, "circle");
		float length = game.boxlength;
		touch(MotionEvent.ACTION_UP, spot[0], spot[1]);
		play(0.1f);
		// The scale just after lifting is compared with the scale 0.5 s later, so a placed shape
		// must stop growing.
		float placed = circle.getScale();
		play(0.5f);
		assertEquals(placed, circle.getScale(), 0);
		assertEquals(lives - 1, game.lifesCount);
		// The area is a circle's with pi as 3.14; e.g. a length of 40 gives 3.14 * 20 * 20 = 1256,
		// a score of 1256 / 16 = 78 and, on a 400 by 300 play area, a percentage of 1256 * 110 /
		// 120000 = 1.
		int area = (int) (3.14 * length * 0.5 * length * 0.5);
		assertEquals(area / 16, game.score);
		float playArea = game.backGroundImg2.getScaleX() * game.backGroundImg2.getContentSize().width
				* game.backGroundImg2.getScaleY() * game.backGroundImg2.getContentSize().height;
		assertEquals((int) (area * 110 / playArea), game.percentage);
	}

	@Test
	public void anEnemyTouchingAGrowingShapeCostsALifeAndTheShape() {
		levels game = openLevel();
		int lives = game.lifesCount;
		float[] spot = clearSpot(game);
		touch(MotionEvent.ACTION_DOWN, spot[0], spot[1]);
		// Holds the finger down for up to 100 steps of 0.1 s until an enemy costs a life; the
		// shape must then be gone and score nothing.
		for (int i = 0; i < 100 && game.lifesCount == lives; i++) {
			play(0.1f);
		}
		touch(MotionEvent.ACTION_UP, spot[0], spot[1]);
		play(0.1f);
		assertEquals(lives - 1, game.lifesCount);
		assertEquals(0, game.score);
		assertFalse(game.getChildren().contains(get(game, "circle")));
	}

	@Test
	public void at75PercentTheResultWaitsForTheFingerThenNextLevelStartsTheNextOne() {
		levels game = openLevel();
		// At 75 % the level is won (2) but gameState stays 1 until the finger lifts; the next
		// level must then have 3 enemies and 10 lives.
		game.percentage = 75;
		play(1);
		assertEquals(2, FullFill.levelCompleteIndex);
		assertEquals(1, game.gameState);
		completeLevel(game);
		assertEquals(10 * 100, game.totalScore);
		assertEquals(10 * 100, Global.levelScore);
		tap(game.nextLevel);
		play(0.1f);
		assertEquals(2, Global.levelIndex);
		assertEquals(0, FullFill.levelCompleteIndex);
		assertEquals(3, game.enemyList.size());
		assertEquals(10, game.lifesCount);
	}

	@Test
	public void outOfLivesBelow75PercentFailsTheLevelAndRetryPlaysItAgain() {
		levels game = openLevel();
		failLevel(game);
		assertTrue(game.tryAgain.getVisible() && game.menuImg.getVisible());
		assertFalse(game.nextLevel.getVisible());
		tap(game.tryAgain);
		play(0.1f);
		assertEquals(1, Global.levelIndex);
		assertEquals(10, game.lifesCount);
		assertEquals(0, FullFill.levelCompleteIndex);
	}

	@Test
	public void retryAfterAllTwentyLevelsPlaysLevel20AgainNotLevel21() {
		// All 20 levels stored, so the levels screen opens level 20; retrying it must keep level
		// 20, with 34 lives, instead of moving past the last level.
		for (int level = 1; level <= 20; level++) {
			FullFill.dataBase.insertData(100, level, 0, 0, 0, 0, 0, 0, 0, 0);
		}
		levels game = openLevel();
		assertEquals(20, Global.levelIndex);
		failLevel(game);
		tap(game.tryAgain);
		play(0.1f);
		assertEquals(20, Global.levelIndex);
		assertEquals(0, FullFill.levelCompleteIndex);
		assertEquals(34, game.lifesCount);
	}

	@Test
	public void aLevelEndingScreenCanBeLeft() {
		// Runs a levelEndingScreen in its own scene and checks that a following replaceScene still
		// takes over.
		CCScene scene = CCScene.node();
		scene.addChild(new levelEndingScreen());
		CCDirector.sharedDirector().replaceScene(scene);
		play(0.1f);
		CCScene next = CCScene.node();
		CCDirector.sharedDirector().replaceScene(next);
		play(0.1f);
		assertEquals(next, CCDirector.sharedDirector().getRunningScene());
	}

	@Test
	public void level20EndsTheLevelsWithPlayAgain() {
		levels game = openLevel();
		// Level 19 is set directly so one win leads to level 20, with 16 enemies; winning that
		// shows the finished image and playAgain, which returns to level 1 with 2 enemies.
		Global.levelIndex = 19;
		game.percentage = 75;
		play(0.1f);
		completeLevel(game);
		tap(game.nextLevel);
		play(0.1f);
		assertEquals(16, game.enemyList.size());
		game.percentage = 75;
		play(0.1f);
		completeLevel(game);
		assertTrue(game.youFinishedLevelsImg.getVisible());
		assertTrue(game.playAgain.getVisible() && game.menuIcon.getVisible());
		assertFalse(game.nextLevel.getVisible());
		tap(game.playAgain);
		play(0.1f);
		assertEquals(1, Global.levelIndex);
		assertEquals(2, game.enemyList.size());
	}

	@Test
	public void progressIsStoredAndReadBackByANewStart() {
		levels game = openLevel();
		game.percentage = 75;
		play(0.1f);
		completeLevel(game);
		// The activity is paused, stopped and destroyed and newProcess resets the statics, so the
		// values after the new start can only come from the database: level 1 done with 1000
		// points, and level 2 opened next.
		controller.pause().stop().destroy();
		newProcess();
		start();
		assertEquals(1, Global.levelIndex);
		assertEquals(10 * 100, Global.levelScore);
		openLevel();
		assertEquals(2, Global.levelIndex);
	}

	@Test
	public void theFreeVersionStartsTheLevelsOverAfterLevel10() {
		// With levels 1 to 10 stored, the levels screen must start again at level 1 with a level
		// score of 0.
		for (int level = 1; level <= 10; level++) {
			FullFill.dataBase.insertData(100, level, 0, 0, 0, 0, 0, 0, 0, 0);
		}
		openLevel();
		assertEquals(1, Global.levelIndex);
		assertEquals(0, Global.levelScore);
	}

	/** The last life spent below 75 %, then a tap (the finger lifted) brings the result screen. */
	private void failLevel(levels game) {
		// One life left, so the single tap at a clear spot spends it below 75 % and fails the
		// level.
		game.lifesCount = 1;
		float[] spot = clearSpot(game);
		tap(spot[0], spot[1]);
		play(0.2f);
		assertEquals(1, FullFill.levelCompleteIndex);
		tap(size().width / 2, size().height / 2);
		play(3);
	}

	/** With the level won, a tap (the finger lifted) brings the result screen. */
	private void completeLevel(levels game) {
		tap(size().width / 2, size().height / 2);
		play(3);
		assertEquals(5, game.gameState);
	}
}
