package org.cocos2d.FullFillFree;

/**
 * Values shared by every screen: the art size in use, the screen being shown, the font metrics,
 * the menu and pause flags, and the stored progress of each game mode.
 */
public class Global {
	/** Art folder in the assets: 320, 480 or 800, picked from the window width. */
	public static int portView;
	/**
	 * 6 is the play screen; during it, Back and onPause set gamePaused.
	 */
	public static int currentLayer;
	public static int fontHeight;
	public static int spaceWidth;
	public static int FPSValue;

	public static boolean playSounds = true;
	public static boolean countFPS = true;
	public static boolean gamePaused;
	public static boolean screenLock;
	public static boolean menuItemSelected;
	public static boolean menuItemUnselected;

	/**
	 * There is one level index and one score per game mode, in the same order as FullFill.gameType
	 * 1 to 5.
	 */
	public static int levelIndex;
	public static int timeLevelIndex;
	public static int lifeLevelIndex;
	public static int numberLevelIndex;
	public static int shapeLevelIndex;

	public static int levelScore;
	public static int timeScore;
	public static int lifeScore;
	public static int numberScore;
	public static int shapeScore;
}
