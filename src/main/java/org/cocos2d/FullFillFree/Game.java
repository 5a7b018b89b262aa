/*
 * Runs one level of a shape-filling game on a cocos2d layer backed by a Box2D world. A press
 * inside the play area spawns the current shape type, and each tick grows it by rebuilding its
 * body at the press or drag point. Releasing the shape adds its approximate area to the fill
 * percentage and score and costs a life; touching an enemy instead removes the shape through a
 * flag that is handled after the world step. The scheduled tickCallback refreshes the labels and
 * calls tick, which steps physics at a fixed interval and syncs sprites to bodies; once a result
 * is pending, tick also drives the ending sequence of draw's closing overlay, the banners, the
 * animations and finally the result buttons. The touch handlers, tick and beginContact coordinate
 * only through shared fields such as touchEvent, bodyCreateFactor, shapeType, gameState and
 * FullFill.levelCompleteIndex. initObjects1 must run before initObjects, and every restart pairs
 * nullObjects with initObjects.
 */
package org.cocos2d.FullFillFree;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.particlesystem.CCParticleExplosion;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCRotoZoomTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/**
 * Holds all per-level state as fields shared by the touch handlers, the scheduled tick and the
 * Box2D contact callback, so changing what one field means requires checking all three paths. It
 * is registered as the world's contact listener and also implements the contact filter method.
 */
public class Game extends CCLayer implements ContactListener, ContactFilter {

	/**
	 * Seconds per frame, read once from the shared director when the class loads. tick uses it
	 * twice: as the accumulated time needed before a step, and as the fixed step length passed to
	 * Box2D.
	 */
	protected static final float FPS = (float) CCDirector.sharedDirector().getAnimationInterval();
	/**
	 * Every spawn, resize and wall position is divided by this ratio, and every synced sprite
	 * position is multiplied back by it. For example, a touch at 160 px becomes 5 m, and a 64 px
	 * square gets half-extents of 1 m.
	 */
	protected final float PTM_RATIO = 32; // pixels per physics metre
	/**
	 * The layer's single physics world: the wall body from initObjects, the current player shape
	 * and the enemy bodies all live here, and tick steps it inside a block synchronized on this
	 * object.
	 */
	protected final World bxWorld;
	protected final static float BUFFER = 1f;
	/**
	 * Static, so leftover time survives across Game instances; tick adds each frame delta and sets
	 * it back to zero after a step, dropping any time beyond one FPS interval.
	 */
	private static float rdelta = 0f; // accumulate current step time here
	static float prevX = 0f;
	static float prevY = 0f;

	/**
	 * fillBar2 jumps straight to percentage each tick, while fillBar3 follows the animated
	 * percentageInc, so one bar shows the real fill level and the other catches up to it.
	 */
	protected CCProgressTimer fillBar2;
	protected CCProgressTimer fillBar3;

	public CCMenuItem pauseImg;
	public CCMenuItem resetImg;
	private CCMenu resetButton;
	public CCMenuItem soundOff2;
	public CCMenuItem soundOn2;
	public CCMenuItem continueImg;
	public CCMenuItem menuImg;
	CCMenu menu;

	/**
	 * Each shape type has its own body, definition, shape and fixture definition; only the group
	 * matching shapeType is in use at a time. Its body reference is replaced on every growth step
	 * because spriteIncrease destroys and recreates the body.
	 */
	protected Body squareBody;
	protected BodyDef squareBodyDef;
	protected PolygonShape squareShape;
	protected FixtureDef squareFixtureDef;

	protected Body circleBody;
	protected BodyDef circleBodyDef;
	private CircleShape circleShape;
	protected FixtureDef circleFixtureDef;

	protected Body triangleBody;
	protected BodyDef triangleBodyDef;
	protected PolygonShape triangleShape;
	protected FixtureDef triangleFixtureDef;

	protected Body plusBody;
	protected BodyDef plusBodyDef;
	protected PolygonShape plusShape;
	protected FixtureDef plusFixtureDef;

	protected Body starBody;
	protected BodyDef starBodyDef;
	protected PolygonShape starShape;
	protected FixtureDef starFixtureDef;

	protected Body hexagonalBody;
	protected BodyDef hexagonalBodyDef;
	protected PolygonShape hexagonalShape;
	protected FixtureDef hexagonalFixtureDef;

	protected CGSize s;

	private CCSprite circle = null;
	private CCSprite square = null;
	private CCSprite triangle = null;
	private CCSprite plus = null;
	private CCSprite starImg = null;
	private CCSprite hexagonalImg = null;

	/**
	 * Touch phase shared by the touch handlers, tick and beginContact: 1 pressed, 2 dragged, 3
	 * growth stopped (release, contact or size limit), 4 shape hit an enemy, 0 idle after
	 * findArea. Growth only runs in phases 1 and 2, and a new shape can only start from 0, 3 or 4.
	 */
	protected int touchEvent = 0;
	/**
	 * Current width in pixels of the shape being grown, zero when no shape exists. ccTouchesEnded
	 * only scores a shape while this is above zero, which is why enemyCollision and findArea reset
	 * it.
	 */
	public float boxlength = 0f;
	/**
	 * Amount added to initialWidth so far for the growing shape; each growth step adds
	 * bodyIncValue, and the sprite scale is initialWidth plus this value.
	 */
	private float boxScaleFactor = 0f;
	private float triangleHeight = 0f;
	private float starHeight = 0f;
	private float hexagonalHeight = 0f;
	protected float triangleShapeHeight;
	protected float starShapeHeight;
	protected float hexagonalShapeHeight;
	CCScene scene;
	/**
	 * Scratch vertex arrays reused for every polygon rebuild: vertices holds a triangle or the
	 * star's upward half, vertices2 the star's downward half, and vertices1 the hexagon's six
	 * corners.
	 */
	private Vector2[] vertices = new Vector2[3];
	private Vector2[] vertices2 = new Vector2[3];
	private Vector2[] vertices1 = new Vector2[6];

	/**
	 * Touch coordinates in GL pixels. pointX and pointY hold the press position and dragX and
	 * dragY the latest move; ccTouchesEnded sets all four back to -1. shapeX and shapeY track the
	 * last press or move.
	 */
	public float pointX = -1f, pointY = -1f, dragX = -1f, dragY = -1f, shapeX = -1f,
			shapeY = -1f;

	/**
	 * Both bodies of the latest contact, written by beginContact and compared there against the
	 * current shape body and each enemy body.
	 */
	private Body collideBody1 = null, collideBody2 = null;

	/**
	 * Creation phase read by checkForBoxIncrement: 1 creates the shape on the next tick, 2 grows
	 * it, 3 means growth is over, and 10 means the press landed on an existing shape, so nothing
	 * is created or grown.
	 */
	private int bodyCreateFactor = 0;

	/**
	 * Static body carrying the four wall fixtures that fence the play area. It has no user data,
	 * so the sprite sync and the contact checks skip it.
	 */
	private Body groundBody = null;

	/**
	 * Enemies whose enemyBody is pushed every physics step by enemyMovement and matched against
	 * the shape in beginContact; nullObjects releases and clears them.
	 */
	ArrayList<enemy> enemyList = new ArrayList<enemy>();

	/**
	 * Bubbles updated every tick; initObjects adds twenty and nullObjects releases them and
	 * empties the list.
	 */
	ArrayList<bubbleAnimation> bubbleList = new ArrayList<bubbleAnimation>();

	public CCSprite backGroundImg1 = null;
	public CCSprite backGroundImg2 = null;
	public CCSprite backGroundImg3 = null;
	public CCSprite scoreImg = null;
	public CCSprite levelImg = null;
	public CCSprite lifesImg = null;
	public CCSprite innerMenuBG1 = null;
	public CCSprite percentageBar = null;
	public CCSprite timeImg = null;
	public CCSprite congratulationsTextImg = null;
	public CCSprite unlockedShapeImg = null;

	public CCSprite nextShapeImg = null;
	public CCSprite nextShapeCircle = null;
	public CCSprite nextShapeSquare = null;
	public CCSprite nextShapeTriangle = null;
	public CCSprite nextShapePlus = null;
	public CCSprite nextShapeStar = null;
	public CCSprite nextShapeHexagonal = null;
	public CCSprite baseImg = null;

	public CCSprite youFinishedLevelsImg = null;

	public CCSprite gamePausedImg = null;

	/**
	 * Margins in pixels between the full screen and the centred backGroundImg2 play area, computed
	 * in initObjects1. They size the wall fixtures, bound which touches are accepted and clamp
	 * each growing shape.
	 */
	protected float upperLimit, lowerLimit, leftLimit, rightLimit;
	/**
	 * Total filled area in square pixels. Each addition in findArea is a floating-point expression
	 * narrowed back to int by the compound assignment, so the fraction is dropped for every shape.
	 */
	private int filledArea = 0;
	/**
	 * Integer fill level set by findArea; tick copies it to fillBar2 and calls levelCompleted on
	 * every tick once it reaches 75.
	 */
	public int percentage = 0;
	/**
	 * Displayed percentage that climbs by 0.5 per tick toward percentage, driving fillBar3 and the
	 * percentage label.
	 */
	protected float percentageInc = 0;
	/**
	 * Remaining lives. ccTouchesEnded and enemyCollision each take one, and ccTouchesBegan refuses
	 * to start a shape unless the count is above zero. levelCompleted also adds 100 points per
	 * remaining life to totalScore.
	 */
	protected int lifesCount = 0;
	protected float time = 0, timeChallengeTime = 0;
	protected float timeCountDown = 0;
	public boolean destroyBody = false, shape = false;

	public int score = 0, totalScore = 0;

	private int NextshapeImage = 0, NextshapeImagexpos = 0,
			NextshapeImageypos = 0;

	/**
	 * Shape type, from 1 to noOfShapes, that becomes shapeType at the next creation; its preview
	 * is flashed after each release or enemy hit.
	 */
	protected int Nextshape;

	/**
	 * Layer pause flag. While it is set, tickCallback skips tick, draw dims the screen, and reset
	 * and gamePause do nothing.
	 */
	public boolean gamePaused = false;

	CCBitmapFontAtlas levelCountLabel, timeCountLabel, scoreCountLabel,
			percentageCountLabel, lifesCountLabel;

	private String levelText;

	public float initialWidth, bodyIncValue;

	CCSprite levelFailed = null, levelCompleted = null,
			challengeCompleted = null, challengeFailed = null,
			congratulations = null;
	
	CCMenuItem No, Yes, tryAgain, nextLevel, playAgain, menuIcon;


	/**
	 * Level-ending state machine: 0 playing, 1 completion flash started, 2 results stored and
	 * banners may start, 3 banner shown and growing, 4 banner at full size with its sound and
	 * animation started, 5 ending screen built. draw paints its overlay only in states 2 to 5.
	 */
	public int gameState = 0;

	/**
	 * Width in pixels of the closing overlay drawn by draw. It grows each frame up to half the
	 * screen width, and levelCompletedAnimations waits for that value before showing any banner.
	 */
	private int transparentXValue = 0;

	private CCAnimation screenAnimation;

	/**
	 * Sprite sheets and the single sprites that play the success and failure animations; created
	 * in sucessAnimation and failedAnimation and released in nullObjects.
	 */
	public CCSpriteSheet laughSpriteSheet = null;
	private CCSprite laughSprite = null;
	public CCSpriteSheet sorrowSpriteSheet = null;
	private CCSprite sorrowSprite = null;

	private CCAnimate sucessAnimate;
	private CCAnimation sucessAnimation;
	private CCAnimate failedAnimate;
	private CCAnimation failedAnimation;
	protected int shapeunlocked = 0;
	private int unlockedshapeImage = 0, unlockedshapeImagexpos = 0,
			unlockedshapeImageypos = 0;

	/**
	 * Grid of each animation sheet. Both are set to 2 rows by 3 columns, and the frame loops use
	 * these values to cut equal cells.
	 */
	public int noOfRows1, noOfColumns1, noOfRows2, noOfColumns2;

	CCParticleSystem emitter;
	public CCLayer enemyCollisionEffect, levelCompleteEffect;
	/**
	 * noOfShapes bounds the random draw of Nextshape, so it must be positive whenever a shape is
	 * created. findArea sets shapeLength to the released shape's width.
	 */
	public int noOfEnemies, noOfShapes, shapeLength, shapeLengthLimit;
	public Random rnd = new Random();

	/**
	 * Enables touches, caches the window size and creates the world with downward gravity of 9.8
	 * m/s² and sleeping allowed. All sprites and bodies are built later in onEnter, so fields such
	 * as scoreImg stay null until then.
	 */
	public Game() {
		setIsTouchEnabled(true);

		s = CCDirector.sharedDirector().winSize();
		Vector2 gravity = new Vector2(0.0f, -9.8f); // Applying gravity.
		bxWorld = new World(gravity, true); // The second parameter lets bodies sleep.
		// Continuous collision keeps fast shapes and enemies from tunnelling through the thin wall
		// fixtures between steps.
		bxWorld.setContinuousPhysics(true);

		// Every contact that begins is routed to beginContact, which is where enemy hits and shape
		// stops are detected.
		bxWorld.setContactListener(this);

	}

	/**
	 * Builds the HUD first, then the per-level state and the physics walls that depend on its
	 * limits, and only then schedules tickCallback, because the callback reads labels and sprites
	 * created by the two init calls. The silent branch still starts the looping track and only
	 * sets its volume to zero, so the same track keeps playing and later handlers just change its
	 * volume.
	 */
	@Override
	public void onEnter() {
		super.onEnter();
		initObjects1();
		initObjects();
		schedule(tickCallback);
		if (Global.playSounds) {
			SoundEngine.sharedEngine().pauseSound();
			SoundEngine.sharedEngine().playSound(

					FullFill.app, R.raw.gamesound, true);
		} else {
			SoundEngine.sharedEngine().pauseSound();

			SoundEngine.sharedEngine().playSound(
					FullFill.app, R.raw.gamesound, true);
			SoundEngine.sharedEngine().setSoundVolume(0f);
		}
	}

