/*
 * For each of three landscape screen qualifiers, tears down the activity, restarts it and checks
 * that Global.portView comes out as 320, 480 or 800. Then every screen is put into a fresh scene
 * through the director, and the test asserts it became the current screen. Game screens are
 * entered through Menu with FullFill.gameType set first. The matching Global level index is set
 * before each game is constructed. The shape challenge is opened for each of levels 1 to 6.
 */
package org.cocos2d.FullFillFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Every screen opens, with all the art it loads, at each of the three art sizes. */
public class ScreenSizesTest extends GameTestSupport {

	@Test
	public void everyScreenOpensAtEachSize() {
		String[] screens = { "w320dp-h240dp-land", "w470dp-h320dp-land", "w800dp-h480dp-land" };
		int[] portViews = { 320, 480, 800 };
		for (int i = 0; i < screens.length; i++) {
			// The running activity is stopped and destroyed before the qualifiers change, so the
			// next start() builds it at the new size.
			controller.pause().stop().destroy();
			RuntimeEnvironment.setQualifiers(screens[i]);
			start();
			assertEquals(portViews[i], Global.portView);
			play(4);
			show(new Menu());
			show(new about());
			show(new howto());
			show(new exit());
			show(new selectMode());
			show(new challenges());
			// Game type 2 is set before the level selection screen is built.
			FullFill.gameType = 2;
			show(new levelSelectionScreen());
			Global.levelIndex = 3;
			showGame(1, new levels());
			Global.timeLevelIndex = 1;
			showGame(2, new TimeChallenge());
			Global.lifeLevelIndex = 1;
			showGame(3, new lifeChallenge());
			Global.numberLevelIndex = 1;
			showGame(4, new numberChallenge());
			for (int level = 1; level <= 6; level++) {
				Global.shapeLevelIndex = level;
				showGame(5, new shapeChallenge());
			}
		}
	}

	/** A game of the given type, entered from the menu as the game type only changes there. */
	private void showGame(int gameType, Game game) {
		show(new Menu());
		FullFill.gameType = gameType;
		show(game);
	}

	private void show(CCLayer layer) {
		CCScene scene = CCScene.node();
		scene.addChild(layer);
		CCDirector.sharedDirector().replaceScene(scene);
		// Half a second of play lets the director swap in the new scene before screen() is
		// compared by identity with the layer.
		play(0.5f);
		assertSame(layer, screen());
	}
}
