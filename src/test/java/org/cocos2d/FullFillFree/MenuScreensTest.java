/*
 * Checks the splash and each screen of the main menu by tapping their buttons from openMenu and
 * asserting which layer runs after 1.2 s of game time; the sound toggle, the help pages and the
 * exit prompt are also checked through their fields, the sound engine and the activity.
 */
package org.cocos2d.FullFillFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

/** The splash and the main menu's screens, reached by taps from the start. */
public class MenuScreensTest extends GameTestSupport {

	@Test
	public void splashIgnoresTapsUntilTheLogoHasGoneThenOpensTheMenu() {
		// A tap at 2 seconds, with the logo still shown, must leave the splash running; the second
		// tap, at about 4.3 seconds in all, must open the menu.
		play(2);
		tap(size().width / 2, size().height / 2);
		play(1.2f);
		on(splashscreen.class);
		play(1);
		tap(size().width / 2, size().height / 2);
		play(1.2f);
		on(Menu.class);
	}

	@Test
	public void soundToggleMutesAndUnmutesTheMusicAndSwapsTheIcon() {
		Menu menu = openMenu();
		// The toggle must take effect within the tap itself, with no further game time, on both
		// the flag and the engine's mute state.
		tap(menu.soundOn);
		assertFalse(Global.playSounds);
		assertTrue(SoundEngine.sharedEngine().isMute());
		assertTrue(menu.soundOff.getVisible());
		assertFalse(menu.soundOn.getVisible());
		tap(menu.soundOff);
		assertTrue(Global.playSounds);
		assertFalse(SoundEngine.sharedEngine().isMute());
		assertTrue(menu.soundOn.getVisible());
	}

	@Test
	public void howToPlayStepsThroughItsFivePagesAndBack() {
		tap(openMenu().howTo);
		play(1.2f);
		howto help = on(howto.class);
		// Pages 2 to 5 in turn, each drawing its text again through the font; on page 5 the next
		// button must be hidden.
		for (int page = 2; page <= 5; page++) {
			tap(help, "nextImg");
			play(0.1f);
			assertEquals(page, (int) get(help, "helpState"));
			assertFalse(help.font.getChildren().isEmpty());
		}
		assertFalse(((CCNode) get(help, "nextImg")).getVisible());
		tap(help, "previousImg");
		play(0.1f);
		assertEquals(4, (int) get(help, "helpState"));
		tap(help, "backImg");
		play(1.2f);
		on(Menu.class);
	}

	@Test
	public void aboutShowsItsLinesAndBackReturnsToTheMenu() {
		tap(openMenu().about);
		play(1.2f);
		about screen = on(about.class);
		// The about screen draws exactly 7 labels through its font.
		assertEquals(7, screen.font.getChildren().size());
		tap(screen, "backImg");
		play(1.2f);
		on(Menu.class);
	}

	@Test
	public void exitAsksFirstNoReturnsToTheMenuYesEndsTheGame() {
		tap(openMenu().exit);
		play(1.2f);
		tap(on(exit.class), "no");
		play(1.2f);
		tap(on(Menu.class).exit);
		play(1.2f);
		tap(on(exit.class), "yes");
		// Yes must finish the activity and leave no running scene, checked without advancing game
		// time.
		assertTrue(activity.isFinishing());
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}

	@Test
	public void playOpensTheSelectModeScreenAndBackReturns() {
		tap(openMenu().play);
		play(1.2f);
		selectMode modes = on(selectMode.class);
		assertTrue(modes.levels.getVisible() && modes.challenges.getVisible());
		tap(modes, "backImg");
		play(1.2f);
		on(Menu.class);
	}
}