	/**
	 * Creates and positions all HUD nodes once per entry. Every layout value derives from
	 * backGroundImg1's scale, which stretches that image to the window, and initObjects later uses
	 * the play-area limits computed here to place the walls. The method ends by building the
	 * level-ending nodes, which rely on innerMenuBG1 and baseImg already existing.
	 */
	public void initObjects1() {

		FullFill.app.changeLayout(2);

		backGroundImg1 = CCSprite.sprite(Global.portView + "/"
				+ "gameBackGround1.png");
		backGroundImg1.setPosition(s.width / 2, s.height / 2);
		addChild(backGroundImg1, -7);
		// Scales the base background to fill the window exactly; every other HUD image copies
		// these two scale factors, so all assets stretch the same way.
		backGroundImg1.setScaleX(s.width / backGroundImg1.getContentSize().width);
		backGroundImg1.setScaleY(s.height
				/ backGroundImg1.getContentSize().height);

		backGroundImg2 = CCSprite.sprite(Global.portView + "/"
				+ "gameBackGround2.png");
		backGroundImg2.setPosition(s.width / 2, s.height / 2);
		addChild(backGroundImg2, -5);

		backGroundImg3 = CCSprite.sprite(Global.portView + "/" + "gameBG3.png");
		addChild(backGroundImg3, -2);

		fillBar2 = CCProgressTimer.progress(Global.portView + "/"
				+ "fillBar2.png");
		addChild(fillBar2, -6);
		fillBar2.setType(CCProgressTimer.kCCProgressTimerTypeHorizontalBarLR);
		fillBar2.setPercentage(percentage);
		fillBar3 = CCProgressTimer.progress(Global.portView + "/"
				+ "fillBar3.png");
		addChild(fillBar3, -6);
		fillBar3.setType(CCProgressTimer.kCCProgressTimerTypeHorizontalBarLR);
		fillBar3.setPercentage(percentage);

		backGroundImg2.setScaleX(backGroundImg1.getScaleX());
		backGroundImg2.setScaleY(backGroundImg1.getScaleY());
		backGroundImg3.setScaleX(backGroundImg1.getScaleX());
		backGroundImg3.setScaleY(backGroundImg1.getScaleY());
		fillBar2.setScaleX(backGroundImg1.getScaleX());
		fillBar2.setScaleY(backGroundImg1.getScaleY());
		fillBar3.setScaleX(backGroundImg1.getScaleX());
		fillBar3.setScaleY(backGroundImg1.getScaleY());

		// Places the bars halfway down the strip below the play area. For a 480 px high screen and
		// a play area scaled to 400 px, the y is (240 - 200) / 2 = 20.
		fillBar2.setPosition(s.width / 2,
				(s.height / 2 - backGroundImg2.getScaleY()
						* backGroundImg2.getContentSize().height / 2) / 2);
		fillBar3.setPosition(fillBar2.getPosition());

		// Aligns the bottom edge of backGroundImg3 with the bottom edge of backGroundImg2 by
		// moving its centre down by half of bg2's scaled height and back up by half of its own.
		backGroundImg3.setPosition(backGroundImg2.getPosition().x,
				backGroundImg2.getPosition().y - backGroundImg2.getScaleY()
						* backGroundImg2.getContentSize().height / 2
						+ backGroundImg3.getScaleY()
						* backGroundImg3.getContentSize().height / 2);

		percentageBar = CCSprite.sprite(Global.portView + "/"
				+ "percentage2.png");
		addChild(percentageBar, -2);

		// Puts the percentage marker at the bar's left edge plus the filled fraction of its scaled
		// width, then 15 px further right. With a 480 px screen and a 400 px bar at 50 percent,
		// this is 40 + 200 + 15 = 255; tickCallback repeats the same formula every frame.
		percentageBar.setPosition(s.width / 2 - fillBar2.getScaleX()
				* fillBar2.getContentSize().width / 2 + fillBar2.getPercentage()
				* (fillBar2.getScaleX() * fillBar2.getContentSize().width)
				/ 100 + 15, fillBar2.getPosition().y);

		pauseImg = CCMenuItemImage.item(Global.portView + "/" + "pause.png",
				Global.portView + "/" + "pause.png", this, "gamePause");

		resetImg = CCMenuItemImage.item(Global.portView + "/" + "reset.png",
				Global.portView + "/" + "reset.png", this, "reset");

		// Menu positions are absolute because the menu sits at 0,0, and the explicit setPosition
		// calls further down override the horizontal alignment.
		resetButton = CCMenu.menu(resetImg, pauseImg);
		resetButton.setPosition(0f, 0f);
		resetButton.alignItemsHorizontally();

		scoreImg = CCSprite.sprite(Global.portView + "/" + "score.png");
		addChild(scoreImg, -2);
		levelImg = CCSprite.sprite(Global.portView + "/" + "levelCount.png");
		addChild(levelImg, -2);
		lifesImg = CCSprite.sprite(Global.portView + "/" + "lifesCount.png");
		addChild(lifesImg, -2);

		scoreImg.setScaleX(backGroundImg1.getScaleX());
		scoreImg.setScaleY(backGroundImg1.getScaleY());
		levelImg.setScaleX(backGroundImg1.getScaleX());
		levelImg.setScaleY(backGroundImg1.getScaleY());
		lifesImg.setScaleX(backGroundImg1.getScaleX());
		lifesImg.setScaleY(backGroundImg1.getScaleY());

		// Lays out the score, level and lives badges from right to left along the top. The score
		// badge ends a quarter pause-button width left of the pause button, and each following
		// badge ends a quarter pause width left of the previous one; each badge's y is one scaled
		// badge height below the top.
		scoreImg.setPosition(s.width - pauseImg.getContentSize().width
				- pauseImg.getContentSize().width / 4 - scoreImg.getScaleX()
				* scoreImg.getContentSize().width / 2, s.height
				- scoreImg.getScaleY() * scoreImg.getContentSize().height);
		levelImg.setPosition(scoreImg.getPosition().x - scoreImg.getScaleX()
				* scoreImg.getContentSize().width / 2
				- pauseImg.getContentSize().width / 4 - levelImg.getScaleX()
				* levelImg.getContentSize().width / 2, scoreImg.getPosition().y);
		lifesImg.setPosition(levelImg.getPosition().x - levelImg.getScaleX()
				* levelImg.getContentSize().width / 2
				- pauseImg.getContentSize().width / 4 - lifesImg.getScaleX()
				* lifesImg.getContentSize().width / 2, scoreImg.getPosition().y);
		resetImg.setPosition(resetImg.getContentSize().width / 2,
				scoreImg.getPosition().y);
		pauseImg.setPosition(s.width - pauseImg.getContentSize().width / 2,
				scoreImg.getPosition().y);

		addChild(resetButton, -2);

		innerMenuBG1 = CCSprite.sprite(Global.portView + "/"
				+ "innerMenuBG1.png");
		innerMenuBG1.setPosition(s.width / 2, s.height / 2);
		addChild(innerMenuBG1, 1);
		innerMenuBG1.setVisible(false);

		gamePausedImg = CCSprite
				.sprite(Global.portView + "/" + "gamePaused.png");
		gamePausedImg.setPosition(innerMenuBG1.getPosition());
		addChild(gamePausedImg, 2);
		gamePausedImg.setVisible(false);

		baseImg = CCSprite.sprite(Global.portView + "/" + "baseImg.png");
		baseImg.setScaleX(backGroundImg1.getScaleX());

		baseImg.setPosition(s.width / 2, baseImg.getContentSize().height / 2);
		addChild(baseImg, 1);
		baseImg.setVisible(false);

		soundOn2 = CCMenuItemImage.item(Global.portView + "/" + "soundOn.png",
				Global.portView + "/" + "soundOn.png", this, "soundSettings2");

		soundOff2 = CCMenuItemImage.item(Global.portView + "/" + "soundOff.png",
				Global.portView + "/" + "soundOff.png", this, "soundSettings2");

		menuImg = CCMenuItemImage.item(Global.portView + "/" + "menuIcon.png",
				Global.portView + "/" + "menuIcon.png", this, "goToMainMenu");
		continueImg = CCMenuItemImage.item(Global.portView + "/"
				+ "continue.png", Global.portView + "/" + "continue.png", this,
				"gameContinue");

		// Pause panel menu. soundOn2 and soundOff2 share one position, and only the one matching
		// Global.playSounds is visible; menuImg and continueImg flank the panel, and gamePause
		// repositions them before showing it.
		innerMenu = CCMenu.menu(soundOn2, soundOff2, menuImg, continueImg);
		innerMenu.setPosition(0f, 0f);
		innerMenu.alignItemsHorizontally();

		soundOn2.setPosition(s.width / 2, baseImg.getContentSize().height);

		soundOff2.setPosition(soundOn2.getPosition());
		menuImg.setPosition(s.width / 2 - innerMenuBG1.getContentSize().width
				/ 2 - menuImg.getContentSize().width / 2,
				baseImg.getContentSize().height);
		continueImg.setPosition(s.width / 2 + innerMenuBG1.getContentSize().width
				/ 2 + menuImg.getContentSize().width / 2,
				baseImg.getContentSize().height);
		addChild(innerMenu, 2);
		innerMenu.setVisible(false);

		if (Global.playSounds) {
			soundOff2.setVisible(false);
			soundOn2.setVisible(true);

		} else {
			soundOn2.setVisible(false);
			soundOff2.setVisible(true);
		}

		// Full-screen colour flashes, hidden by zero scale and an immediate fade-out.
		// enemyCollision (orange) and levelCompleted (green) restore the scale and run a
		// half-second fade in, then out.
		enemyCollisionEffect = CCColorLayer.node(new ccColor4B(248, 103, 7, 255));
		addChild(enemyCollisionEffect, 1);
		enemyCollisionEffect.setScale(0f);
		enemyCollisionEffect.runAction(CCFadeOut.action(1));

		levelCompleteEffect = CCColorLayer.node(new ccColor4B(70, 220, 120, 255));
		addChild(levelCompleteEffect, 1);
		levelCompleteEffect.setScale(0f);
		levelCompleteEffect.runAction(CCFadeOut.action(1));

		// Each margin is half the difference between the full-screen background and the play area,
		// in scaled pixels. Because bg2 is centred, lower equals upper and right equals left; for
		// example, an 800 px high background around a 700 px play area gives 50 px above and
		// below.
		upperLimit = backGroundImg1.getScaleY()
				* backGroundImg1.getContentSize().height / 2
				- backGroundImg2.getScaleY()
				* backGroundImg2.getContentSize().height / 2;
		lowerLimit = upperLimit;
		leftLimit = backGroundImg1.getScaleX()
				* backGroundImg1.getContentSize().width / 2
				- backGroundImg2.getScaleX()
				* backGroundImg2.getContentSize().width / 2;
		rightLimit = leftLimit;

		// The preview frame sits in the top-left corner of the play area, and every shape preview
		// is stacked on it. Visibility is switched by scale (0 or 1) in ccTouchesEnded,
		// enemyCollision and checkForBoxIncrement.
		nextShapeImg = CCSprite.sprite(Global.portView + "/" + "shapes/"
				+ "nextShape.png");
		addChild(nextShapeImg, 1);
		nextShapeImg.setPosition(leftLimit + nextShapeImg.getContentSize().width
				/ 2, s.height - upperLimit
				- nextShapeImg.getContentSize().height / 2);

		nextShapeCircle = CCSprite.sprite(Global.portView + "/" + "shapes/"
				+ "circlenew.png");
		addChild(nextShapeCircle, 2);
		nextShapeCircle.setPosition(nextShapeImg.getPosition());

		nextShapeSquare = CCSprite.sprite(Global.portView + "/" + "shapes/"
				+ "squarenew.png");
		addChild(nextShapeSquare, 2);
		nextShapeSquare.setPosition(nextShapeImg.getPosition());

		nextShapeTriangle = CCSprite.sprite(Global.portView + "/" + "shapes/"
				+ "trianglenew.png");
		addChild(nextShapeTriangle, 2);
		nextShapeTriangle.setPosition(nextShapeImg.getPosition());

		nextShapePlus = CCSprite.sprite(Global.portView + "/" + "shapes/"
				+ "plusnew.png");
		addChild(nextShapePlus, 2);
		nextShapePlus.setPosition(nextShapeImg.getPosition());

		nextShapeStar = CCSprite.sprite(Global.portView + "/" + "shapes/"
				+ "starImgnew.png");
		addChild(nextShapeStar, 2);
		nextShapeStar.setPosition(nextShapeImg.getPosition());

		nextShapeHexagonal = CCSprite.sprite(Global.portView + "/" + "shapes/"
				+ "hexagonalImgnew.png");
		addChild(nextShapeHexagonal, 2);
		nextShapeHexagonal.setPosition(nextShapeImg.getPosition());

		congratulationsTextImg = CCSprite.sprite(Global.portView + "/"
				+ "congratulationsText.png");
		addChild(congratulationsTextImg, -1);
		// The congratulations text stays visible only in game type 1; while it is visible,
		// checkForBoxIncrement hides it together with unlockedShapeImg when the next shape starts.
		if (FullFill.gameType != 1) {
			congratulationsTextImg.setVisible(false);
		}

		// Picks the bitmap font size from portView 320, 480 or 800. The time label is created only
		// in game type 2, and the code below uses it only under the same condition.
		switch (Global.portView) {

		case 320:

			lifesCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
					"brimfield18.fnt");
			levelCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
					"brimfield18.fnt");
			scoreCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
					"brimfield18.fnt");
			percentageCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
					"brimfield18.fnt");
			if (FullFill.gameType == 2) {
				timeCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
						"brimfield16.fnt");
			}

			break;

		case 480:

			lifesCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
					"brimfield20.fnt");
			levelCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
					"brimfield20.fnt");
			scoreCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
					"brimfield20.fnt");
			percentageCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
					"brimfield20.fnt");
			if (FullFill.gameType == 2) {
				timeCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
						"brimfield20.fnt");
			}

			break;

		case 800:

			lifesCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
					"brimfield30.fnt");
			levelCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
					"brimfield30.fnt");
			scoreCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
					"brimfield30.fnt");
			percentageCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
					"brimfield30.fnt");
			if (FullFill.gameType == 2) {
				timeCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("",
						"brimfield30.fnt");
			}

			break;
		}

		lifesCountLabel.setColor(ccColor3B.ccBLACK);
		addChild(lifesCountLabel, -2);
		lifesCountLabel.setPosition(lifesImg.getPosition().x + lifesImg.getScaleX()
				* lifesImg.getContentSize().width / 4, lifesImg.getPosition().y);

		// Only game type 2 gets a time badge, placed in the top-right corner of the play area with
		// its label centred on it.
		if (FullFill.gameType == 2) {
			timeImg = CCSprite.sprite(Global.portView + "/" + "timeImg.png");
			timeImg.setPosition(s.width - rightLimit
					- timeImg.getContentSize().width / 2, s.height - upperLimit
					- timeImg.getContentSize().height / 2);
			addChild(timeImg, -2);

			timeCountLabel.setColor(ccColor3B.ccBLACK);
			addChild(timeCountLabel, -1);
			timeCountLabel.setPosition(timeImg.getPosition());
		}

		levelCountLabel.setColor(ccColor3B.ccBLACK);
		addChild(levelCountLabel, -2);
		levelCountLabel.setPosition(CGPoint.ccp(levelImg.getPosition().x
				+ levelImg.getScaleX() * levelImg.getContentSize().width / 4,
				levelImg.getPosition().y));

		scoreCountLabel.setColor(ccColor3B.ccBLACK);
		addChild(scoreCountLabel, -2);
		scoreCountLabel.setPosition(CGPoint.ccp(scoreImg.getPosition().x
				+ scoreImg.getScaleX() * scoreImg.getContentSize().width / 4,
				scoreImg.getPosition().y));

		percentageCountLabel.setColor(ccColor3B.ccBLACK);
		addChild(percentageCountLabel, -2);
		// The percentage label sits Global.spaceWidth to the left of the marker, and tickCallback
		// moves it with the marker every frame.
		percentageCountLabel.setPosition(percentageBar.getPosition().x
				- Global.spaceWidth, percentageBar.getPosition().y);

		levelEndingInitObjects();

	}

	/**
	 * Resets all per-level state, builds the walls and per-level nodes, and re-attaches the HUD
	 * after a teardown. It is called from onEnter and, after nullObjects, by reset, tryAgain,
	 * nextLevel, playAgain and Yes, so everything it creates must also be released there.
	 */
	public void initObjects() {

		FullFill.app.changeLayout(2);

		// A new font node is created on every rebuild; nullObjects and gameContinue call its
		// nullObjects.
		font = new ImageFont("font", 1);
		addChild(font, 3);

		// Clearing levelCompleteIndex and gameState here stops draw's overlay and the ending state
		// machine for the new level.
		FullFill.levelCompleteIndex = 0;
		percentage = 0;
		gameState = 0;
		Global.gamePaused = false;
		gamePaused = false;

		NextshapeImage = 20;
		NextshapeImagexpos = (int) (s.width / 6);
		NextshapeImageypos = (int) scoreImg.getPosition().y;

		shapeX = this.getContentSize().width / 2;
		shapeY = this.getContentSize().height / 2;
		score = 0;
		totalScore = 0;

		filledArea = 0;
		transparentXValue = 0;

		percentageInc = 0;

		FullFill.goToNextScreen = 0;
		// Spawn scale and growth per step. A shape whose image is 200 px wide starts at 0.03 × 200
		// = 6 px and after ten growth ticks measures (0.03 + 0.2) × 200 = 46 px.
		initialWidth = 0.03f;
		bodyIncValue = 0.02f;

		fillBar2.setPercentage(percentage);
		fillBar3.setPercentage(percentage);

		unlockedshapeImage = (int) (backGroundImg2.getScaleY()
				* backGroundImg2.getContentSize().height / 5);
		unlockedshapeImagexpos = (int) s.width / 2;
		unlockedshapeImageypos = (int) (s.height / 2f - unlockedshapeImage);

		// One static body gets four box fixtures, one per margin. Box2D copies the shape into each
		// fixture, so reshaping dynamicBox between createFixture calls produces four different
		// walls.
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody; // means a body that does not move.
		bodyDef.position.set(0, 0);
		PolygonShape dynamicBox = new PolygonShape();

		groundBody = bxWorld.createBody(bodyDef);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = dynamicBox;

		// The bottom wall spans the full width and the lower margin. With a 480 px wide layer and
		// lowerLimit 40, the half-extents are 7.5 m by 0.625 m, centred at (7.5, 0.625) m,
		// covering 0 to 40 px vertically.
		dynamicBox.setAsBox(getContentSize().width / 2 / PTM_RATIO, lowerLimit
				/ PTM_RATIO / 2, new Vector2(getContentSize().width / 2
				/ PTM_RATIO, lowerLimit / PTM_RATIO / 2), 0.0f);
		groundBody.createFixture(fixtureDef);

		// Right wall: half of rightLimit wide, full height, centred half a margin in from the
		// right edge.
		dynamicBox.setAsBox(rightLimit / PTM_RATIO / 2, getContentSize().height
				/ 2 / PTM_RATIO, new Vector2((getContentSize().width - rightLimit
				/ 2)
				/ PTM_RATIO, getContentSize().height / 2 / PTM_RATIO), 0.0f);
		groundBody.createFixture(fixtureDef);

		// Left wall, mirroring the right one at half a margin from the left edge.
		dynamicBox.setAsBox(leftLimit / PTM_RATIO / 2, getContentSize().height
				/ 2 / PTM_RATIO, new Vector2(leftLimit / PTM_RATIO / 2,
				getContentSize().height / 2 / PTM_RATIO), 0.0f);
		groundBody.createFixture(fixtureDef);

		// Top wall, full width, centred half a margin below the top edge.
		dynamicBox.setAsBox(getContentSize().width / 2 / PTM_RATIO, upperLimit
				/ PTM_RATIO / 2, new Vector2(getContentSize().width / 2
				/ PTM_RATIO, (getContentSize().height - upperLimit / 2)
				/ PTM_RATIO), 0.0f);
		groundBody.createFixture(fixtureDef);

		// On first entry, initObjects1 has already attached resetButton, so this block is skipped.
		// After nullObjects has removed every child of the layer, resetButton is no longer
		// running; this block then re-attaches the HUD, menus, banners and previews kept in fields
		// and hides the ending nodes again.
		if (!resetButton.isRunning()) {
			addChild(resetButton, -2);
			addChild(innerMenuBG1, 1);
			addChild(gamePausedImg, 2);
			innerMenuBG1.setVisible(false);
			gamePausedImg.setVisible(false);
			addChild(baseImg, 1);
			baseImg.setVisible(false);
			addChild(innerMenu, 2);
			innerMenu.setVisible(false);
			addChild(scoreImg, -2);
			addChild(levelImg, -2);
			addChild(lifesImg, -2);
			addChild(backGroundImg1, -6);
			addChild(backGroundImg2, -4);
			addChild(backGroundImg3, -2);
			addChild(fillBar2, -6);
			addChild(fillBar3, -6);
			addChild(percentageBar, -4);
			addChild(enemyCollisionEffect, -1);
			enemyCollisionEffect.setScale(0f);
			enemyCollisionEffect.runAction(CCFadeOut.action(1));
			addChild(levelCompleteEffect, -1);
			levelCompleteEffect.setScale(0f);
			levelCompleteEffect.runAction(CCFadeOut.action(1));
			addChild(lifesCountLabel, -2);
			if (FullFill.gameType == 2) {
				addChild(timeCountLabel, -1);
				addChild(timeImg, -2);
			}
			addChild(levelCountLabel, -2);
			addChild(scoreCountLabel, -2);
			addChild(percentageCountLabel, -2);
			addChild(menu, 2);

			addChild(levelFailed, 2);
			levelFailed.setScale(0f);
			addChild(levelCompleted, 2);
			levelCompleted.setScale(0f);
			challengeCompleted.setScale(0f);
			addChild(challengeCompleted, 2);
			challengeCompleted.setScale(0f);
			addChild(congratulations, 2);
			congratulations.setScale(0f);
			addChild(challengeFailed, 2);
			challengeFailed.setScale(0f);
			tryAgain.setVisible(false);
			nextLevel.setVisible(false);
			playAgain.setVisible(false);
			menuIcon.setVisible(false);
			Yes.setVisible(false);
			No.setVisible(false);
			menuImg.setVisible(false);
			levelFailed.setVisible(false);
			levelCompleted.setVisible(false);
			challengeCompleted.setVisible(false);
			congratulations.setVisible(false);
			challengeFailed.setVisible(false);
			addChild(youFinishedLevelsImg, 1);
			youFinishedLevelsImg.setVisible(false);
			addChild(nextShapeImg, 1);
			addChild(nextShapeCircle, 2);
			addChild(nextShapeSquare, 2);
			addChild(nextShapeTriangle, 2);
			addChild(nextShapePlus, 2);
			addChild(nextShapeStar, 2);
			addChild(nextShapeHexagonal, 2);
			addChild(congratulationsTextImg, -1);
			if (FullFill.gameType != 1) {
				congratulationsTextImg.setVisible(false);
			}
		}

		// Twenty bubbles are added for each level start; nullObjects empties the list before a
		// rebuild.
		for (int i = 0; i < 20; i++) {

			// Each bubble receives this layer, and bubbleMovement updates it every tick.
			bubbleAnimation bubble = new bubbleAnimation(this);
			addChild(bubble, -1);
			bubbleList.add(bubble);

		}

		// The animations are rebuilt on every restart because nullObjects releases their sheets
		// and sprites. Both position their sprites relative to levelCompleted and levelFailed,
		// which must already exist.
		sucessAnimation();
		failedAnimation();

	}

	private void screenAnimation() {

	}

	/**
	 * Creates the result banners at zero scale, the final-level image and the ending menu, all
	 * hidden. levelCompletedAnimations grows the banners and levelEndingScreen reveals the
	 * buttons; each selector string names a public one-argument method of this layer.
	 */
	private void levelEndingInitObjects() {

		// Every result banner shares this spot 20 px above the centre, so only one is shown at a
		// time.
		levelFailed = CCSprite.sprite(Global.portView + "/" + "levelFailed.png");
		levelFailed.setPosition(s.width / 2, s.height / 2 + 20);
		addChild(levelFailed, 2);
		levelFailed.setScale(0f);

		levelCompleted = CCSprite.sprite(Global.portView + "/"
				+ "levelCompleted.png");
		levelCompleted.setPosition(levelFailed.getPosition());
		addChild(levelCompleted, 2);
		levelCompleted.setScale(0f);

		challengeCompleted = CCSprite.sprite(Global.portView + "/"
				+ "challengeCompleted.png");
		challengeCompleted.setPosition(levelFailed.getPosition());
		addChild(challengeCompleted, 2);
		challengeCompleted.setScale(0f);

		youFinishedLevelsImg = CCSprite.sprite(Global.portView + "/"
				+ "youFinishedLevels.png");

		youFinishedLevelsImg.setPosition(s.width / 2, s.height / 2);

		addChild(youFinishedLevelsImg, 2);

		congratulations = CCSprite.sprite(Global.portView + "/"
				+ "congratulations.png");

		// The congratulations banner sits directly above youFinishedLevelsImg, touching its top
		// edge.
		congratulations.setPosition(s.width / 2,
				s.height / 2 + youFinishedLevelsImg.getContentSize().height / 2
						+ congratulations.getContentSize().height / 2);

		addChild(congratulations, 2);
		congratulations.setScale(0f);

		challengeFailed = CCSprite.sprite(Global.portView + "/"
				+ "challengeFailed.png");
		challengeFailed.setPosition(levelFailed.getPosition());
		addChild(challengeFailed, 2);
		challengeFailed.setScale(0f);

		tryAgain = CCMenuItemImage.item(Global.portView + "/" + "retry.png",
				Global.portView + "/" + "retry.png", this, "tryAgain");
		nextLevel = CCMenuItemImage.item(Global.portView + "/" + "nextLevel.png",
				Global.portView + "/" + "nextLevel.png", this, "nextLevel");
		playAgain = CCMenuItemImage.item(Global.portView + "/" + "playAgain.png",
				Global.portView + "/" + "playAgain.png", this, "playAgain");
		menuIcon = CCMenuItemImage.item(Global.portView + "/" + "menuIcon2.png",
				Global.portView + "/" + "menuIcon2.png", this, "goToMainMenu");

		Yes = CCMenuItemImage.item(Global.portView + "/" + "yes.png",
				Global.portView + "/" + "yes.png", this, "Yes");
		No = CCMenuItemImage.item(Global.portView + "/" + "no.png",
				Global.portView + "/" + "no.png", this, "No");

		// One ending menu holds all result buttons at absolute positions; only the buttons that
		// match the outcome are made visible later.
		menu = CCMenu.menu(tryAgain, nextLevel, Yes, No, menuImg, playAgain,
				menuIcon);
		menu.alignItemsVertically();
		menu.setPosition(0f, 0f);

		// tryAgain and nextLevel share the slot left of the panel, and Yes and No sit to the left
		// and right of it, each 3 px closer to the panel.
		tryAgain.setPosition(innerMenuBG1.getPosition().x
				- innerMenuBG1.getContentSize().width / 2
				- tryAgain.getContentSize().width / 2,
				baseImg.getContentSize().height);
		nextLevel.setPosition(innerMenuBG1.getPosition().x
				- innerMenuBG1.getContentSize().width / 2
				- nextLevel.getContentSize().width / 2,
				baseImg.getContentSize().height);
		Yes.setPosition(innerMenuBG1.getPosition().x
				- innerMenuBG1.getContentSize().width / 2
				- Yes.getContentSize().width / 2 + 3,
				baseImg.getContentSize().height);
		No.setPosition(innerMenuBG1.getPosition().x + innerMenuBG1.getContentSize()
				.width / 2 + No.getContentSize().width / 2 - 3,
				baseImg.getContentSize().height);
		// playAgain and menuIcon sit side by side below youFinishedLevelsImg, each offset one
		// playAgain width from the centre.
		playAgain.setPosition(s.width / 2 - playAgain.getContentSize().width, s.height / 2
				- youFinishedLevelsImg.getContentSize().height / 2
				- playAgain.getContentSize().height);
		menuIcon.setPosition(s.width / 2 + playAgain.getContentSize().width, s.height / 2
				- youFinishedLevelsImg.getContentSize().height / 2
				- playAgain.getContentSize().height);

		addChild(menu, 2);
		tryAgain.setVisible(false);
		nextLevel.setVisible(false);
		playAgain.setVisible(false);
		menuIcon.setVisible(false);
		Yes.setVisible(false);
		No.setVisible(false);
		menuImg.setVisible(false);
		levelFailed.setVisible(false);
		levelCompleted.setVisible(false);
		challengeCompleted.setVisible(false);
		congratulations.setVisible(false);
		challengeFailed.setVisible(false);
		youFinishedLevelsImg.setVisible(false);

	}

	/**
	 * Stops the tick before releasing anything, so no scheduled update can reach the nulled
	 * fields. nullObjects1 ends by calling levelEndingnullObjects, and only then does nullObjects
	 * tear down bodies and lists.
	 */
	@Override
	public void onExit() {
		super.onExit();
		unschedule(tickCallback);
		nullObjects1();
		nullObjects();

	}

	/**
	 * Releases every HUD node built in initObjects1: each one loses its children with cleanup and
	 * is set to null. After this, initObjects can no longer rebuild the layer, so this method runs
	 * only from onExit.
	 */
	public void nullObjects1() {

		backGroundImg1.removeAllChildren(true);
		backGroundImg1.cleanup();
		backGroundImg1 = null;
		backGroundImg2.removeAllChildren(true);
		backGroundImg2.cleanup();
		backGroundImg2 = null;
		backGroundImg3.removeAllChildren(true);
		backGroundImg3.cleanup();
		backGroundImg3 = null;
		fillBar2.removeAllChildren(true);
		fillBar2.cleanup();
		fillBar2 = null;
		fillBar3.removeAllChildren(true);
		fillBar3.cleanup();
		fillBar3 = null;
		pauseImg.removeAllChildren(true);
		pauseImg.cleanup();
		pauseImg = null;
		resetImg.removeAllChildren(true);
		resetImg.cleanup();
		resetImg = null;
		resetButton.removeAllChildren(true);
		resetButton.cleanup();
		resetButton = null;
		scoreImg.removeAllChildren(true);
		scoreImg.cleanup();
		scoreImg = null;
		levelImg.removeAllChildren(true);
		levelImg.cleanup();
		levelImg = null;
		lifesImg.removeAllChildren(true);
		lifesImg.cleanup();
		lifesImg = null;
		innerMenuBG1.removeAllChildren(true);
		innerMenuBG1.cleanup();
		innerMenuBG1 = null;
		gamePausedImg.removeAllChildren(true);
		gamePausedImg.cleanup();
		gamePausedImg = null;
		baseImg.removeAllChildren(true);
		baseImg.cleanup();
		baseImg = null;

		menuImg.removeAllChildren(true);
		menuImg.cleanup();
		menuImg = null;

		continueImg.removeAllChildren(true);
		continueImg.cleanup();
		continueImg = null;

		soundOn2.removeAllChildren(true);
		soundOn2.cleanup();
		soundOn2 = null;

		soundOff2.removeAllChildren(true);
		soundOff2.cleanup();
		soundOff2 = null;

		innerMenu.removeAllChildren(true);
		innerMenu.cleanup();
		innerMenu = null;

		percentageBar.removeAllChildren(true);
		percentageBar.cleanup();
		percentageBar = null;

		nextShapeImg.removeAllChildren(true);
		nextShapeImg.cleanup();
		nextShapeImg = null;

		nextShapeCircle.removeAllChildren(true);
		nextShapeCircle.cleanup();
		nextShapeCircle = null;

		nextShapeSquare.removeAllChildren(true);
		nextShapeSquare.cleanup();
		nextShapeSquare = null;

		nextShapeTriangle.removeAllChildren(true);
		nextShapeTriangle.cleanup();
		nextShapeTriangle = null;

		nextShapePlus.removeAllChildren(true);
		nextShapePlus.cleanup();
		nextShapePlus = null;

		nextShapeStar.removeAllChildren(true);
		nextShapeStar.cleanup();
		nextShapeStar = null;

		nextShapeHexagonal.removeAllChildren(true);
		nextShapeHexagonal.cleanup();
		nextShapeHexagonal = null;

		congratulationsTextImg.removeAllChildren(true);
		congratulationsTextImg.cleanup();
		congratulationsTextImg = null;

		// unlockedShapeImg is never created in this class, so it is released only when it has been
		// set.
		if (unlockedShapeImg != null) {
			unlockedShapeImg.removeAllChildren(true);
			unlockedShapeImg.cleanup();
			unlockedShapeImg = null;
		}
		// timeImg exists only in game type 2, matching the condition under which it is created.
		if (FullFill.gameType == 2) {
			timeImg.removeAllChildren(true);
			timeImg.cleanup();
			timeImg = null;
		}
		levelEndingnullObjects();

	}

	/**
	 * Destroys every Box2D body, including the walls, and releases the enemies, bubbles, animation
	 * sheets and font, while keeping the HUD nodes in their fields for initObjects to re-attach.
	 * Each loop pass also removes all children of the layer with cleanup; the first pass detaches
	 * everything and later passes find nothing.
	 */
	public void nullObjects() {
		Iterator<Body> it = bxWorld.getBodies();
		while (it.hasNext()) {
			removeAllChildren(true);
			Body body = it.next();
			bxWorld.destroyBody(body);
		}
		// Each enemy and bubble releases its own nodes before the lists are cleared, so the next
		// initObjects starts from empty lists.
		for (int i = 0; i < enemyList.size(); i++) {
			enemyList.get(i).nullObjects();
		}
		enemyList.clear();

		for (int i = 0; i < bubbleList.size(); i++) {
			bubbleList.get(i).nullObjects();
		}
		bubbleList.clear();

		// The animation sprites and sheets are nulled here; sucessAnimation and failedAnimation
		// recreate them in the next initObjects.
		laughSprite.cleanup();
		laughSprite = null;
		laughSpriteSheet.removeAllChildren(true);
		laughSpriteSheet.cleanup();
		laughSpriteSheet = null;

		sorrowSprite.cleanup();
		sorrowSprite = null;
		sorrowSpriteSheet.removeAllChildren(true);
		sorrowSpriteSheet.cleanup();
		sorrowSpriteSheet = null;
		
		font.nullObjects();
	}

	/**
	 * Detaches every child of the layer first, then releases each ending node and sets its field
	 * to null; it is called only at the end of nullObjects1.
	 */
	private void levelEndingnullObjects() {
		this.removeAllChildren(true);

		tryAgain.removeAllChildren(true);
		tryAgain.cleanup();
		tryAgain = null;

		playAgain.removeAllChildren(true);
		playAgain.cleanup();
		playAgain = null;

		menuIcon.removeAllChildren(true);
		menuIcon.cleanup();
		menuIcon = null;

		nextLevel.removeAllChildren(true);
		nextLevel.cleanup();
		nextLevel = null;

		Yes.removeAllChildren(true);
		Yes.cleanup();
		Yes = null;

		No.removeAllChildren(true);
		No.cleanup();
		No = null;

		menu.removeAllChildren(true);
		menu.cleanup();
		menu = null;

		levelFailed.removeAllChildren(true);
		levelFailed.cleanup();
		levelFailed = null;

		levelCompleted.removeAllChildren(true);
		levelCompleted.cleanup();
		levelCompleted = null;

		challengeCompleted.removeAllChildren(true);
		challengeCompleted.cleanup();
		challengeCompleted = null;

		youFinishedLevelsImg.removeAllChildren(true);
		youFinishedLevelsImg.cleanup();
		youFinishedLevelsImg = null;

		congratulations.removeAllChildren(true);
		congratulations.cleanup();
		congratulations = null;

		challengeFailed.removeAllChildren(true);
		challengeFailed.cleanup();
		challengeFailed = null;

	}

	/**
	 * Builds the five-frame success animation. The sheet's content size is set by hand for each
	 * portView and cut into a 2 by 3 grid; at 320 the cells are 339 / 3 = 113 px wide and 128 / 2
	 * = 64 px high.
	 */
	private void sucessAnimation() {
		laughSpriteSheet = CCSpriteSheet.spriteSheet(Global.portView + "/"
				+ "sucessAnimation.png");
		switch (Global.portView) {

		case 320:
			laughSpriteSheet.setContentSize(339, 128);
			break;

		case 480:
			laughSpriteSheet.setContentSize(555, 214);
			break;

		case 800:
			laughSpriteSheet.setContentSize(666, 246);
			break;
		}
		noOfRows1 = 2;
		noOfColumns1 = 3;
		this.addChild(laughSpriteSheet);

		// The sprite starts by showing the top-left cell and is a child of the sheet, so it is
		// drawn in the sheet's batch.
		laughSprite = CCSprite.sprite(laughSpriteSheet.getTexture(),
				CGRect.make(0, 0, laughSpriteSheet.getContentSize().width
						/ noOfColumns1, laughSpriteSheet.getContentSize().height
						/ noOfRows1));
		laughSpriteSheet.addChild(laughSprite, 2);
		// Centred horizontally and placed so its bottom edge meets the top of the levelCompleted
		// banner.
		laughSprite.setPosition(this.getContentSize().width / 2,
				levelCompleted.getPosition().y
						+ levelCompleted.getContentSize().height / 2
						+ laughSpriteSheet.getContentSize().height / noOfRows1
						/ 2);

		ArrayList<CCSpriteFrame> displayAnimFrames1;
		int frameCount = 0;
		displayAnimFrames1 = new ArrayList<CCSpriteFrame>();
		CCSpriteFrame Frames;
		// Walks the grid row by row, shifting each cell rectangle one pixel left. The break fires
		// at the fifth frame, which falls on the second row, so exactly five frames are collected
		// and the last cell is skipped; levelCompletedAnimations waits for frame index 4, the last
		// of them.
		for (int y = 0; y < noOfRows1; y++) {
			for (int x = 0; x < noOfColumns1; x++) {
				Frames = CCSpriteFrame.frame(laughSpriteSheet.getTexture(),
						CGRect.make(x
								* (laughSpriteSheet.getContentSize().width / noOfColumns1)
								- 1, y
								* (laughSpriteSheet.getContentSize().height / noOfRows1),
								laughSpriteSheet.getContentSize().width / noOfColumns1,
								laughSpriteSheet.getContentSize().height / noOfRows1),

						CGPoint.ccp(0, 0));

				displayAnimFrames1.add(Frames);

				frameCount++;
				if (frameCount == 5) {
					break;
				}

			}
		}

		// At 0.2 s per frame, the five frames play in one second.
		sucessAnimation = CCAnimation.animation("dance", 0.2f, displayAnimFrames1);
		sucessAnimate = CCAnimate.action(sucessAnimation);

		laughSprite.setVisible(false);

	}

	/**
	 * Mirror of sucessAnimation for the failure sheet. At 320 the cells are 366 / 3 = 122 px wide
	 * and 158 / 2 = 79 px high, and the sprite sits on top of the levelFailed banner.
	 */
	private void failedAnimation() {

		sorrowSpriteSheet = CCSpriteSheet.spriteSheet(Global.portView + "/"
				+ "failedAnimation.png");

		switch (Global.portView) {

		case 320:
			sorrowSpriteSheet.setContentSize(366, 158);
			break;

		case 480:
			sorrowSpriteSheet.setContentSize(591, 262);
			break;

		case 800:
			sorrowSpriteSheet.setContentSize(663, 276);
			break;
		}
		noOfRows2 = 2;
		noOfColumns2 = 3;
		this.addChild(sorrowSpriteSheet);

		sorrowSprite = CCSprite.sprite(sorrowSpriteSheet.getTexture(),
				CGRect.make(0, 0,
						sorrowSpriteSheet.getContentSize().width / noOfColumns2,
						sorrowSpriteSheet.getContentSize().height / noOfRows2));
		sorrowSpriteSheet.addChild(sorrowSprite, 2);
		sorrowSprite.setPosition(this.getContentSize().width / 2,
				levelFailed.getPosition().y
						+ levelFailed.getContentSize().height / 2
						+ sorrowSpriteSheet.getContentSize().height / noOfRows2 / 2);

		ArrayList<CCSpriteFrame> displayAnimFrames1;
		int frameCount = 0;
		displayAnimFrames1 = new ArrayList<CCSpriteFrame>();
		CCSpriteFrame Frames;
		// Same row-by-row cut with the one-pixel left shift; the break again stops collection
		// after five frames.
		for (int y = 0; y < noOfRows2; y++) {
			for (int x = 0; x < noOfColumns2; x++) {
				Frames = CCSpriteFrame.frame(sorrowSpriteSheet.getTexture(),
						CGRect.make(x
								* (sorrowSpriteSheet.getContentSize().width / noOfColumns2)
								- 1, y
								* (sorrowSpriteSheet.getContentSize().height / noOfRows2),
								sorrowSpriteSheet.getContentSize().width / noOfColumns2,
								sorrowSpriteSheet.getContentSize().height / noOfRows2),

						CGPoint.ccp(0, 0));

				displayAnimFrames1.add(Frames);

				frameCount++;
				if (frameCount == 5) {
					break;
				}
			}
		}

		// Five frames at 0.2 s, so failedAnimate also lasts one second.
		failedAnimation = CCAnimation.animation("dance", 0.2f, displayAnimFrames1);
		failedAnimate = CCAnimate.action(failedAnimation);

		sorrowSprite.setVisible(false);

	}

	/**
	 * Called on every tick while percentage is at least 75. The first block runs while
	 * goToNextScreen and gameState are both 0: it flashes green, computes the final score and
	 * moves to gameState 1. The second block runs only once goToNextScreen is 0 again while
	 * gameState is 1; it stores the score and starts the particles.
	 */
	protected void levelCompleted() {
		// Index 2 marks success; draw, tick and levelCompletedAnimations all branch on this value.
		FullFill.levelCompleteIndex = 2;
		if (FullFill.goToNextScreen == 0 && gameState == 0) {
			FullFill.goToNextScreen = 1;
			levelCompleteEffect.setScale(1f);
			levelCompleteEffect.stopAllActions();
			levelCompleteEffect.runAction(CCSequence.actions(
					CCFadeIn.action(0.5f), CCFadeOut.action(0.5f)));
			// Each remaining life is worth 100 points, so a score of 900 with 3 lives left gives
			// 1200.
			totalScore = score + lifesCount * 100;
			gameState = 1;

		}

		if (FullFill.goToNextScreen == 0 && gameState == 1) {
			// Each game type writes totalScore into its own Global score slot. It then inserts or
			// updates the row keyed by that mode's level index, passing all ten Global values, and
			// finally copies the slot back into totalScore, which leaves totalScore unchanged.
			switch (FullFill.gameType) {
			case 1:
				Global.levelScore = totalScore;

				// levelExists decides whether this level already has a row. Without one, the
				// row is inserted; otherwise it is updated with all ten global values.
				if (!FullFill.dataBase
						.levelExists(Global.levelIndex)) {
					FullFill.dataBase.insertData(Global.levelScore,
							Global.levelIndex, Global.timeLevelIndex,
							Global.lifeLevelIndex, Global.numberLevelIndex,
							Global.shapeLevelIndex, Global.timeScore,
							Global.lifeScore, Global.numberScore,
							Global.shapeScore);
				} else {
					FullFill.dataBase.updateTable1(
							Global.levelScore, Global.levelIndex,
							Global.timeLevelIndex, Global.lifeLevelIndex,
							Global.numberLevelIndex, Global.shapeLevelIndex,
							Global.timeScore, Global.lifeScore,
							Global.numberScore, Global.shapeScore);
				}

				FullFill.dataBase.getTotalScore();

				totalScore = Global.levelScore;
				break;

			// Game type 2 follows the same steps, keyed by timeLevelIndex and scoring into
			// timeScore.
			case 2:
				Global.timeScore = totalScore;

				if (!FullFill.dataBase
						.levelExists(Global.timeLevelIndex)) {
					FullFill.dataBase
							.insertData(Global.levelScore, Global.levelIndex,
									Global.timeLevelIndex,
									Global.lifeLevelIndex,
									Global.numberLevelIndex,
									Global.shapeLevelIndex, Global.timeScore,
									Global.lifeScore, Global.numberScore,
									Global.shapeScore);
				} else {
					FullFill.dataBase.updateTable1(
							Global.levelScore, Global.levelIndex,
							Global.timeLevelIndex, Global.lifeLevelIndex,
							Global.numberLevelIndex, Global.shapeLevelIndex,
							Global.timeScore, Global.lifeScore,
							Global.numberScore, Global.shapeScore);
				}

				FullFill.dataBase.getTotalScore();

				totalScore = Global.timeScore;
				break;

			// Game type 3, keyed by lifeLevelIndex, scoring into lifeScore.
			case 3:
				Global.lifeScore = totalScore;

				if (!FullFill.dataBase
						.levelExists(Global.lifeLevelIndex)) {
					FullFill.dataBase
							.insertData(Global.levelScore, Global.levelIndex,
									Global.timeLevelIndex,
									Global.lifeLevelIndex,
									Global.numberLevelIndex,
									Global.shapeLevelIndex, Global.timeScore,
									Global.lifeScore, Global.numberScore,
									Global.shapeScore);
				} else {
					FullFill.dataBase.updateTable1(
							Global.levelScore, Global.levelIndex,
							Global.timeLevelIndex, Global.lifeLevelIndex,
							Global.numberLevelIndex, Global.shapeLevelIndex,
							Global.timeScore, Global.lifeScore,
							Global.numberScore, Global.shapeScore);
				}

				FullFill.dataBase.getTotalScore();

				totalScore = Global.lifeScore;
				break;

			// Game type 4, keyed by numberLevelIndex, scoring into numberScore.
			case 4:
				Global.numberScore = totalScore;

				if (!FullFill.dataBase
						.levelExists(Global.numberLevelIndex)) {
					FullFill.dataBase
							.insertData(Global.levelScore, Global.levelIndex,
									Global.timeLevelIndex,
									Global.lifeLevelIndex,
									Global.numberLevelIndex,
									Global.shapeLevelIndex, Global.timeScore,
									Global.lifeScore, Global.numberScore,
									Global.shapeScore);
				} else {
					FullFill.dataBase.updateTable1(
							Global.levelScore, Global.levelIndex,
							Global.timeLevelIndex, Global.lifeLevelIndex,
							Global.numberLevelIndex, Global.shapeLevelIndex,
							Global.timeScore, Global.lifeScore,
							Global.numberScore, Global.shapeScore);
				}

				FullFill.dataBase.getTotalScore();

				totalScore = Global.numberScore;
				break;

			// Game type 5, keyed by shapeLevelIndex, scoring into shapeScore.
			case 5:
				Global.shapeScore = totalScore;

				if (!FullFill.dataBase
						.levelExists(Global.shapeLevelIndex)) {
					FullFill.dataBase
							.insertData(Global.levelScore, Global.levelIndex,
									Global.timeLevelIndex,
									Global.lifeLevelIndex,
									Global.numberLevelIndex,
									Global.shapeLevelIndex, Global.timeScore,
									Global.lifeScore, Global.numberScore,
									Global.shapeScore);
				} else {
					FullFill.dataBase.updateTable1(
							Global.levelScore, Global.levelIndex,
							Global.timeLevelIndex, Global.lifeLevelIndex,
							Global.numberLevelIndex, Global.shapeLevelIndex,
							Global.timeScore, Global.lifeScore,
							Global.numberScore, Global.shapeScore);
				}

				FullFill.dataBase.getTotalScore();

				totalScore = Global.shapeScore;
				break;

			}

			// An explosion particle effect at z-order 10 draws over the HUD and removes itself
			// when finished. Setting gameState to 2 then lets levelCompletedAnimations show the
			// banner.
			emitter = CCParticleExplosion.node();
			addChild(emitter, 10);
			emitter.setTexture(CCTextureCache.sharedTextureCache().addImage(
					"stars_grayscale.png"));
			emitter.setAutoRemoveOnFinish(true);

			gameState = 2;
		}

	}

	/**
	 * Builds the final result screen once, when levelCompletedAnimations reaches gameState 4 with
	 * a full-size banner; gameState then becomes 5. Text is drawn through font by numeric string
	 * index and by number, and levelCompleteIndex 1 (failure) or 2 (success) decides which buttons
	 * and rows appear.
	 */
	private void levelEndingScreen() {

		// On failure, game type 1 offers retry and menu buttons with the total score on the panel,
		// while the other types show Yes and No beside string index 19.
		if (FullFill.levelCompleteIndex == 1) {
			if (FullFill.gameType == 1) {
				tryAgain.setVisible(true);
				nextLevel.setVisible(false);
				Yes.setVisible(false);
				No.setVisible(false);
				// The panel is raised to rest 10 px above baseImg, and the buttons sit level with
				// baseImg's top edge.
				innerMenuBG1.setPosition(s.width / 2, baseImg.getContentSize().height
						+ innerMenuBG1.getContentSize().height / 2 + 10);
				innerMenuBG1.setVisible(true);
				baseImg.setVisible(true);
				menuImg.setPosition(innerMenuBG1.getPosition().x
						+ innerMenuBG1.getContentSize().width / 2
						+ menuImg.getContentSize().width / 2,
						baseImg.getContentSize().height);
				menuImg.setVisible(true);
				tryAgain.setPosition(innerMenuBG1.getPosition().x
						- innerMenuBG1.getContentSize().width / 2
						- tryAgain.getContentSize().width / 2,
						baseImg.getContentSize().height);

				font.drawString(
						32,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 4 - font
								.stringWidth(32) / 2),
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));
				// The total is drawn a third of the panel width right of centre plus half of
				// baseImg's height, vertically centred on the panel.
				font.displayNumber(
						totalScore,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2),
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));

			} else {
				Yes.setVisible(true);
				No.setVisible(true);
				tryAgain.setVisible(false);
				nextLevel.setVisible(false);
				innerMenuBG1.setPosition(s.width / 2, baseImg.getContentSize().height
						+ innerMenuBG1.getContentSize().height / 2 + 10);
				innerMenuBG1.setVisible(true);
				baseImg.setVisible(true);
				No.setPosition(innerMenuBG1.getPosition().x + innerMenuBG1.getContentSize()
						.width / 2 + No.getContentSize().width / 2 - 3,
						baseImg.getContentSize().height);
				Yes.setPosition(innerMenuBG1.getPosition().x
						- innerMenuBG1.getContentSize().width / 2
						- Yes.getContentSize().width / 2 + 3,
						baseImg.getContentSize().height);
				// The prompt is centred horizontally on the layer and vertically on the panel.
				font.drawString(19,
						(int) (getContentSize().width / 2 - font.stringWidth(19) / 2),
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));
			}
		}

		// On success below level 20 of the current mode, the panel shows the next-level and menu
		// buttons with three rows: score, lives × 100, and total, placed a quarter panel height
		// above, at, and below the panel centre. At level 20 it shows playAgain and the menu icon,
		// with white text under youFinishedLevelsImg.
		switch (FullFill.gameType) {
		case 1:
			if (FullFill.levelCompleteIndex == 2 && Global.levelIndex < 20) {
				nextLevel.setVisible(true);
				tryAgain.setVisible(false);
				Yes.setVisible(false);
				No.setVisible(false);
				innerMenuBG1.setPosition(s.width / 2, baseImg.getContentSize().height
						+ innerMenuBG1.getContentSize().height / 2 + 10);
				innerMenuBG1.setVisible(true);
				baseImg.setVisible(true);
				nextLevel.setPosition(innerMenuBG1.getPosition().x
						- innerMenuBG1.getContentSize().width / 2
						- nextLevel.getContentSize().width / 2,
						baseImg.getContentSize().height);

				menuImg.setPosition(innerMenuBG1.getPosition().x
						+ innerMenuBG1.getContentSize().width / 2
						+ menuImg.getContentSize().width / 2,
						baseImg.getContentSize().height);
				menuImg.setVisible(true);

				font.drawString(
						30,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y
								+ innerMenuBG1.getContentSize().height / 4 - Global.fontHeight / 4));

				font.drawString(
						31,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));

				font.drawString(
						32,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y
								- innerMenuBG1.getContentSize().height / 4 - Global.fontHeight + Global.fontHeight / 4));
				// The score row sits a quarter panel height above the panel centre, lowered by a
				// quarter of a font height.
				font.displayNumber(score, (int) (s.width / 2
								+ innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2), (int) (innerMenuBG1
								.getPosition().y
								+ innerMenuBG1.getContentSize().height / 4 - Global.fontHeight / 4));
				// The lives row is right-aligned toward the same x as the other numbers. With
				// anchor X and font height F, the lives count starts at X - 2F - F/4, the times
				// glyph at X - 2F, and the number 100 at X.
				font.displayNumber(
						lifesCount,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width
								/ 3 + baseImg.getContentSize().height / 2)
								- Global.fontHeight * 2 - Global.fontHeight / 4,
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));
				font.drawChar(
						ImageFont.TIMES,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2)
								- Global.fontHeight * 2,
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));
				font.displayNumber(
						100,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2),
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));

				// The total row sits a quarter panel height below the centre, lowered by a further
				// three quarters of a font height.
				font.displayNumber(totalScore, (int) (s.width / 2
								 + innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2), (int) (innerMenuBG1
								 .getPosition().y
								 - innerMenuBG1.getContentSize().height / 4
								 - Global.fontHeight + Global.fontHeight / 4));

			}
			// Level 20 is the last level in this mode, so no next-level button is shown.
			if (FullFill.levelCompleteIndex == 2 && Global.levelIndex == 20) {
				tryAgain.setVisible(false);
				Yes.setVisible(false);
				No.setVisible(false);
				playAgain.setVisible(true);
				menuIcon.setVisible(true);

				// White text (255, 255, 255) is drawn over youFinishedLevelsImg, 20 px in from its
				// left edge and half a font height above its bottom edge.
				font.drawString(
						32,
						(int) (s.width / 2
								- youFinishedLevelsImg.getContentSize().width / 2 + 20),
						(int) (s.height / 2
								- youFinishedLevelsImg.getContentSize().height / 2 + Global.fontHeight / 2),
						255, 255, 255);

				font.displayNumber(
						totalScore,
						(int) (s.width / 2 + youFinishedLevelsImg.getContentSize().width
								/ 3 + 20),
						(int) (s.height / 2
								- youFinishedLevelsImg.getContentSize().height / 2 + Global.fontHeight / 2),
						255, 255, 255);

			}

			break;
		// Game type 2 repeats the type 1 layout using timeLevelIndex.
		case 2:
			if (FullFill.levelCompleteIndex == 2 && Global.timeLevelIndex < 20) {
				nextLevel.setVisible(true);
				tryAgain.setVisible(false);
				Yes.setVisible(false);
				No.setVisible(false);
				innerMenuBG1.setPosition(s.width / 2, baseImg.getContentSize().height
						+ innerMenuBG1.getContentSize().height / 2 + 10);
				innerMenuBG1.setVisible(true);
				baseImg.setVisible(true);
				nextLevel.setPosition(innerMenuBG1.getPosition().x
						- innerMenuBG1.getContentSize().width / 2
						- nextLevel.getContentSize().width / 2,
						baseImg.getContentSize().height);

				menuImg.setPosition(innerMenuBG1.getPosition().x
						+ innerMenuBG1.getContentSize().width / 2
						+ menuImg.getContentSize().width / 2,
						baseImg.getContentSize().height);
				menuImg.setVisible(true);

				font.drawString(
						30,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y
								+ innerMenuBG1.getContentSize().height / 4 - Global.fontHeight / 4));

				font.drawString(
						31,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));

				font.drawString(
						32,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y
								- innerMenuBG1.getContentSize().height / 4 - Global.fontHeight + Global.fontHeight / 4));
				font.displayNumber(score, (int) (s.width / 2
								+ innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2), (int) (innerMenuBG1
								.getPosition().y
								+ innerMenuBG1.getContentSize().height / 4 - Global.fontHeight / 4));
				font.displayNumber(
						lifesCount,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width
								/ 3 + baseImg.getContentSize().height / 2)
								- Global.fontHeight * 2 - Global.fontHeight / 4,
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));
				font.drawChar(
						ImageFont.TIMES,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2)
								- Global.fontHeight * 2,
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));

				font.displayNumber(
						100,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2),
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));

				font.displayNumber(totalScore, (int) (s.width / 2
								+ innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2), (int) (innerMenuBG1
								.getPosition().y
								- innerMenuBG1.getContentSize().height / 4
								- Global.fontHeight + Global.fontHeight / 4));

			}
			if (FullFill.levelCompleteIndex == 2 && Global.timeLevelIndex == 20) {
				tryAgain.setVisible(false);
				Yes.setVisible(false);
				No.setVisible(false);
				playAgain.setVisible(true);
				menuIcon.setVisible(true);

				font.drawString(
						32,
						(int) (s.width / 2
								- youFinishedLevelsImg.getContentSize().width / 2 + 20),
						(int) (s.height / 2
								- youFinishedLevelsImg.getContentSize().height / 2 + Global.fontHeight / 2),
						255, 255, 255);

				font.displayNumber(
						totalScore,
						(int) (s.width / 2 + youFinishedLevelsImg.getContentSize().width
								/ 3 + 20),
						(int) (s.height / 2
								- youFinishedLevelsImg.getContentSize().height / 2 + Global.fontHeight / 2),
						255, 255, 255);

			}

			break;
		// Game type 3 repeats the same layout using lifeLevelIndex.
		case 3:
			if (FullFill.levelCompleteIndex == 2 && Global.lifeLevelIndex < 20) {
				nextLevel.setVisible(true);
				tryAgain.setVisible(false);
				Yes.setVisible(false);
				No.setVisible(false);
				innerMenuBG1.setPosition(s.width / 2, baseImg.getContentSize().height
						+ innerMenuBG1.getContentSize().height / 2 + 10);
				innerMenuBG1.setVisible(true);
				baseImg.setVisible(true);
				nextLevel.setPosition(innerMenuBG1.getPosition().x
						- innerMenuBG1.getContentSize().width / 2
						- nextLevel.getContentSize().width / 2,
						baseImg.getContentSize().height);

				menuImg.setPosition(innerMenuBG1.getPosition().x
						+ innerMenuBG1.getContentSize().width / 2
						+ menuImg.getContentSize().width / 2,
						baseImg.getContentSize().height);
				menuImg.setVisible(true);

				font.drawString(
						30,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y
								+ innerMenuBG1.getContentSize().height / 4 - Global.fontHeight / 4));

				font.drawString(
						31,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));

				font.drawString(
						32,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y
								- innerMenuBG1.getContentSize().height / 4 - Global.fontHeight + Global.fontHeight / 4));
				font.displayNumber(score, (int) (s.width / 2
								+ innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2), (int) (innerMenuBG1
								.getPosition().y
								+ innerMenuBG1.getContentSize().height / 4 - Global.fontHeight / 4));
				font.displayNumber(
						lifesCount,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width
								/ 3 + baseImg.getContentSize().height / 2)
								- Global.fontHeight * 2 - Global.fontHeight / 4,
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));
				font.drawChar(
						ImageFont.TIMES,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2)
								- Global.fontHeight * 2,
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));
				font.displayNumber(
						100,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2),
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));

				font.displayNumber(totalScore, (int) (s.width / 2
								+ innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2), (int) (innerMenuBG1
								.getPosition().y
								- innerMenuBG1.getContentSize().height / 4
								- Global.fontHeight + Global.fontHeight / 4));

			}
			if (FullFill.levelCompleteIndex == 2 && Global.lifeLevelIndex == 20) {
				tryAgain.setVisible(false);
				Yes.setVisible(false);
				No.setVisible(false);
				playAgain.setVisible(true);
				menuIcon.setVisible(true);

				font.drawString(
						32,
						(int) (s.width / 2
								- youFinishedLevelsImg.getContentSize().width / 2 + 20),
						(int) (s.height / 2
								- youFinishedLevelsImg.getContentSize().height / 2 + Global.fontHeight / 2),
						255, 255, 255);

				font.displayNumber(
						totalScore,
						(int) (s.width / 2 + youFinishedLevelsImg.getContentSize().width
								/ 3 + 20),
						(int) (s.height / 2
								- youFinishedLevelsImg.getContentSize().height / 2 + Global.fontHeight / 2),
						255, 255, 255);

			}

			break;
		// Game type 4 repeats the same layout using numberLevelIndex.
		case 4:
			if (FullFill.levelCompleteIndex == 2 && Global.numberLevelIndex < 20) {
				nextLevel.setVisible(true);
				tryAgain.setVisible(false);
				Yes.setVisible(false);
				No.setVisible(false);
				innerMenuBG1.setPosition(s.width / 2, baseImg.getContentSize().height
						+ innerMenuBG1.getContentSize().height / 2 + 10);
				innerMenuBG1.setVisible(true);
				baseImg.setVisible(true);
				nextLevel.setPosition(innerMenuBG1.getPosition().x
						- innerMenuBG1.getContentSize().width / 2
						- nextLevel.getContentSize().width / 2,
						baseImg.getContentSize().height);

				menuImg.setPosition(innerMenuBG1.getPosition().x
						+ innerMenuBG1.getContentSize().width / 2
						+ menuImg.getContentSize().width / 2,
						baseImg.getContentSize().height);
				menuImg.setVisible(true);

				font.drawString(
						30,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y
								+ innerMenuBG1.getContentSize().height / 4 - Global.fontHeight / 4));

				font.drawString(
						31,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));

				font.drawString(
						32,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y
								- innerMenuBG1.getContentSize().height / 4 - Global.fontHeight + Global.fontHeight / 4));
				font.displayNumber(score, (int) (s.width / 2
								+ innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2), (int) (innerMenuBG1
								.getPosition().y
								+ innerMenuBG1.getContentSize().height / 4 - Global.fontHeight / 4));
				font.displayNumber(
						lifesCount,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width
								/ 3 + baseImg.getContentSize().height / 2)
								- Global.fontHeight * 2 - Global.fontHeight / 4,
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));
				font.drawChar(
						ImageFont.TIMES,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2)
								- Global.fontHeight * 2,
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));
				font.displayNumber(
						100,
						(int) (s.width / 2 + innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2),
						(int) (innerMenuBG1.getPosition().y - Global.fontHeight / 2));

				font.displayNumber(totalScore, (int) (s.width / 2
								+ innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2), (int) (innerMenuBG1
								.getPosition().y
								- innerMenuBG1.getContentSize().height / 4
								- Global.fontHeight + Global.fontHeight / 4));

			}
			if (FullFill.levelCompleteIndex == 2 && Global.numberLevelIndex == 20) {
				tryAgain.setVisible(false);
				Yes.setVisible(false);
				No.setVisible(false);
				playAgain.setVisible(true);
				menuIcon.setVisible(true);

				font.drawString(
						32,
						(int) (s.width / 2
								- youFinishedLevelsImg.getContentSize().width / 2 + 20),
						(int) (s.height / 2
								- youFinishedLevelsImg.getContentSize().height / 2 + Global.fontHeight / 2),
						255, 255, 255);

				font.displayNumber(
						totalScore,
						(int) (s.width / 2 + youFinishedLevelsImg.getContentSize().width
								/ 3 + 20),
						(int) (s.height / 2
								- youFinishedLevelsImg.getContentSize().height / 2 + Global.fontHeight / 2),
						255, 255, 255);

			}

			break;
		// Game type 5 shows only the score and total rows, a third of the panel height above and
		// below its centre. The trailing minus and plus of fontHeight in the total's y cancel out.
		case 5:
			if (FullFill.levelCompleteIndex == 2 && Global.shapeLevelIndex < 20) {
				nextLevel.setVisible(true);
				tryAgain.setVisible(false);
				Yes.setVisible(false);
				No.setVisible(false);
				innerMenuBG1.setPosition(s.width / 2, baseImg.getContentSize().height
						+ innerMenuBG1.getContentSize().height / 2 + 10);
				innerMenuBG1.setVisible(true);
				baseImg.setVisible(true);
				nextLevel.setPosition(innerMenuBG1.getPosition().x
						- innerMenuBG1.getContentSize().width / 2
						- nextLevel.getContentSize().width / 2,
						baseImg.getContentSize().height);

				menuImg.setPosition(innerMenuBG1.getPosition().x
						+ innerMenuBG1.getContentSize().width / 2
						+ menuImg.getContentSize().width / 2,
						baseImg.getContentSize().height);
				menuImg.setVisible(true);

				font.drawString(
						30,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y
								+ innerMenuBG1.getContentSize().height / 3 - Global.fontHeight));

				font.drawString(
						32,
						(int) (s.width / 2 - innerMenuBG1.getContentSize().width / 2 + baseImg
								.getContentSize().height
								* 3 / 4),
						(int) (innerMenuBG1.getPosition().y
								- innerMenuBG1.getContentSize().height / 3 - Global.fontHeight + Global.fontHeight));

				font.displayNumber(score, (int) (s.width / 2
								+ innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2), (int) (innerMenuBG1
								.getPosition().y
								+ innerMenuBG1.getContentSize().height / 3 - Global.fontHeight));

				font.displayNumber(totalScore, (int) (s.width / 2
								+ innerMenuBG1.getContentSize().width / 3 + baseImg
								.getContentSize().height / 2), (int) (innerMenuBG1
								.getPosition().y
								- innerMenuBG1.getContentSize().height / 3
								- Global.fontHeight + Global.fontHeight));

			}
			if (FullFill.levelCompleteIndex == 2 && Global.shapeLevelIndex == 20) {
				tryAgain.setVisible(false);
				Yes.setVisible(false);
				No.setVisible(false);
				playAgain.setVisible(true);
				menuIcon.setVisible(true);

				font.drawString(
						32,
						(int) (s.width / 2
								- youFinishedLevelsImg.getContentSize().width / 2 + 20),
						(int) (s.height / 2
								- youFinishedLevelsImg.getContentSize().height / 2 + Global.fontHeight / 2),
						255, 255, 255);

				font.displayNumber(
						totalScore,
						(int) (s.width / 2 + youFinishedLevelsImg.getContentSize().width
								/ 3 + 20),
						(int) (s.height / 2
								- youFinishedLevelsImg.getContentSize().height / 2 + Global.fontHeight / 2),
						255, 255, 255);

			}
			break;
		}

	}

	/**
	 * Restarts the current level only while it is running and not paused. The teardown destroys
	 * all bodies, and the rebuild starts again from zero fill, zero score and no overlay.
	 */
	public void reset(Object sender) {
		if (!gamePaused && FullFill.levelCompleteIndex == 0) {
			nullObjects();
			initObjects();
		}
	}
	
	/**
	 * Bitmap text renderer for the ending panels, recreated by initObjects on each rebuild.
	 */
	private ImageFont font;
	/**
	 * Pause panel menu holding the sound toggles, menuImg and continueImg.
	 */
	private CCMenu innerMenu;

	/**
	 * Leaves for the main menu with a 2.5 s roto-zoom transition. Replacing the scene triggers
	 * onExit, which unschedules the tick and releases everything.
	 */
	public void goToMainMenu(Object sender) {
		// A level index beyond 20 is reset to level 1 with a zero score, and a new row is inserted
		// before leaving.
		if (Global.levelIndex > 20) {
			Global.levelIndex = 1;
			Global.levelScore = 0;
			FullFill.dataBase
					.insertData(Global.levelScore, Global.levelIndex,
							Global.timeLevelIndex, Global.lifeLevelIndex,
							Global.numberLevelIndex, Global.shapeLevelIndex,
							Global.timeScore, Global.lifeScore,
							Global.numberScore, Global.shapeScore);

		}

		// Restores the music volume, which is zeroed in silent mode and by the win and fail
		// effects.
		SoundEngine.sharedEngine().setSoundVolume(Global.playSounds ? 1.0f : 0f);

		scene = CCScene.node();
		scene.addChild(new Menu(), 0);
		CCDirector.sharedDirector().replaceScene(
				CCRotoZoomTransition.transition(2.5f, scene));

	}

	/**
	 * The sound toggle only acts while paused. It flips Global.playSounds, swaps which icon is
	 * visible, and mutes or unmutes the engine.
	 */
	public void soundSettings2(Object sender) {
		if (gamePaused) {

			Global.playSounds = !Global.playSounds;
			if (Global.playSounds) {
				soundOff2.setVisible(false);
				soundOn2.setVisible(true);
				SoundEngine.sharedEngine().unmute();

			} else {
				soundOn2.setVisible(false);
				soundOff2.setVisible(true);
				SoundEngine.sharedEngine().mute();
			}
		}
	}

	/**
	 * changeLayout(3) runs on every call, but the pause itself only happens during play, meaning
	 * not already paused and levelCompleteIndex 0. tickCallback also calls this method when
	 * Global.gamePaused is raised elsewhere.
	 */
	public void gamePause(Object sender) {

		FullFill.app.changeLayout(3);

		if (!gamePaused && FullFill.levelCompleteIndex == 0) {
			// Global.currentLayer records 9 for game type 1 and 10 for the others; gameContinue
			// sets it back to 6.
			if (FullFill.gameType == 1) {
				Global.currentLayer = 9;
			} else {
				Global.currentLayer = 10;
			}
			gamePaused = true;
			if (Global.playSounds) {
				soundOff2.setVisible(false);
				soundOn2.setVisible(true);

			} else {
				soundOn2.setVisible(false);
				soundOff2.setVisible(true);
			}

			// The panel is re-centred on the screen because levelEndingScreen may have moved it
			// down; menuImg goes to its left and continueImg to its right.
			innerMenuBG1.setPosition(s.width / 2, s.height / 2);
			menuImg.setPosition(innerMenuBG1.getPosition().x
					- innerMenuBG1.getContentSize().width / 2
					- menuImg.getContentSize().width / 2,
					baseImg.getContentSize().height);
			gamePausedImg.setPosition(innerMenuBG1.getPosition());
			menuImg.setVisible(true);
			innerMenuBG1.setVisible(true);
			gamePausedImg.setVisible(true);
			baseImg.setVisible(true);
			innerMenu.setVisible(true);
			continueImg.setPosition(innerMenuBG1.getPosition().x
					+ innerMenuBG1.getContentSize().width / 2
					+ continueImg.getContentSize().width / 2,
					baseImg.getContentSize().height);

		}
	}

	/**
	 * Clears the pause, sets currentLayer back to 6, resyncs the sound icons with
	 * Global.playSounds and hides every pause panel node.
	 */
	public void gameContinue(Object sender) {
		FullFill.app.changeLayout(2);

		gamePaused = false;
		Global.currentLayer = 6;
		if (Global.playSounds) {
			soundOff2.setVisible(false);
			soundOn2.setVisible(true);

		} else {
			soundOn2.setVisible(false);
			soundOff2.setVisible(true);
		}
		font.nullObjects();
		menuImg.setVisible(false);
		innerMenuBG1.setVisible(false);
		gamePausedImg.setVisible(false);
		baseImg.setVisible(false);
		innerMenu.setVisible(false);

	}

	/**
	 * Resets the size trackers and creates the sprite and body for shapeType 1 to 6 at the touch
	 * point; any other value, including the initial 0, creates nothing.
	 */
	private void addNewSpriteWithCoords(float pointX, float pointY) {
		boxScaleFactor = 0;
		boxlength = 0;
		switch (shapeType) {
		case 1:
			createCircle(pointX, pointY);
			break;
		case 2:
			createBox(pointX, pointY);
			break;
		case 3:
			createtriangle(pointX, pointY);
			break;
		case 4:
			createPlus(pointX, pointY);
			break;
		case 5:
			createStar(pointX, pointY);
			break;
		case 6:
			createhexagonal(pointX, pointY);
			break;
		}

	}

	/**
	 * Builds the plus as one dynamic body with two crossed box fixtures: a full-width bar and a
	 * bar one quarter as thick. For a 200 px image at scale 0.03 the bars are 6 × 1.5 px, so the
	 * half-extents are 3/32 and 0.75/32 m.
	 */
	private void createPlus(float pointX, float pointY) {
		if (touchEvent == 1 || touchEvent == 2) {

			plus = CCSprite.sprite(Global.portView + "/" + "shapes/"
					+ "plus.png");

			// Tag 4 marks the plus; the circle and square use tags 1 and 2, and the triangle, star
			// and hexagon all use tag 3.
			addChild(plus, -3, 4);

			plus.setPosition(pointX, pointY);
			plus.setScale(initialWidth);
			// boxlength is the scaled sprite width, the size used by the growth limits and by
			// findArea.
			boxlength = initialWidth * plus.getContentSize().width;

			plusBodyDef = new BodyDef();
			plusBodyDef.type = BodyType.DynamicBody;
			plusBodyDef.position.set(pointX / PTM_RATIO, pointY / PTM_RATIO);

			plusShape = new PolygonShape();

			plusBody = bxWorld.createBody(plusBodyDef);

			plusBody.setUserData(plus);

			plusFixtureDef = new FixtureDef();
			plusFixtureDef.shape = plusShape;
			plusFixtureDef.density = 0.5f;
			plusFixtureDef.friction = 1f;
			plusFixtureDef.restitution = 0.3f;

			plusShape.setAsBox(initialWidth * plus.getContentSize().width
					* 0.5f / PTM_RATIO, initialWidth
					* plus.getContentSize().width / 4 * 0.5f / PTM_RATIO);
			plusBody.createFixture(plusFixtureDef);

			plusShape.setAsBox(initialWidth * plus.getContentSize().width
					/ 4 * 0.5f / PTM_RATIO, initialWidth
					* plus.getContentSize().width * 0.5f / PTM_RATIO);
			plusBody.createFixture(plusFixtureDef);

		}
	}

	/**
	 * Creates the circle as a dynamic body with one circle fixture whose radius is half the scaled
	 * sprite width. The sprite gets its position from the next growth step or from the body sync
	 * in tick.
	 */
	private void createCircle(float pointX, float pointY) {
		if (touchEvent == 1 || touchEvent == 2) {

			circle = CCSprite.sprite(Global.portView + "/" + "shapes/"
					+ "circle.png");

			addChild(circle, -3, 1);
			circle.setScale(initialWidth);
			boxlength = initialWidth * circle.getContentSize().width;

			circleBodyDef = new BodyDef();
			circleBodyDef.type = BodyType.DynamicBody;
			circleBodyDef.position.set(pointX / PTM_RATIO, pointY / PTM_RATIO);
			circleShape = new CircleShape();
			circleShape.setRadius(initialWidth * circle.getContentSize().width
					/ 2 / PTM_RATIO);
			circleBody = bxWorld.createBody(circleBodyDef);

			circleBody.setUserData(circle);
			circleFixtureDef = new FixtureDef();
			circleFixtureDef.shape = circleShape;
			circleFixtureDef.density = 0.5f;
			circleFixtureDef.friction = 1f;
			circleFixtureDef.restitution = 0.3f;

			circleBody.createFixture(circleFixtureDef);
		}
	}

	/**
	 * Square body whose half-extents are half the scaled sprite width; the sprite is placed at the
	 * touch point immediately.
	 */
	private void createBox(float pointX, float pointY) {
		if (touchEvent == 1 || touchEvent == 2) {

			square = CCSprite.sprite(Global.portView + "/" + "shapes/"
					+ "square.png");

			addChild(square, -3, 2);
			square.setPosition(pointX, pointY);
			square.setScale(initialWidth);
			boxlength = initialWidth * square.getContentSize().width;

			squareBodyDef = new BodyDef();
			squareBodyDef.type = BodyType.DynamicBody;
			squareBodyDef.position.set(pointX / PTM_RATIO, pointY / PTM_RATIO);
			squareShape = new PolygonShape();
			squareShape.setAsBox(initialWidth * square.getContentSize().width
					/ 2 / PTM_RATIO, initialWidth
					* square.getContentSize().width / 2 / PTM_RATIO);
			squareBody = bxWorld.createBody(squareBodyDef);

			squareBody.setUserData(square);
			squareFixtureDef = new FixtureDef();
			squareFixtureDef.shape = squareShape;
			squareFixtureDef.density = 0.5f;
			squareFixtureDef.friction = 1f;
			squareFixtureDef.restitution = 0.3f;

			squareBody.createFixture(squareFixtureDef);
		}
	}

	/**
	 * Creates an equilateral triangle body centred on the touch point, sized from the scaled
	 * sprite width.
	 */
	private void createtriangle(float pointX, float pointY) {
		if (touchEvent == 1 || touchEvent == 2) {
			triangle = CCSprite.sprite(Global.portView + "/" + "shapes/"
					+ "triangle.png");

			addChild(triangle, -3, 3);
			triangle.setPosition(pointX, pointY);
			triangle.setScale(initialWidth);
			boxlength = initialWidth * triangle.getContentSize().width;

			// equilateral triangle height: side * sqrt(3) / 2
			triangleHeight = boxlength * 1.732f * 0.5f;

			triangleBodyDef = new BodyDef();
			triangleBodyDef.type = BodyType.DynamicBody;
			triangleBodyDef.position.set(pointX / PTM_RATIO,
					pointY / PTM_RATIO);
			triangleShape = new PolygonShape();

			// Vertices run left base, right base, apex, which is counterclockwise as Box2D needs,
			// with the base half a height below the centre. A 6 px wide triangle has a height of
			// 5.196 px, giving (-3, -2.6), (3, -2.6) and (0, 2.6) px before dividing by PTM_RATIO.
			vertices[0] = new Vector2(-(initialWidth
					* triangle.getContentSize().width * 0.5f)
					/ PTM_RATIO, -(triangleHeight * 0.5f) / PTM_RATIO);
			vertices[1] = new Vector2((initialWidth
					* triangle.getContentSize().width * 0.5f)
					/ PTM_RATIO, -(triangleHeight * 0.5f) / PTM_RATIO);
			vertices[2] = new Vector2(0, (triangleHeight * 0.5f) / PTM_RATIO);

			triangleShape.set(vertices);
			triangleBody = bxWorld.createBody(triangleBodyDef);

			triangleBody.setUserData(triangle);
			triangleFixtureDef = new FixtureDef();
			triangleFixtureDef.shape = triangleShape;
			triangleFixtureDef.density = 0.5f;
			triangleFixtureDef.friction = 1f;
			triangleFixtureDef.restitution = 0.3f;

			triangleBody.createFixture(triangleFixtureDef);
		}

	}

	/**
	 * Creates the star from two triangle fixtures on one body, sized from the sprite's scaled
	 * width and height.
	 */
	private void createStar(float pointX, float pointY) {
		if (touchEvent == 1 || touchEvent == 2) {
			starImg = CCSprite.sprite(Global.portView + "/" + "shapes/"
					+ "starImg.png");

			addChild(starImg, -3, 3);
			starImg.setPosition(pointX, pointY);
			starImg.setScale(initialWidth);
			boxlength = initialWidth * starImg.getContentSize().width;
			// The star's height comes from the image height, unlike the triangle, whose height is
			// derived from its width.
			starHeight = initialWidth * starImg.getContentSize().height;

			starBodyDef = new BodyDef();
			starBodyDef.type = BodyType.DynamicBody;
			starBodyDef
					.position.set(pointX / PTM_RATIO, pointY / PTM_RATIO);
			starShape = new PolygonShape();

			starBody = bxWorld.createBody(starBodyDef);

			starBody.setUserData(starImg);
			starFixtureDef = new FixtureDef();

			starFixtureDef.shape = starShape;
			starFixtureDef.density = 0.5f;
			starFixtureDef.friction = 1f;
			starFixtureDef.restitution = 0.3f;

			// the star is built from two overlapping triangles
			vertices[0] = new Vector2(-boxlength * 0.5f / PTM_RATIO,
					-starHeight * 0.25f / PTM_RATIO);
			vertices[1] = new Vector2(boxlength * 0.5f / PTM_RATIO,
					-starHeight * 0.25f / PTM_RATIO);
			vertices[2] = new Vector2(0, starHeight * 0.5f / PTM_RATIO);
			// Upward triangle: base a quarter height below the centre, apex half a height above
			// it.
			starShape.set(vertices);
			starBody.createFixture(starFixtureDef);

			// Downward triangle: base a quarter height above the centre, apex half a height below
			// it. Listing right, left, bottom keeps this winding counterclockwise too, and each
			// fixture keeps its own copy of starShape.
			vertices2[0] = new Vector2(boxlength * 0.5f / PTM_RATIO,
					starHeight * 0.25f / PTM_RATIO);
			vertices2[1] = new Vector2(-boxlength * 0.5f / PTM_RATIO,
					starHeight * 0.25f / PTM_RATIO);
			vertices2[2] = new Vector2(0, -starHeight * 0.5f / PTM_RATIO);
			starShape.set(vertices2);
			starBody.createFixture(starFixtureDef);

		}

	}

	/**
	 * Creates a six-sided body from the sprite's scaled width and height; the sprite's position is
	 * set by the next growth step or by the body sync.
	 */
	private void createhexagonal(float pointX, float pointY) {
		if (touchEvent == 1 || touchEvent == 2) {
			hexagonalImg = CCSprite.sprite(Global.portView + "/"
					+ "shapes/" + "hexagonalImg.png");

			addChild(hexagonalImg, -3, 3);
			hexagonalImg.setScale(initialWidth);
			boxlength = initialWidth * hexagonalImg.getContentSize().width;
			hexagonalHeight = initialWidth * hexagonalImg.getContentSize().height;

			hexagonalBodyDef = new BodyDef();
			hexagonalBodyDef.type = BodyType.DynamicBody;
			hexagonalBodyDef.position.set(pointX / PTM_RATIO,
					pointY / PTM_RATIO);
			hexagonalShape = new PolygonShape();

			hexagonalBody = bxWorld.createBody(hexagonalBodyDef);

			hexagonalBody.setUserData(hexagonalImg);
			hexagonalFixtureDef = new FixtureDef();

			hexagonalFixtureDef.shape = hexagonalShape;
			hexagonalFixtureDef.density = 0.5f;
			hexagonalFixtureDef.friction = 1f;
			hexagonalFixtureDef.restitution = 0.3f;

			// The array is filled out of order, but by index the corners run bottom-left, bottom,
			// bottom-right, top-right, top, top-left, a counterclockwise loop. The side corners
			// sit a quarter height from the centre, and the top and bottom points sit half a
			// height from it.
			vertices1[0] = new Vector2(-boxlength * 0.5f / PTM_RATIO,
					-hexagonalHeight * 0.25f / PTM_RATIO);
			vertices1[2] = new Vector2(boxlength * 0.5f / PTM_RATIO,
					-hexagonalHeight * 0.25f / PTM_RATIO);
			vertices1[4] = new Vector2(0, hexagonalHeight * 0.5f
					/ PTM_RATIO);
			vertices1[3] = new Vector2(boxlength * 0.5f / PTM_RATIO,
					hexagonalHeight * 0.25f / PTM_RATIO);
			vertices1[5] = new Vector2(-boxlength * 0.5f / PTM_RATIO,
					hexagonalHeight * 0.25f / PTM_RATIO);
			vertices1[1] = new Vector2(0, -hexagonalHeight * 0.5f
					/ PTM_RATIO);

			hexagonalShape.set(vertices1);
			hexagonalBody.createFixture(hexagonalFixtureDef);
		}

	}

	/**
	 * Type of the shape currently being built: 1 circle, 2 square, 3 triangle, 4 plus, 5 star, 6
	 * hexagon. checkForBoxIncrement takes it from Nextshape when shape is set and the game type is
	 * not 5.
	 */
	int shapeType = 0;

	// refreshes the labels every frame and drives the game tick
	private UpdateCallback tickCallback = new UpdateCallback() {
		// Runs every frame, paused or not. The labels always refresh, but the level label changes
		// only while gameState is 0. tick runs only while the layer is unpaused, and a raised
		// Global.gamePaused is turned into a gamePause call and then cleared.
		@Override
		public void update(float d) {
			lifesCountLabel.setString("" + lifesCount);
			if (gameState == 0) {
				switch (FullFill.gameType) {
				case 1:
					levelText = "" + Global.levelIndex;
					break;
				case 2:
					levelText = "" + Global.timeLevelIndex;
					break;
				case 3:
					levelText = "" + Global.lifeLevelIndex;
					break;
				case 4:
					levelText = "" + Global.numberLevelIndex;
					break;
				case 5:
					levelText = "" + Global.shapeLevelIndex;
					break;
				}
				levelCountLabel.setString(levelText);
			}
			scoreCountLabel.setString("" + score);

			// Same marker formula as in initObjects1, recomputed so the marker follows fillBar2.
			percentageBar.setPosition(s.width / 2 - fillBar2.getScaleX()
					* fillBar2.getContentSize().width / 2 + fillBar2.getPercentage()
					* (fillBar2.getScaleX() * fillBar2.getContentSize().width)
					/ 100 + 15, fillBar2.getPosition().y);

			// The label shows the animated percentageInc, truncated, rather than the real
			// percentage.
			String percentageText = "" + (int) percentageInc;
			percentageCountLabel.setPosition(percentageBar.getPosition().x
					- Global.spaceWidth, percentageBar.getPosition().y);
			percentageCountLabel.setString(percentageText);

			if (!gamePaused) {
				tick(d);
			}
			if (Global.gamePaused) {
				gamePause(resetButton);
				Global.gamePaused = false;
			}
		}
	};

	/**
	 * One game tick. Bubbles, growth of the held shape, the fill bars and the completion check run
	 * every frame. Physics, deferred body removal, enemy forces, sprite sync and the ending
	 * animations run only on frames that complete a fixed step. The method is synchronized on the
	 * layer, and the world step is additionally synchronized on bxWorld.
	 */
	public synchronized void tick(float delta) {

		bubbleMovement();

		// A held touch grows the shape at the press point; once the finger moves, growth follows
		// the drag point.
		if (touchEvent == 1) {
			checkForBoxIncrement(pointX, pointY);
		} else if (touchEvent == 2) {
			checkForBoxIncrement(dragX, dragY);
		}

		fillBar2.setPercentage(percentage);
		// The animated value climbs half a percent per tick, so catching up from 20 to 30 takes 20
		// ticks.
		if (percentageInc < percentage) {
			percentageInc += 0.5f;
			fillBar3.setPercentage(percentageInc);
		}
		// Called on every tick past 75 percent; levelCompleted uses gameState and goToNextScreen
		// so that each of its phases acts only once.
		if (percentage >= 75) {
			levelCompleted();
		}

		// A fixed time step keeps the physics independent of the frame rate.

		rdelta += delta;
		// Until the accumulated time reaches one FPS interval, the tick ends here. With FPS at
		// 1/60 s and 10 ms frames, the first tick returns and the second reaches 20 ms and steps
		// by exactly FPS. rdelta is then zeroed, so the extra 3.3 ms is dropped.
		if (rdelta < FPS)
			return;

		// Each step uses 8 velocity iterations and 1 position iteration.
		synchronized (bxWorld) {
			bxWorld.step(FPS, 8, 1);
		}

		// beginContact runs inside the step, when Box2D does not allow bodies to be destroyed, so
		// it only sets destroyBody; the shape is removed here, after the step.
		if (destroyBody) {
			destroyBody();
		}
		rdelta = 0;

		// Enemy forces are applied after the step, so they act during the next one.
		enemyMovement();

		// Using an iterator, loop over all bodies in the world
		it = bxWorld.getBodies();

		while (it.hasNext()) {
			Body body = it.next(); // Get a body from the world

			Object userData = body.getUserData();

			// Only bodies carrying a sprite are synced; the wall body has none.
			if (userData != null && userData instanceof CCSprite) {

				CCSprite sprite = (CCSprite) userData; // CCSprite used as body representation

				Vector2 pos = body.getPosition(); // Get current position as calculated by physics

				// Place body in screen position
				sprite.setPosition(pos.x * PTM_RATIO, pos.y * PTM_RATIO);

				// Use radian output as degree input (IMPORTANT NEGATION)
				sprite.setRotation(-1.0f
						* ccMacros.CC_RADIANS_TO_DEGREES(body.getAngle()));

			}

		}

		// The ending animations run while a result is pending, and keep running in gameState 4 so
		// that the end-screen trigger can fire.
		if (FullFill.levelCompleteIndex != 0 || gameState == 4) {
			levelCompletedAnimations();
		}

	}

	/**
	 * Advances the result sequence one tick at a time once draw's overlay has reached half the
	 * screen width. The matching banner is shown (gameState 2 to 3) and grows by 0.05 per tick to
	 * full size in about twenty ticks. Then the music volume is zeroed, the result sound plays and
	 * the animation starts (gameState 4). The final switch waits for the animation's last frame
	 * before calling levelEndingScreen.
	 */
	private void levelCompletedAnimations() {

		if (FullFill.levelCompleteIndex != 0 && transparentXValue >= s.width / 2) {
			switch (FullFill.levelCompleteIndex) {
			// On failure, game type 1 uses the levelFailed banner and the other types use
			// challengeFailed. The other banner's scale stays 0, so only the matching chain
			// reaches its last branch.
			case 1:
				if (FullFill.gameType == 1 && gameState == 2) {
					FullFill.app.changeLayout(3);

					levelFailed.setVisible(true);
					gameState = 3;
				} else if (FullFill.gameType == 1
						&& levelFailed.getScale() < 1.0f) {
					levelFailed.setScale((float) (0.05 + levelFailed.getScale()));
				} else if (levelFailed.getScale() >= 1.0f && gameState == 3) {
					// Zeroing the volume silences the looping music under the effect; tryAgain,
					// nextLevel, playAgain, Yes, No and goToMainMenu restore it.
					SoundEngine.sharedEngine().setSoundVolume(0.0f);

					SoundEngine.sharedEngine().playEffect(
							FullFill.app, R.raw.failsound);

					sorrowSprite.setVisible(true);
					sorrowSprite.runAction(failedAnimate);
					gameState = 4;
				}

				if (FullFill.gameType != 1 && gameState == 2) {
					challengeFailed.setVisible(true);
					gameState = 3;
				} else if (FullFill.gameType != 1
						&& challengeFailed.getScale() < 1.0f) {
					challengeFailed.setScale(0.05f + challengeFailed.getScale());
				} else if (challengeFailed.getScale() >= 1.0f && gameState == 3) {
					SoundEngine.sharedEngine().setSoundVolume(0.0f);

					SoundEngine.sharedEngine().playEffect(
							FullFill.app, R.raw.failsound);

					sorrowSprite.setVisible(true);
					sorrowSprite.runAction(failedAnimate);

					gameState = 4;
				}

				break;
			// On success there is one block per game type. Below level 20, the type's banner
			// (levelCompleted for type 1, challengeCompleted otherwise) leads to the laughing
			// animation; at level 20, the congratulations banner leads to youFinishedLevelsImg
			// instead.
			case 2:
				if (FullFill.gameType == 1 && gameState == 2
						&& Global.levelIndex < 20) {
					FullFill.app.changeLayout(3);

					levelCompleted.setVisible(true);
					gameState = 3;
				}
				// At level 20 no success animation is started, which is why the final switch also
				// accepts level index 20 as its trigger.
				if (FullFill.gameType == 1 && gameState == 2
						&& Global.levelIndex == 20) {
					FullFill.app.changeLayout(3);

					congratulations.setVisible(true);
					gameState = 3;
				} else if (FullFill.gameType == 1
						&& levelCompleted.getScale() < 1.0f
						&& Global.levelIndex < 20) {
					levelCompleted.setScale((float) (0.05 + levelCompleted.getScale()));
				} else if (FullFill.gameType == 1
						&& congratulations.getScale() < 1.0f
						&& Global.levelIndex == 20) {
					congratulations.setScale((float) (0.05 + congratulations.getScale()));
				} else if (levelCompleted.getScale() >= 1.0f && gameState == 3) {
					SoundEngine.sharedEngine().setSoundVolume(0.0f);

					SoundEngine.sharedEngine().playEffect(
							FullFill.app, R.raw.winsound);

					laughSprite.setVisible(true);
					laughSprite.runAction(sucessAnimate);
					gameState = 4;
				} else if (congratulations.getScale() >= 1.0f
						&& gameState == 3) {
					SoundEngine.sharedEngine().setSoundVolume(0.0f);

					SoundEngine.sharedEngine().playEffect(
							FullFill.app, R.raw.winsound);

					youFinishedLevelsImg.setVisible(true);

					gameState = 4;

				}

				if (FullFill.gameType == 2 && gameState == 2
						&& Global.timeLevelIndex < 20) {
					FullFill.app.changeLayout(3);

					challengeCompleted.setVisible(true);
					gameState = 3;
				}
				if (FullFill.gameType == 2 && gameState == 2
						&& Global.timeLevelIndex == 20) {
					FullFill.app.changeLayout(3);

					congratulations.setVisible(true);
					gameState = 3;
				} else if (FullFill.gameType == 2
						&& challengeCompleted.getScale() < 1.0f
						&& Global.timeLevelIndex < 20) {
					challengeCompleted
							.setScale((float) (0.05 + challengeCompleted.getScale()));
				} else if (FullFill.gameType == 2
						&& congratulations.getScale() < 1.0f
						&& Global.timeLevelIndex == 20) {
					congratulations.setScale((float) (0.05 + congratulations.getScale()));
				} else if (challengeCompleted.getScale() >= 1.0f
						&& gameState == 3) {
					SoundEngine.sharedEngine().setSoundVolume(0.0f);

					SoundEngine.sharedEngine().playEffect(
							FullFill.app, R.raw.winsound);

					laughSprite.setVisible(true);
					laughSprite.runAction(sucessAnimate);
					gameState = 4;
				} else if (congratulations.getScale() >= 1.0f
						&& gameState == 3) {
					SoundEngine.sharedEngine().setSoundVolume(0.0f);

					SoundEngine.sharedEngine().playEffect(
							FullFill.app, R.raw.winsound);
					youFinishedLevelsImg.setVisible(true);

					gameState = 4;

				}

				if (FullFill.gameType == 3 && gameState == 2
						&& Global.lifeLevelIndex < 20) {
					FullFill.app.changeLayout(3);

					challengeCompleted.setVisible(true);
					gameState = 3;
				}
				if (FullFill.gameType == 3 && gameState == 2
						&& Global.lifeLevelIndex == 20) {
					FullFill.app.changeLayout(3);

					congratulations.setVisible(true);
					gameState = 3;
				} else if (FullFill.gameType == 3
						&& challengeCompleted.getScale() < 1.0f
						&& Global.lifeLevelIndex < 20) {
					challengeCompleted
							.setScale((float) (0.05 + challengeCompleted.getScale()));

				} else if (FullFill.gameType == 3
						&& congratulations.getScale() < 1.0f
						&& Global.lifeLevelIndex == 20) {
					congratulations.setScale((float) (0.05 + congratulations.getScale()));

				} else if (challengeCompleted.getScale() >= 1.0f
						&& gameState == 3) {
					SoundEngine.sharedEngine().setSoundVolume(0.0f);

					SoundEngine.sharedEngine().playEffect(
							FullFill.app, R.raw.winsound);

					laughSprite.setVisible(true);
					laughSprite.runAction(sucessAnimate);
					gameState = 4;
				} else if (congratulations.getScale() >= 1.0f
						&& gameState == 3) {
					SoundEngine.sharedEngine().setSoundVolume(0.0f);

					SoundEngine.sharedEngine().playEffect(
							FullFill.app, R.raw.winsound);
					youFinishedLevelsImg.setVisible(true);

					gameState = 4;

				}

				if (FullFill.gameType == 4 && gameState == 2
						&& Global.numberLevelIndex < 20) {
					FullFill.app.changeLayout(3);

					challengeCompleted.setVisible(true);
					gameState = 3;
				}
				if (FullFill.gameType == 4 && gameState == 2
						&& Global.numberLevelIndex == 20) {
					FullFill.app.changeLayout(3);

					congratulations.setVisible(true);
					gameState = 3;
				} else if (FullFill.gameType == 4
						&& challengeCompleted.getScale() < 1.0f
						&& Global.numberLevelIndex < 20) {
					challengeCompleted
							.setScale((float) (0.05 + challengeCompleted.getScale()));
				} else if (FullFill.gameType == 4
						&& congratulations.getScale() < 1.0f
						&& Global.numberLevelIndex == 20) {
					congratulations.setScale((float) (0.05 + congratulations.getScale()));
				} else if (challengeCompleted.getScale() >= 1.0f
						&& gameState == 3) {
					SoundEngine.sharedEngine().setSoundVolume(0.0f);

					SoundEngine.sharedEngine().playEffect(
							FullFill.app, R.raw.winsound);

					laughSprite.setVisible(true);
					laughSprite.runAction(sucessAnimate);
					gameState = 4;
				} else if (congratulations.getScale() >= 1.0f
						&& gameState == 3) {
					SoundEngine.sharedEngine().setSoundVolume(0.0f);

					SoundEngine.sharedEngine().playEffect(
							FullFill.app, R.raw.winsound);
					
					youFinishedLevelsImg.setVisible(true);

					gameState = 4;

				}

				if (FullFill.gameType == 5 && gameState == 2
						&& Global.shapeLevelIndex < 20) {
					FullFill.app.changeLayout(3);

					challengeCompleted.setVisible(true);
					gameState = 3;
				}
				if (FullFill.gameType == 5 && gameState == 2
						&& Global.shapeLevelIndex == 20) {
					FullFill.app.changeLayout(3);

					congratulations.setVisible(true);
					gameState = 3;
				} else if (FullFill.gameType == 5
						&& challengeCompleted.getScale() < 1.0f
						&& Global.shapeLevelIndex < 20) {
					challengeCompleted
							.setScale((float) (0.05 + challengeCompleted.getScale()));
				} else if (FullFill.gameType == 5
						&& congratulations.getScale() < 1.0f
						&& Global.shapeLevelIndex == 20) {
					congratulations.setScale((float) (0.05 + congratulations.getScale()));
				} else if (challengeCompleted.getScale() >= 1.0f
						&& gameState == 3) {
					SoundEngine.sharedEngine().setSoundVolume(0.0f);

					SoundEngine.sharedEngine().playEffect(
							FullFill.app, R.raw.winsound);

					laughSprite.setVisible(true);
					laughSprite.runAction(sucessAnimate);
					gameState = 4;
				} else if (congratulations.getScale() >= 1.0f
						&& gameState == 3) {
					SoundEngine.sharedEngine().setSoundVolume(0.0f);

					SoundEngine.sharedEngine().playEffect(
							FullFill.app, R.raw.winsound);
					youFinishedLevelsImg.setVisible(true);

					gameState = 4;

				}
				break;
			}

		}

		// Frame index 4 is the last of the five frames cut in sucessAnimation and failedAnimation,
		// so the ending screen appears once either animation reaches its end, or straight away at
		// level 20. Requiring gameState 4 and a full-size banner, and then setting gameState to 5,
		// limits this to a single call.
		switch (FullFill.gameType) {
		case 1:
			if ((sorrowSprite
					.isFrameDisplayed(failedAnimation.frames()
							.get(4))
					|| laughSprite.isFrameDisplayed(sucessAnimation
							.frames().get(4)) || Global.levelIndex == 20)
					&& gameState == 4
					&& (levelCompleted.getScale() >= 1.0f
							|| levelFailed.getScale() >= 1.0f
							|| challengeFailed.getScale() >= 1.0f
							|| congratulations.getScale() >= 1.0f || challengeCompleted
								.getScale() >= 1.0f)) {
				levelEndingScreen();
				gameState = 5;
			}
			break;
		// Game types 2 to 5 repeat the same check, each with its own level index.
		case 2:

			if ((sorrowSprite
					.isFrameDisplayed(failedAnimation.frames()
							.get(4))
					|| laughSprite.isFrameDisplayed(sucessAnimation
							.frames().get(4)) || Global.timeLevelIndex == 20)
					&& gameState == 4
					&& (levelCompleted.getScale() >= 1.0f
							|| levelFailed.getScale() >= 1.0f
							|| challengeFailed.getScale() >= 1.0f
							|| congratulations.getScale() >= 1.0f || challengeCompleted
								.getScale() >= 1.0f)) {
				levelEndingScreen();
				gameState = 5;
			}
			break;
		case 3:
			if ((sorrowSprite
					.isFrameDisplayed(failedAnimation.frames()
							.get(4))
					|| laughSprite.isFrameDisplayed(sucessAnimation
							.frames().get(4)) || Global.lifeLevelIndex == 20)
					&& gameState == 4
					&& (levelCompleted.getScale() >= 1.0f
							|| levelFailed.getScale() >= 1.0f
							|| challengeFailed.getScale() >= 1.0f
							|| congratulations.getScale() >= 1.0f || challengeCompleted
								.getScale() >= 1.0f)) {
				levelEndingScreen();
				gameState = 5;
			}
			break;
		case 4:

			if ((sorrowSprite
					.isFrameDisplayed(failedAnimation.frames()
							.get(4))
					|| laughSprite.isFrameDisplayed(sucessAnimation
							.frames().get(4)) || Global.numberLevelIndex == 20)
					&& gameState == 4
					&& (levelCompleted.getScale() >= 1.0f
							|| levelFailed.getScale() >= 1.0f
							|| challengeFailed.getScale() >= 1.0f
							|| congratulations.getScale() >= 1.0f || challengeCompleted
								.getScale() >= 1.0f)) {
				levelEndingScreen();
				gameState = 5;
			}
			break;

		case 5:
			if ((sorrowSprite
					.isFrameDisplayed(failedAnimation.frames()
							.get(4))
					|| laughSprite.isFrameDisplayed(sucessAnimation
							.frames().get(4)) || Global.shapeLevelIndex == 20)
					&& gameState == 4
					&& (levelCompleted.getScale() >= 1.0f
							|| levelFailed.getScale() >= 1.0f
							|| challengeFailed.getScale() >= 1.0f
							|| congratulations.getScale() >= 1.0f || challengeCompleted
								.getScale() >= 1.0f)) {
				levelEndingScreen();
				gameState = 5;
			}
			break;
		}
	}

	/**
	 * Clears the result index before rebuilding so that draw and tick stop the ending logic, then
	 * restores the volume that the result sound zeroed.
	 */
	public void tryAgain(Object sender) {
		FullFill.levelCompleteIndex = 0;

		nullObjects();
		initObjects();
		SoundEngine.sharedEngine().setSoundVolume(Global.playSounds ? 1.0f : 0f);
	}

	/**
	 * Advances the current game type's level index, then tears down and rebuilds the layer.
	 */
	public void nextLevel(Object sender) {
		FullFill.levelCompleteIndex = 0;
		switch (FullFill.gameType) {
		case 1:
			Global.levelIndex++;
			break;
		case 2:
			Global.timeLevelIndex++;
			break;
		case 3:
			Global.lifeLevelIndex++;
			break;
		case 4:
			Global.numberLevelIndex++;
			break;
		case 5:
			Global.shapeLevelIndex++;
			break;
		}
		nullObjects();
		initObjects();
		SoundEngine.sharedEngine().setSoundVolume(Global.playSounds ? 1.0f : 0f);
	}

	/**
	 * Restarts the current game type from level 1. For game type 1, the score is zeroed, a row for
	 * level 1 is inserted, and each of levels 1 to 20 has its score written as 0 through
	 * updateTable3.
	 */
	public void playAgain(Object sender) {
		FullFill.levelCompleteIndex = 0;
		switch (FullFill.gameType) {
		case 1:

			Global.levelIndex = 1;
			Global.levelScore = 0;
			FullFill.dataBase
					.insertData(Global.levelScore, Global.levelIndex,
							Global.timeLevelIndex, Global.lifeLevelIndex,
							Global.numberLevelIndex, Global.shapeLevelIndex,
							Global.timeScore, Global.lifeScore,
							Global.numberScore, Global.shapeScore);

			FullFill.dataBase.getDataFromTable();
			for (int i = 1; i <= 20; i++) {
				FullFill.dataBase.updateTable3(0, i, Global.timeLevelIndex,
						Global.lifeLevelIndex, Global.numberLevelIndex,
						Global.shapeLevelIndex, Global.timeScore,
						Global.lifeScore, Global.numberScore, Global.shapeScore);
			}

			FullFill.dataBase.getDataFromTable();

			Global.levelIndex++;
			break;

		case 2:
			Global.timeLevelIndex = 1;
			break;
		case 3:
			Global.lifeLevelIndex = 1;
			break;
		case 4:
			Global.numberLevelIndex = 1;
			break;
		case 5:
			Global.shapeLevelIndex = 1;
			break;
		}
		nullObjects();
		initObjects();
		SoundEngine.sharedEngine().setSoundVolume(Global.playSounds ? 1.0f : 0f);

	}

	/**
	 * Handler for the Yes button shown after a failure in game types 2 to 5; it retries the level
	 * the same way tryAgain does.
	 */
	public void Yes(Object sender) {
		FullFill.levelCompleteIndex = 0;
		nullObjects();
		initObjects();
		SoundEngine.sharedEngine().setSoundVolume(Global.playSounds ? 1.0f : 0f);
	}

	/**
	 * Handler for the No button. It refreshes data from the table and restores the volume; game
	 * type 1 stays on this layer, while the other types switch directly to the level selection
	 * screen, which triggers onExit.
	 */
	public void No(Object sender) {
		FullFill.levelCompleteIndex = 0;
		FullFill.dataBase.getDataFromTable();
		SoundEngine.sharedEngine().setSoundVolume(Global.playSounds ? 1.0f : 0f);

		switch (FullFill.gameType) {
		case 1:
			break;
		case 2:
		case 3:
		case 4:
		case 5:
			scene = CCScene.node();
			scene.addChild(new levelSelectionScreen(), 0);
			CCDirector.sharedDirector().replaceScene(scene);

			break;
		}

	}

	private void bubbleMovement() {
		for (int i = 0; i < bubbleList.size(); i++) {

			bubbleList.get(i).update();

		}
	}

	/**
	 * Scratch vector reused by enemyMovement for each enemy's direction.
	 */
	private Vector2 force;

	/**
	 * Body iterator reused by tick for the sprite sync.
	 */
	private Iterator<Body> it;
	
	/**
	 * Keeps each enemy moving diagonally at a steady speed. Gravity is cancelled, the velocity is
	 * reduced to its sign on each axis and zeroed, and a fixed force is applied in that direction.
	 */
	private void enemyMovement() {

		// cancel gravity on the enemies
		for (int i = 0; i < enemyList.size(); i++) {
			// An upward force of mass × 9.8 exactly offsets the world's gravity.
			Vector2 gravity = new Vector2(0, enemyList.get(i).enemyBody.getMass()
					* 9.8f);
			enemyList.get(i).enemyBody.applyForce(gravity,
					enemyList.get(i).enemyBody.getWorldCenter());

		}
		for (int i = 0; i < enemyList.size(); i++) {
			force = enemyList.get(i).enemyBody.getLinearVelocity();

			// Each velocity component becomes -1 or 1, and zero counts as positive, so an enemy at
			// rest is sent up and to the right. A velocity of (-2.3, 0.4) gives the direction (-1,
			// 1).
			force.x = (force.x < 0 ? -1 : 1);
			force.y = (force.y < 0 ? -1 : 1);

			// Zeroing the velocity and re-applying a fixed force each step keeps the speed
			// constant. A 1 kg enemy pushed with 7 N over a 1/60 s step moves at about 0.117 m/s
			// per axis.
			enemyList.get(i).enemyBody.setLinearVelocity(new Vector2(0, 0));
			
			
			// The 800 portView uses a force of 15 per axis, and every other view uses 7.
			if (Global.portView == 800) {
				
				enemyList.get(i).enemyBody.applyForce(new Vector2(force.x
						* 15, force.y * 15),
						enemyList.get(i).enemyBody.getWorldCenter());
			} else {
				enemyList.get(i).enemyBody.applyForce(new Vector2(force.x
						* 7, force.y * 7),
						enemyList.get(i).enemyBody.getWorldCenter());
				
			}

		}
	}

	/**
	 * Scores a released shape. It adds the shape's approximate area in square pixels to
	 * filledArea, derives score and percentage from the total, and resets boxlength and touchEvent
	 * for the next touch.
	 */
	private void findArea() {

		shapeLength = (int) (boxlength);

		switch (shapeType) {
		case 1:
			// Circle: 3.14 × r², with r equal to half of boxlength.
			filledArea += 3.14 * boxlength * 0.5 * boxlength * 0.5;
			break;
		case 2:
			filledArea += boxlength * boxlength;
			break;
		case 3:
			// Triangle: 0.6 × width × height.
			filledArea += 0.6f * boxlength * triangleHeight;
			break;
		case 4:
			// Plus: nine squares, each a quarter of the width on a side.
			filledArea += 9 * (boxlength * 0.25f * boxlength * 0.25f);
			break;
		case 5:
			// The star and hexagon use fixed multipliers: the star on the square of a third of the
			// width, the hexagon on the square of half its height.
			filledArea += 6.7548002684116355 * (boxlength / 3) * (boxlength / 3);
			break;
		case 6:
			filledArea += 3.1176002f * (hexagonalHeight / 2) * (hexagonalHeight / 2);
			break;
		}
		// Score is one point per 16 square pixels filled, using integer division, so a 40 px
		// square adds 1600 and is worth 100 points.
		score = filledArea / 16;
		// Percentage is filledArea × 110 divided by the play area's scaled size. With a 400 × 300
		// px play area, 1600 filled gives 176000 / 120000 = 1.46, truncated to 1.
		percentage = (int) ((filledArea * 110) / (backGroundImg2.getScaleX()
				* backGroundImg2.getContentSize().width * (backGroundImg2.getScaleY()
				* backGroundImg2.getContentSize().height)));

		// Resetting touchEvent to 0 lets the next press start a shape.
		boxlength = 0;
		touchEvent = 0;

	}

	/**
	 * Removes the sprite and body of the current shapeType and clears the flag; it runs from tick
	 * after the world step.
	 */
	private void destroyBody() {

		switch (shapeType) {

		case 1:
			removeChild(circle, true);
			bxWorld.destroyBody(circleBody);
			destroyBody = false;
			break;

		case 2:
			removeChild(square, true);
			bxWorld.destroyBody(squareBody);
			destroyBody = false;
			break;

		case 3:
			removeChild(triangle, true);
			bxWorld.destroyBody(triangleBody);
			destroyBody = false;
			break;

		case 4:
			removeChild(plus, true);
			bxWorld.destroyBody(plusBody);
			destroyBody = false;
			break;
		case 5:
			removeChild(starImg, true);
			bxWorld.destroyBody(starBody);
			destroyBody = false;
			break;
		case 6:
			removeChild(hexagonalImg, true);
			bxWorld.destroyBody(hexagonalBody);
			destroyBody = false;
			break;
		}

	}

	/**
	 * Called every tick while a touch is active. Factor 1 picks the shape type, hides the previews
	 * and the congratulations text, creates the shape and moves to factor 2; factor 2 grows the
	 * shape; factors 3 and 10 do nothing.
	 */
	private void checkForBoxIncrement(float pointX, float pointY) {
		if (bodyCreateFactor == 1) {
			if (shape && FullFill.gameType != 5) {
				shapeType = Nextshape;
				// rnd.nextInt(noOfShapes) + 1 yields 1 to noOfShapes, for example 1 to 3 when
				// noOfShapes is 3, and nextInt throws if noOfShapes is not positive. In game type
				// 5, or when shape is false, shapeType is left unchanged.
				Nextshape = rnd.nextInt(noOfShapes) + 1;
			}
			nextShapeImg.setScale(0f);
			nextShapeCircle.setScale(0f);
			nextShapeSquare.setScale(0f);
			nextShapeTriangle.setScale(0f);
			nextShapePlus.setScale(0f);
			nextShapeStar.setScale(0f);
			nextShapeHexagonal.setScale(0f);
			// While the congratulations text is visible, unlockedShapeImg is expected to be set as
			// well, because it is hidden in the same step.
			if (congratulationsTextImg.getVisible()) {
				congratulationsTextImg.setVisible(false);
				unlockedShapeImg.setVisible(false);
			}

			addNewSpriteWithCoords(pointX, pointY);
			bodyCreateFactor = 2;
		} else if (bodyCreateFactor == 2) {

			spriteIncrease(pointX, pointY);
		}
	}

	/**
	 * While a result is pending in gameStates 2 to 5, draws the ending overlay over the scene in
	 * 80 percent black; while paused, draws a full-screen dim. transparentXValue grows here, once
	 * per drawn frame.
	 */
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);

		if (FullFill.levelCompleteIndex != 0) {
			if (gameState == 2 || gameState == 3 || gameState == 4
					|| gameState == 5) {
				gl.glColor4f(0, 0, 0, 0.8f);

				// Failure closes in from the four corners with rectangles transparentXValue wide
				// and scaled by the screen's aspect ratio in height, so at half the width they
				// cover the whole screen.
				if (FullFill.levelCompleteIndex == 1) {
					CCDrawingPrimitives.ccDrawRect(gl,
							CGRect.make(0, s.height - transparentXValue
									* (s.height / s.width), transparentXValue,
									transparentXValue * (s.height / s.width)),
							true);

					CCDrawingPrimitives
							.ccDrawRect(gl, CGRect.make(s.width
									- transparentXValue, s.height
									- transparentXValue * (s.height / s.width),
									transparentXValue, transparentXValue
											* (s.height / s.width)), true);

					CCDrawingPrimitives.ccDrawRect(gl, CGRect.make(0, 0,
							transparentXValue, transparentXValue
									* (s.height / s.width)), true);
					CCDrawingPrimitives
							.ccDrawRect(gl, CGRect.make(s.width
									- transparentXValue, 0, transparentXValue,
									transparentXValue * (s.height / s.width)),
									true);
				} else if (FullFill.levelCompleteIndex == 2) {
					// Success slides four triangles in from the edges. The left and right ones
					// point inward and move horizontally; the top and bottom ones move vertically
					// by transparentXValue scaled to the screen height. All four meet at the
					// centre at half the width.
					CGPoint[] vertice = {
							CGPoint.ccp(0 - s.width / 2 + transparentXValue, 0),
							CGPoint.ccp(s.width / 2 - s.width / 2
									+ transparentXValue, s.height / 2),
							CGPoint.ccp(0 - s.width / 2 + transparentXValue,
									s.height) };

					CCDrawingPrimitives.ccFillPoly(gl, vertice, 3, true);
					{
						vertice[0] = CGPoint.ccp(s.width + s.width / 2
								- transparentXValue, 0);
						vertice[1] = CGPoint.ccp(s.width / 2 + s.width / 2
								- transparentXValue, s.height / 2);
						vertice[2] = CGPoint.ccp(s.width + s.width / 2
								- transparentXValue, s.height);

						CCDrawingPrimitives.ccFillPoly(gl, vertice, 3, true);

					}
					{
						vertice[0] = CGPoint.ccp(0, s.height + s.height / 2
								- transparentXValue * (s.height / s.width));
						vertice[1] = CGPoint.ccp(s.width / 2, s.height / 2
								+ s.height / 2 - transparentXValue
								* (s.height / s.width));
						vertice[2] = CGPoint.ccp(s.width, s.height + s.height / 2
								- transparentXValue * (s.height / s.width));

						CCDrawingPrimitives.ccFillPoly(gl, vertice, 3, true);

					}
					{
						vertice[0] = CGPoint.ccp(0, 0 - s.height / 2
								+ transparentXValue * (s.height / s.width));
						vertice[1] = CGPoint.ccp(s.width / 2, s.height / 2
								- s.height / 2 + transparentXValue
								* (s.height / s.width));
						vertice[2] = CGPoint.ccp(s.width, 0 - s.height / 2
								+ transparentXValue * (s.height / s.width));

						CCDrawingPrimitives.ccFillPoly(gl, vertice, 3, true);

					}
				}
				// Each frame adds one sixtieth of the width until one step short of half, then the
				// last step snaps exactly to half. On a 480 px screen that is 8 px per frame,
				// reaching 240 in 30 frames.
				if (transparentXValue < s.width / 2 - s.width * 0.5f / 30) {
					transparentXValue += s.width * 0.5f / 30;
				} else if (transparentXValue < s.width / 2.0f) {
					transparentXValue += s.width / 2 - transparentXValue;
				}
			}

		}
		if (gamePaused) {
			gl.glColor4f(0, 0, 0, 0.8f);
			CCDrawingPrimitives.ccDrawRect(gl,
					CGRect.make(0, 0, s.width, s.height), true);

		}
	}

	/**
	 * One growth step for the held shape. The x is first clamped so the shape's half-width stays
	 * inside the side margins. Then, for the current type, the size grows by bodyIncValue, the y
	 * is clamped against the top and bottom margins, and the body is destroyed and recreated at
	 * the clamped point with a fixture of the new size. Once the shape passes the play-area
	 * height, touchEvent 3 stops growth.
	 */
	private void spriteIncrease(float pointX, float pointY) {
		if (touchEvent == 1 || touchEvent == 2) {

			// keep the growing shape inside the play area
			if (pointX < boxlength / 2 + leftLimit) {
				// Shifts the point right so the left edge meets the margin: leftLimit 40, width 20
				// and x 45 give 45 + (50 - 45) = 50.
				pointX += boxlength / 2 + leftLimit - pointX;
			} else if (pointX > getContentSize().width - rightLimit
					- boxlength / 2) {
				// Shifts the point left so the right edge meets the margin: a 480 px layer with
				// rightLimit 40, width 20 and x 435 gives 435 - (10 - 5) = 430.
				pointX -= boxlength / 2
						- (getContentSize().width - rightLimit - pointX);
			}
			switch (shapeType) {
			case 1:
				// Growth stops once the width reaches the play-area height. With 100 px art, an
				// initial scale of 0.03 and 0.02 per step, a 400 px play area takes about 199
				// ticks.
				if (boxlength < (backGroundImg2.getScaleY()
						* backGroundImg2.getContentSize().height)) {
					boxScaleFactor += bodyIncValue;
					circle.setScale(initialWidth + boxScaleFactor);
					boxlength = (initialWidth + boxScaleFactor)
							* circle.getContentSize().width;

					if (boxlength > 0) {
						if (pointY < boxlength / 2 + lowerLimit) {
							pointY += boxlength / 2 + lowerLimit - pointY;
						} else if (pointY > getContentSize().height
								- upperLimit - boxlength / 2) {
							pointY -= boxlength / 2
									- (getContentSize().height
											- upperLimit - pointY);
						}
						circle.setPosition(pointX, pointY);
						circleBodyDef.position.set(pointX / PTM_RATIO,
								pointY / PTM_RATIO);
						// Box2D fixtures cannot be resized, so the body is rebuilt on each step.
						// The new body also starts at rest, which keeps the shape pinned under the
						// finger while it grows.
						bxWorld.destroyBody(circleBody);
						circleBody = bxWorld.createBody(circleBodyDef);

						circleBody.setUserData(circle);
						circleShape.setRadius(boxlength / 2 / PTM_RATIO);
						circleBody.createFixture(circleFixtureDef);
					}

				} else {
					// At the size limit, touchEvent 3 makes tick stop calling
					// checkForBoxIncrement; the shape is scored when the finger lifts.
					touchEvent = 3;
				}
				break;
			case 2:
				if (boxlength < (backGroundImg2.getScaleY()
						* backGroundImg2.getContentSize().height)) {
					boxScaleFactor += bodyIncValue;
					square.setScale(initialWidth + boxScaleFactor);
					boxlength = (initialWidth + boxScaleFactor)
							* square.getContentSize().width;

					if (boxlength > 0) {
						if (pointY < boxlength / 2 + lowerLimit) {
							pointY += boxlength / 2 + lowerLimit - pointY;
						} else if (pointY > s.height - upperLimit
								- boxlength / 2) {
							pointY -= boxlength / 2
									- (s.height - upperLimit - pointY);
						}
						square.setPosition(pointX, pointY);
						squareBodyDef.position.set(pointX / PTM_RATIO,
								pointY / PTM_RATIO);
						bxWorld.destroyBody(squareBody);
						squareBody = bxWorld.createBody(squareBodyDef);

						squareBody.setUserData(square);
						squareShape.setAsBox(
								boxlength / 2 / PTM_RATIO, boxlength / 2
										/ PTM_RATIO);
						squareBody.createFixture(squareFixtureDef);
					}

				} else {
					touchEvent = 3;
				}
				break;

			case 3:
				// The triangle's growth limit is checked on its height, not its width.
				if (triangleHeight < (backGroundImg2.getScaleY()
						* backGroundImg2.getContentSize().height)) {
					boxScaleFactor += bodyIncValue;
					triangle.setScale(initialWidth + boxScaleFactor);
					boxlength = (initialWidth + boxScaleFactor)
							* triangle.getContentSize().width;

					if (boxlength > 0) {
						// The height is recomputed from the new width before clamping, using the
						// same factor as createtriangle.
						triangleHeight = boxlength * 1.732f * 0.5f;

						if (pointY < triangleHeight / 2 + lowerLimit) {
							pointY += triangleHeight / 2 + lowerLimit
									- pointY;
						} else if (pointY > s.height - upperLimit
								- triangleHeight / 2) {
							pointY -= triangleHeight / 2
									- (s.height - upperLimit - pointY);
						}
						triangle.setPosition(pointX, pointY);
						triangleBodyDef.position.set(pointX / PTM_RATIO,
								pointY / PTM_RATIO);
						bxWorld.destroyBody(triangleBody);
						triangleBody = bxWorld.createBody(triangleBodyDef);

						triangleBody.setUserData(triangle);

						vertices[0] = new Vector2(-(boxlength * 0.5f)
								/ PTM_RATIO, -(triangleHeight * 0.5f)
								/ PTM_RATIO);
						vertices[1] = new Vector2((boxlength * 0.5f)
								/ PTM_RATIO, -(triangleHeight * 0.5f)
								/ PTM_RATIO);
						vertices[2] = new Vector2(0, (triangleHeight * 0.5f)
								/ PTM_RATIO);

						triangleShape.set(vertices);

						triangleBody.createFixture(triangleFixtureDef);
					}

				} else {
					touchEvent = 3;
				}
				break;

			case 4:
				if (boxlength < (backGroundImg2.getScaleY()
						* backGroundImg2.getContentSize().height)) {
					boxScaleFactor += bodyIncValue;
					plus.setScale(initialWidth + boxScaleFactor);
					boxlength = (initialWidth + boxScaleFactor)
							* plus.getContentSize().width;

					if (boxlength > 0) {
						if (pointY < boxlength / 2 + lowerLimit) {
							pointY += boxlength / 2 + lowerLimit - pointY;
						} else if (pointY > s.height - upperLimit
								- boxlength / 2) {
							pointY -= boxlength / 2
									- (s.height - upperLimit - pointY);
						}
						plus.setPosition(pointX, pointY);
						plusBodyDef.position.set(pointX / PTM_RATIO,
								pointY / PTM_RATIO);
						bxWorld.destroyBody(plusBody);
						plusBody = bxWorld.createBody(plusBodyDef);

						plusBody.setUserData(plus);

						// The plus is rebuilt with both crossed bars at the new size.
						plusShape.setAsBox(boxlength * 0.5f / PTM_RATIO,
								boxlength / 4 * 0.5f / PTM_RATIO);
						plusBody.createFixture(plusFixtureDef);

						plusShape.setAsBox(boxlength / 4 * 0.5f
								/ PTM_RATIO, boxlength * 0.5f / PTM_RATIO);
						plusBody.createFixture(plusFixtureDef);
					}

				} else {
					touchEvent = 3;
				}
				break;

			case 5:
				if (boxlength < (backGroundImg2.getScaleY()
						* backGroundImg2.getContentSize().height)) {
					boxScaleFactor += bodyIncValue;
					starImg.setScale(initialWidth + boxScaleFactor);
					boxlength = (initialWidth + boxScaleFactor)
							* starImg.getContentSize().width;

					if (boxlength > 0) {
						// The star is clamped using its height from the image's aspect ratio,
						// while its growth limit is checked on the width.
						starHeight = (initialWidth + boxScaleFactor)
								* starImg.getContentSize().height;

						if (pointY < starHeight / 2 + lowerLimit) {
							pointY += starHeight / 2 + lowerLimit - pointY;
						} else if (pointY > s.height - upperLimit
								- starHeight / 2) {
							pointY -= starHeight / 2
									- (s.height - upperLimit - pointY);
						}
						starImg.setPosition(pointX, pointY);
						starBodyDef.position.set(pointX / PTM_RATIO,
								pointY / PTM_RATIO);
						bxWorld.destroyBody(starBody);
						starBody = bxWorld.createBody(starBodyDef);

						starBody.setUserData(starImg);

						vertices[0] = new Vector2(-(boxlength * 0.5f)
								/ PTM_RATIO, -(starHeight * 0.25f)
								/ PTM_RATIO);
						vertices[1] = new Vector2((boxlength * 0.5f)
								/ PTM_RATIO, -(starHeight * 0.25f)
								/ PTM_RATIO);
						vertices[2] = new Vector2(0, (starHeight * 0.5f)
								/ PTM_RATIO);

						starShape.set(vertices);

						starBody.createFixture(starFixtureDef);

						vertices2[0] = new Vector2(boxlength * 0.5f
								/ PTM_RATIO, starHeight * 0.25f / PTM_RATIO);
						vertices2[1] = new Vector2(-boxlength * 0.5f
								/ PTM_RATIO, starHeight * 0.25f / PTM_RATIO);
						vertices2[2] = new Vector2(0, -starHeight * 0.5f
								/ PTM_RATIO);
						starShape.set(vertices2);
						starBody.createFixture(starFixtureDef);

					}

				} else {
					touchEvent = 3;
				}
				break;

			case 6:
				// The hexagon's growth limit is checked on its height.
				if (hexagonalHeight < (backGroundImg2.getScaleY()
						* backGroundImg2.getContentSize().height)) {
					boxScaleFactor += bodyIncValue;
					hexagonalImg.setScale(initialWidth + boxScaleFactor);
					boxlength = (initialWidth + boxScaleFactor)
							* hexagonalImg.getContentSize().width;

					if (boxlength > 0) {
						hexagonalHeight = (initialWidth + boxScaleFactor)
								* hexagonalImg.getContentSize().height;

						if (pointY < hexagonalHeight / 2 + lowerLimit) {
							pointY += hexagonalHeight / 2 + lowerLimit
									- pointY;
						} else if (pointY > s.height - upperLimit
								- hexagonalHeight / 2) {
							pointY -= hexagonalHeight / 2
									- (s.height - upperLimit - pointY);
						}
						hexagonalImg.setPosition(pointX, pointY);
						hexagonalBodyDef.position.set(pointX / PTM_RATIO,
								pointY / PTM_RATIO);
						bxWorld.destroyBody(hexagonalBody);
						hexagonalBody = bxWorld.createBody(hexagonalBodyDef);

						hexagonalBody.setUserData(hexagonalImg);

						vertices1[0] = new Vector2(-(boxlength * 0.5f)
								/ PTM_RATIO, -(hexagonalHeight * 0.25f)
								/ PTM_RATIO);
						vertices1[2] = new Vector2((boxlength * 0.5f)
								/ PTM_RATIO, -(hexagonalHeight * 0.25f)
								/ PTM_RATIO);
						vertices1[4] = new Vector2(0, (hexagonalHeight * 0.5f)
								/ PTM_RATIO);

						vertices1[3] = new Vector2(boxlength * 0.5f
								/ PTM_RATIO, hexagonalHeight * 0.25f
								/ PTM_RATIO);
						vertices1[5] = new Vector2(-boxlength * 0.5f
								/ PTM_RATIO, hexagonalHeight * 0.25f
								/ PTM_RATIO);
						vertices1[1] = new Vector2(0, -hexagonalHeight * 0.5f
								/ PTM_RATIO);

						hexagonalShape.set(vertices1);

						hexagonalBody.createFixture(hexagonalFixtureDef);
					}

				} else {
					touchEvent = 3;
				}
				break;

			}
		}
	}

	/**
	 * Starts a new shape only while the level is running, the press is inside the play area, a
	 * life remains and no shape is still growing (touchEvent 0, 3 or 4). It resets the growth
	 * trackers, then lets checkToCreateBody cancel the press if it lands on an existing shape. It
	 * always returns true.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Convert screen coordinates to GL coordinates
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));

		pointX = location.x;
		pointY = location.y;

		shapeX = location.x;
		shapeY = location.y;

		if (FullFill.levelCompleteIndex == 0 && pointX > leftLimit
				&& pointX < s.width - rightLimit && pointY > lowerLimit
				&& pointY < s.height - upperLimit && lifesCount > 0) {
			if (touchEvent == 3 || touchEvent == 0 || touchEvent == 4) {
				bodyCreateFactor = 1;
				touchEvent = 1;
				boxScaleFactor = 0;
				boxlength = 0;
				triangleHeight = 0;
				checkToCreateBody(location);
			}

		}

		return true;
	}

	/**
	 * Tests the press against every fixture of every body that carries a sprite. A hit sets
	 * bodyCreateFactor to 10, and it stays 10 because later misses only write 1 when it is not
	 * already 10; when no sprite body is hit, the value 1 set by ccTouchesBegan remains.
	 */
	private void checkToCreateBody(CGPoint location) {

		Vector2 locationWorld = new Vector2(location.x / PTM_RATIO, location.y
				/ PTM_RATIO);
		Iterator<Body> it = bxWorld.getBodies();

		while (it.hasNext()) {
			Body body = it.next();

			ArrayList<Fixture> fixtures = body.getFixtureList();
			// Bodies without user data, such as the walls, are skipped; the cast expects any user
			// data to be a CCSprite.
			CCSprite sprite = (CCSprite) body.getUserData();
			if (sprite != null) {

				for (int i = 0; i < fixtures.size(); i++) {

					// touching an existing shape blocks creating a new one
					if (fixtures.get(i).testPoint(locationWorld)) {

						bodyCreateFactor = 10;

					} else if (bodyCreateFactor != 10) {
						bodyCreateFactor = 1;
					}

				}
			}
		}
	}

	/**
	 * Records the drag point; moving touchEvent from 1 to 2 makes tick grow the shape at the drag
	 * position instead of the press position.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// Convert screen coordinates to GL coordinates
		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));

		dragX = location.x;
		dragY = location.y;
		shapeX = location.x;
		shapeY = location.y;

		if (touchEvent == 1) {
			touchEvent = 2;
		}

		return super.ccTouchesMoved(event);
	}

	/**
	 * Ends the touch. Unless an enemy hit has already settled this shape (touchEvent 4), growth
	 * stops; a shape with positive width then costs a life, is scored by findArea, and the next
	 * shape is previewed with 2 s fades. The growth state and touch coordinates are reset in every
	 * case.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		CGPoint location = CCDirector.sharedDirector().convertToGL(
				CGPoint.make(event.getX(), event.getY()));

		pointX = location.x;
		pointY = location.y;

		if (touchEvent != 4) {
			touchEvent = 3;

			if (boxlength > 0) {

				// Exactly one preview sprite, chosen by Nextshape, is scaled to 1 next to the
				// frame.
				switch (Nextshape) {
				case 1:
					nextShapeImg.setScale(1);
					nextShapeCircle.setScale(1);
					nextShapeSquare.setScale(0);
					nextShapeTriangle.setScale(0);
					nextShapePlus.setScale(0);
					nextShapeStar.setScale(0);
					nextShapeHexagonal.setScale(0);
					nextShapeImg
							.runAction(CCSequence.actions(CCFadeIn.action(2f),
									CCFadeOut.action(2f)));
					nextShapeCircle.runAction(CCSequence.actions(
							CCFadeIn.action(2f), CCFadeOut.action(2f)));

					break;
				case 2:
					nextShapeImg.setScale(1);
					nextShapeCircle.setScale(0);
					nextShapeSquare.setScale(1);
					nextShapeTriangle.setScale(0);
					nextShapePlus.setScale(0);
					nextShapeStar.setScale(0);
					nextShapeHexagonal.setScale(0);
					nextShapeImg
							.runAction(CCSequence.actions(CCFadeIn.action(2f),
									CCFadeOut.action(2f)));
					nextShapeSquare.runAction(CCSequence.actions(
							CCFadeIn.action(2f), CCFadeOut.action(2f)));

					break;
				case 3:
					nextShapeImg.setScale(1);
					nextShapeCircle.setScale(0);
					nextShapeSquare.setScale(0);
					nextShapeTriangle.setScale(1);
					nextShapePlus.setScale(0);
					nextShapeStar.setScale(0);
					nextShapeHexagonal.setScale(0);
					nextShapeImg
							.runAction(CCSequence.actions(CCFadeIn.action(2f),
									CCFadeOut.action(2f)));
					nextShapeTriangle
							.runAction(CCSequence.actions(
									CCFadeIn.action(2f), CCFadeOut.action(2f)));

					break;
				case 4:
					nextShapeImg.setScale(1);
					nextShapeCircle.setScale(0);
					nextShapeSquare.setScale(0);
					nextShapeTriangle.setScale(0);
					nextShapePlus.setScale(1);
					nextShapeStar.setScale(0);
					nextShapeHexagonal.setScale(0);
					nextShapeImg
							.runAction(CCSequence.actions(CCFadeIn.action(2f),
									CCFadeOut.action(2f)));
					nextShapePlus.runAction(CCSequence.actions(
							CCFadeIn.action(2f), CCFadeOut.action(2f)));

					break;

				case 5:
					nextShapeImg.setScale(1);
					nextShapeCircle.setScale(0);
					nextShapeSquare.setScale(0);
					nextShapeTriangle.setScale(0);
					nextShapePlus.setScale(0);
					nextShapeStar.setScale(1);
					nextShapeHexagonal.setScale(0);
					nextShapeImg
							.runAction(CCSequence.actions(CCFadeIn.action(2f),
									CCFadeOut.action(2f)));
					nextShapeStar.runAction(CCSequence.actions(
							CCFadeIn.action(2f), CCFadeOut.action(2f)));

					break;

				case 6:
					nextShapeImg.setScale(1);
					nextShapeCircle.setScale(0);
					nextShapeSquare.setScale(0);
					nextShapeTriangle.setScale(0);
					nextShapePlus.setScale(0);
					nextShapeStar.setScale(0);
					nextShapeHexagonal.setScale(1);
					nextShapeImg
							.runAction(CCSequence.actions(CCFadeIn.action(2f),
									CCFadeOut.action(2f)));
					nextShapeHexagonal.runAction(CCSequence.actions(
							CCFadeIn.action(2f), CCFadeOut.action(2f)));

					break;

				}
				// The life is taken before findArea, which zeroes boxlength and sets touchEvent to
				// 0.
				lifesCount--;
				findArea();

			}
		}

		// bodyCreateFactor 3 stops checkForBoxIncrement from creating or growing anything until
		// the next press.
		boxScaleFactor = 0;
		bodyCreateFactor = 3;
		pointX = -1;
		pointY = -1;
		dragX = -1;
		dragY = -1;

		return super.ccTouchesEnded(event);
	}

	@Override
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
	}

	Vector2 gravity = new Vector2();

	/**
	 * Runs inside the world step, and only contacts between two sprite-carrying bodies count. If
	 * one of them is the current shape, touching an enemy while the shape is being created or
	 * grown calls enemyCollision. Any such contact then stops growth, unless the enemy hit has
	 * just set touchEvent to 4.
	 */
	@Override
	public void beginContact(Contact contact) {

		CCSprite FixtureSpriteA = (CCSprite) contact.getFixtureA().getBody()
				.getUserData();
		CCSprite FixtureSpriteB = (CCSprite) contact.getFixtureB().getBody()
				.getUserData();
		collideBody1 = contact.getFixtureA().getBody();
		collideBody2 = contact.getFixtureB().getBody();

		if (FixtureSpriteA != null && FixtureSpriteB != null)

			switch (shapeType) {
			case 1:

				// The enemy test must come first, because the block below sets bodyCreateFactor to
				// 3, which would make the enemy test fail.
				if (collideBody1 == circleBody || collideBody2 == circleBody) {
					if (touchEvent != 4) {
						for (int i = 0; i < enemyList.size(); i++) {
							if (collideBody1 == enemyList.get(i).enemyBody
									|| collideBody2 == enemyList.get(i).enemyBody) {
								if (bodyCreateFactor == 2 || bodyCreateFactor == 1) {
									enemyCollision();
								}
							}
						}
					}
				}

				// Any contact of the growing shape with another sprite body ends its growth;
				// ccTouchesEnded still scores the shape on release.
				if (collideBody1 == circleBody || collideBody2 == circleBody) {
					if (touchEvent != 4) {
						touchEvent = 3;
						bodyCreateFactor = 3;

					}
				}

				break;
			// Cases 2 to 6 repeat the same two checks against the square, triangle, plus, star and
			// hexagon bodies.
			case 2:

				if (collideBody1 == squareBody || collideBody2 == squareBody) {
					if (touchEvent != 4) {

						for (int i = 0; i < enemyList.size(); i++) {
							if (collideBody1 == enemyList.get(i).enemyBody
									|| collideBody2 == enemyList.get(i).enemyBody) {
								if (bodyCreateFactor == 2 || bodyCreateFactor == 1) {
									enemyCollision();
								}
							}
						}
					}
				}

				if (collideBody1 == squareBody || collideBody2 == squareBody) {
					if (touchEvent != 4) {
						touchEvent = 3;
						bodyCreateFactor = 3;

					}
				}

				break;

			case 3:

				if (collideBody1 == triangleBody || collideBody2 == triangleBody) {
					if (touchEvent != 4) {

						for (int i = 0; i < enemyList.size(); i++) {
							if (collideBody1 == enemyList.get(i).enemyBody
									|| collideBody2 == enemyList.get(i).enemyBody) {
								if (bodyCreateFactor == 2 || bodyCreateFactor == 1) {
									enemyCollision();
								}
							}
						}
					}
				}

				if (collideBody1 == triangleBody || collideBody2 == triangleBody) {
					if (touchEvent != 4) {
						touchEvent = 3;
						bodyCreateFactor = 3;

					}
				}

				break;

			case 4:

				if (collideBody1 == plusBody || collideBody2 == plusBody) {
					if (touchEvent != 4) {

						for (int i = 0; i < enemyList.size(); i++) {
							if (collideBody1 == enemyList.get(i).enemyBody
									|| collideBody2 == enemyList.get(i).enemyBody) {
								if (bodyCreateFactor == 2 || bodyCreateFactor == 1) {
									enemyCollision();
								}
							}
						}
					}
				}

				if (collideBody1 == plusBody || collideBody2 == plusBody) {
					if (touchEvent != 4) {
						touchEvent = 3;
						bodyCreateFactor = 3;

					}
				}

				break;

			case 5:

				if (collideBody1 == starBody || collideBody2 == starBody) {
					if (touchEvent != 4) {

						for (int i = 0; i < enemyList.size(); i++) {
							if (collideBody1 == enemyList.get(i).enemyBody
									|| collideBody2 == enemyList.get(i).enemyBody) {
								if (bodyCreateFactor == 2 || bodyCreateFactor == 1) {
									enemyCollision();
								}
							}
						}
					}
				}

				if (collideBody1 == starBody || collideBody2 == starBody) {
					if (touchEvent != 4) {
						touchEvent = 3;
						bodyCreateFactor = 3;

					}
				}

				break;

			case 6:

				if (collideBody1 == hexagonalBody || collideBody2 == hexagonalBody) {
					if (touchEvent != 4) {

						for (int i = 0; i < enemyList.size(); i++) {
							if (collideBody1 == enemyList.get(i).enemyBody
									|| collideBody2 == enemyList.get(i).enemyBody) {
								if (bodyCreateFactor == 2 || bodyCreateFactor == 1) {
									enemyCollision();
								}
							}
						}
					}
				}

				if (collideBody1 == hexagonalBody
						|| collideBody2 == hexagonalBody) {
					if (touchEvent != 4) {
						touchEvent = 3;
						bodyCreateFactor = 3;

					}
				}

				break;

			}

	}

	@Override
	public void endContact(Contact contact) {
	}

	/**
	 * Returns false for every fixture pair.
	 */
	@Override
	public boolean shouldCollide(Fixture fixtureA, Fixture fixtureB) {

		return false;
	}

	/**
	 * Applies the penalty for an enemy hit. Because this runs inside the world step, the shape is
	 * only flagged for removal, and tick destroys it afterward. The next shape is previewed with 1
	 * s fades, a life is taken and the orange flash plays.
	 */
	private void enemyCollision() {
		destroyBody = true;
		SoundEngine.sharedEngine().playEffect(
				FullFill.app, R.raw.enemyhit);

		switch (Nextshape) {
		case 1:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(1);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(1f),
					CCFadeOut.action(1f)));
			nextShapeCircle.runAction(CCSequence.actions(CCFadeIn.action(1f),
					CCFadeOut.action(1f)));

			break;
		case 2:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(1);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(1f),
					CCFadeOut.action(1f)));
			nextShapeSquare.runAction(CCSequence.actions(CCFadeIn.action(1f),
					CCFadeOut.action(1f)));

			break;
		case 3:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(1);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(1f),
					CCFadeOut.action(1f)));
			nextShapeTriangle.runAction(CCSequence.actions(CCFadeIn.action(1f),
					CCFadeOut.action(1f)));

			break;
		case 4:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(1);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(1f),
					CCFadeOut.action(1f)));
			nextShapePlus.runAction(CCSequence.actions(CCFadeIn.action(1f),
					CCFadeOut.action(1f)));

			break;
		case 5:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(1);
			nextShapeHexagonal.setScale(0);
			nextShapeStar.runAction(CCSequence.actions(CCFadeIn.action(1f),
					CCFadeOut.action(1f)));

			break;
		case 6:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(1);
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(1f),
					CCFadeOut.action(1f)));
			nextShapeHexagonal.runAction(CCSequence.actions(CCFadeIn.action(1f),
					CCFadeOut.action(1f)));

			break;

		}
		lifesCount--;
		enemyCollisionEffect.setScale(1f);
		enemyCollisionEffect.runAction(CCSequence.actions(
				CCFadeIn.action(0.5f), CCFadeOut.action(0.5f)));

		// boxlength 0 keeps ccTouchesEnded from scoring the lost shape. touchEvent 4 makes
		// ccTouchesEnded skip its release logic and makes beginContact ignore further contacts of
		// this shape.
		boxlength = 0;
		touchEvent = 4;
	}

}
