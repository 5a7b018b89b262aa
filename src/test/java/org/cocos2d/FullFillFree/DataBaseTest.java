/*
 * Stores rows straight through FullFill.dataBase once the game has started, then reads them back
 * into Global's level and score fields; getDataFromTable fills the progress of every mode,
 * getTotalScore the current gameType's.
 */
package org.cocos2d.FullFillFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The stored progress: totals per game mode, and the rows a level end adds or updates. */
public class DataBaseTest extends GameTestSupport {

	@Test
	public void totalsAddTheModesLevelsInOrderUpToTheFirstGap() {
		dataBase db = FullFill.dataBase;
		// Levels 1, 2 and 4 are stored, so the total stops at the gap at 3: 100 + 200 = 300, while
		// levelIndex still reports 4.
		db.insertData(100, 1, 0, 0, 0, 0, 0, 0, 0, 0);
		db.insertData(200, 2, 0, 0, 0, 0, 0, 0, 0, 0);
		db.insertData(400, 4, 1, 0, 0, 0, 50, 0, 0, 0);
		db.getDataFromTable();
		assertEquals(300, Global.levelScore);
		assertEquals(4, Global.levelIndex);
		assertEquals(1, Global.timeLevelIndex);
		FullFill.gameType = 2;
		db.getTotalScore();
		assertEquals(50, Global.timeScore);
		assertEquals(0, Global.levelScore);
	}

	@Test
	public void updatesChangeOnlyTheCurrentModesRowAndScore() {
		dataBase db = FullFill.dataBase;
		db.insertData(100, 1, 1, 0, 0, 0, 50, 0, 0, 0);
		FullFill.gameType = 2;
		assertTrue(db.levelExists(1));
		assertFalse(db.levelExists(2));
		// Although 999 is passed first, the levels score below stays 100: with gameType 2 only the
		// time score changes, to 80.
		db.updateTable1(999, 1, 1, 0, 0, 0, 80, 0, 0, 0);
		db.getTotalScore();
		assertEquals(80, Global.timeScore);
		FullFill.gameType = 1;
		db.getTotalScore();
		assertEquals(100, Global.levelScore);
		db.updateTable3(0, 1, 0, 0, 0, 0, 0, 0, 0, 0);
		assertFalse(db.levelExists(1));
	}
}
