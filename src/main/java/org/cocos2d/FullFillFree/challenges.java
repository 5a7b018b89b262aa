/*
 * Builds a challenge-picker screen of four image menu items, each with an animated preview: clock
 * hands, a sprite-sheet animation with blinking arrows, a cycling number and a growing shape, plus
 * a back button. onEnter calls initObjects to create and place every node, then schedules
 * tickCallback, which each frame refreshes the number label and the shape's scale. onExit
 * unschedules that callback and then releases the nodes through nullObjects, so tick and draw only
 * run while the fields are set. Picking an item stores a game type in FullFill.gameType and fades
 * to the level selection scene. draw paints a growing square over the selected item, driven by
 * flags shared through Global.
 */
package org.cocos2d.FullFillFree;

import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCMoveInBTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.utils.CCFormatter;

public class challenges extends CCLayer {
	private CCMenuItemImage backImg; // backButton image object
	private CCSprite backGroundImg = null;
	private CCSprite hours = null;
	private CCSprite minutes = null;
	private CCSprite seconds = null;
	private CCSprite shape = null;
	private CCSprite enemySprite = null;
	private CCSprite numberSprite = null;
	private CCSprite arrowup = null;
	private CCSprite arrowdown = null;
	private CCSpriteSheet enemySpriteSheet = null;
	private CCSpriteSheet numberSpriteSheet = null;
	CCMenuItem timeChallenge; // menu item
	CCMenuItem lifeChallenge; // menu item
	CCMenuItem numberChallenge; // menu item
	CCMenuItem shapeChallenge; // menu item
	CCMenu challengeMenu; // set of menu items
	CCMenu backButton; // set of menu items
	ImageFont font;
	/**
	 * Number shown on the number-challenge preview; tick cycles it through 1 to 9.
	 */
	private int n = 1;
	CCScene scene;
	private int noOfRows;
	private int noOfColumns;
	/**
	 * Side in pixels of the highlight square drawn in draw; it starts at -1, so nothing is drawn
	 * until a selection resets it to 0.
	 */
	private int effectImageWidth = -1;
	/**
	 * Seconds gathered since n last changed.
	 */
	private float time = 0;
	private float xpos = 0;
	private float ypos = 0;
	/**
	 * Current scale of the shape preview; tick raises it from 0 until it passes 1, then wraps.
	 */
	private float scale = 0;
	CCBitmapFontAtlas nos;
	private float timeCountDown = 0;
	/**
	 * Window size, read once when the layer is constructed.
	 */
	private CGSize s = CCDirector.sharedDirector().winSize();

	private void initObjects() {
		n = 1;
		timeCountDown = 3;
		font = new ImageFont("font", 1);
		addChild(font, 2);
		backGroundImg = CCSprite.sprite(Global.portView + "/menuBackGround.png");
		backGroundImg.setPosition(getContentSize().width / 2,
				getContentSize().height / 2);
		addChild(backGroundImg, -2);
		// Each axis is scaled on its own, so the background fills the window even if the aspect
		// ratio changes. For example, a 320x480 image in a 480x800 window gets scaleX 1.5 and
		// scaleY about 1.67.
		if (backGroundImg.getContentSize().width != s.width
				|| backGroundImg.getContentSize().height != s.height) {
			backGroundImg.setScaleX(s.width
					/ backGroundImg.getContentSize().width);
			backGroundImg.setScaleY(s.height
					/ backGroundImg.getContentSize().height);
		}
		timeChallenge = CCMenuItemImage.item(Global.portView
				+ "/timeChallenge.png", Global.portView
				+ "/timeChallenge.png", this, "timeChallenge");
		lifeChallenge = CCMenuItemImage.item(Global.portView
				+ "/lifeChallenge.png", Global.portView
				+ "/lifeChallenge.png", this, "lifeChallenge");
		numberChallenge = CCMenuItemImage.item(Global.portView
				+ "/numberChallenge.png", Global.portView
				+ "/numberChallenge.png", this, "numberChallenge");
		shapeChallenge = CCMenuItemImage.item(Global.portView
				+ "/shapeChallenge.png", Global.portView
				+ "/shapeChallenge.png", this, "shapeChallenge");
		challengeMenu = CCMenu.menu(timeChallenge, lifeChallenge,
				numberChallenge, shapeChallenge);
		addChild(challengeMenu, -1);
		// Leftover width is split into five gaps around four items. For example, a width of 480
		// with 100-wide items gives a padding of (480-400)/5 = 16.
		challengeMenu.alignItemsHorizontally((s.width - 4
			  * timeChallenge.getContentSize().width) / 5);

		// Menu positions are relative to this point, so later placement adds width/2 and height/4
		// + itemHeight/2 back to an item's position to get screen coordinates.
		challengeMenu.setPosition(getContentSize().width / 2,
				s.height / 4 + timeChallenge.getContentSize().height / 2);
		int i = 0;
		
		// Items keep their horizontal spread, and item i is lifted by i*incr, forming a rising
		// staircase. For example, a height of 800 with 100-high items gives a base of 250,
		// totalHeight 300 and incr 100, so the items sit at 0, 100, 200 and 300 above the menu.
		for (CCNode node : challengeMenu.getChildren()) {
			CGPoint pt = node.getPositionRef();
			float totalHeight = s.height - 2
					* (s.height / 4 + timeChallenge.getContentSize().height / 2);
			int incr = (int) (totalHeight / 3);
			node.setPosition(pt.x, pt.y + i * incr);
			i++;
		}
		int k=0;
		// Under each item, image string 20+k is drawn one font height below the item's bottom
		// edge, and string 24 two font heights below, both centred on the item.
		for (CCNode node : challengeMenu.getChildren()) {
			CGPoint pt = node.getPositionRef();
			font
					.drawString(
							20+k,
							(int) (getContentSize().width / 2 + pt.x - font.stringWidth(20+k) / 2),
							(int) (getContentSize().height / 4
									+ timeChallenge.getContentSize().height / 2
									+ pt.y
									- timeChallenge.getContentSize().height
									/ 2 - Global.fontHeight));
			font
					.drawString(
							24,
							(int) (getContentSize().width / 2 + pt.x - font.stringWidth(24) / 2),
							(int) (getContentSize().height / 4
									+ timeChallenge.getContentSize().height / 2
									+ pt.y
									- timeChallenge.getContentSize().height
									/ 2 - Global.fontHeight * 2));
			k++;
		}

		// The three hands share a pivot at the time item's base point, and the bottom-centre
		// anchor makes each one turn about that pivot.
		hours = CCSprite.sprite(Global.portView + "/hours.png");
		addChild(hours, -1);
		hours.setAnchorPoint(.5f, 0.0f);
		xpos = getContentSize().width / 2 + timeChallenge.getPosition().x;
		ypos = getContentSize().height / 4
				+ timeChallenge.getContentSize().height / 2;
		hours.setPosition(xpos, ypos);
		// Each hand turns 6 degrees per step: the seconds hand every 0.25 s (a full turn in 15 s),
		// the minutes hand every 15 s (900 s) and the hours hand every 900 s, so each is 60 times
		// slower than the next.
		hours.runAction(CCRepeatForever.action(CCRotateBy.action(900, +6f)));

		minutes = CCSprite.sprite(Global.portView + "/minutes.png");
		addChild(minutes, -1);
		minutes.setAnchorPoint(.5f, 0.0f);
		xpos = getContentSize().width / 2 + timeChallenge.getPosition().x;
		ypos = getContentSize().height / 4
				+ timeChallenge.getContentSize().height / 2;
		minutes.setPosition(xpos, ypos);
		minutes.runAction(CCRepeatForever.action(CCRotateBy.action(15, +6f)));

		seconds = CCSprite.sprite(Global.portView + "/seconds.png");
		addChild(seconds, -1);
		seconds.setAnchorPoint(.5f, 0.0f);
		xpos = getContentSize().width / 2 + timeChallenge.getPosition().x;
		ypos = getContentSize().height / 4
				+ timeChallenge.getContentSize().height / 2;
		seconds.setPosition(xpos, ypos);
		seconds.runAction(CCRepeatForever.action(CCRotateBy.action(.25f, +6f)));

		shape = CCSprite.sprite(Global.portView + "/shape.png");
		addChild(shape, -1);
		shape
				.setPosition(getContentSize().width / 2
						+ shapeChallenge.getPosition().x, getContentSize().height
						/ 4 + timeChallenge.getContentSize().height / 2
						+ shapeChallenge.getPosition().y);

		// The shape starts invisible at scale 0, and tick grows it from there.
		shape.setScale(0);

		enemySpriteSheet = CCSpriteSheet.spriteSheet(Global.portView
				+ "/enimy20.png");
		addChild(enemySpriteSheet, -1);
		// The sheet's content size depends on the screen class. If portView matches none of these
		// cases, the sheet keeps its existing size.
		switch (Global.portView) {

		case 320:
			enemySpriteSheet.setContentSize(273, 38);
			break;

		case 480:
			enemySpriteSheet.setContentSize(286, 40);
			break;
		case 800:
			enemySpriteSheet.setContentSize(377, 54);
			break;
		}
		// The sheet is read as a grid of 2 by 13 cells. For portView 480, each cell is 286/13 = 22
		// wide and 40/2 = 20 high.
		noOfRows = 2;
		noOfColumns = 13;
		enemySprite = CCSprite.sprite(enemySpriteSheet.getTexture(), CGRect
				.make(0, 0, enemySpriteSheet.getContentSize().width
						/ noOfColumns, enemySpriteSheet.getContentSize().height
						/ noOfRows));
		enemySpriteSheet.addChild(enemySprite, -1);

		enemySprite
				.setPosition(getContentSize().width / 2
						+ lifeChallenge.getPosition().x, getContentSize().height
						/ 4 + timeChallenge.getContentSize().height / 2
						+ lifeChallenge.getPosition().y
						- lifeChallenge.getContentSize().height / 11);
		// Cells are read row by row, and each frame rectangle starts one pixel left of its cell.
		// The break fires at the 25th frame, at column 11 of the second row; because that row is
		// the last, the loops end there and the final cell is never added.
		int frameCount = 0;
		ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();
		for (int y = 0; y < noOfRows; y++) {
			for (int x = 0; x < noOfColumns; x++) {

				CCSpriteFrame frame = CCSpriteFrame
						.frame(enemySpriteSheet.getTexture(), CGRect
								.make(
										(x
												 * (enemySpriteSheet
														.getContentSize().width / noOfColumns)-1),
										(y * (enemySpriteSheet
												.getContentSize().height / noOfRows)),
										(enemySpriteSheet
												.getContentSize().width / noOfColumns),
										(enemySpriteSheet
												.getContentSize().height / noOfRows)),
										CGPoint.ccp(0, 0));
				frames.add(frame);
				frameCount++;
				if (frameCount == 25)
					break;
			}
		}

		// 25 frames at 0.2 s each make a 5-second loop that repeats forever.
		CCAnimation enemyAnimation = CCAnimation.animation("dance", .2f, frames);
		CCAnimate enemyAnimate = CCAnimate.action(enemyAnimation);
		CCRepeatForever repeat = CCRepeatForever.action(enemyAnimate);
		enemySprite.runAction(repeat);
		arrowup = CCSprite.sprite(Global.portView + "/arrowup.png");
		addChild(arrowup, -1);
		arrowup.setPosition(getContentSize().width / 2
				+ lifeChallenge.getPosition().x
				+ lifeChallenge.getContentSize().width / 6, getContentSize()
				.height
				/ 4
				+ timeChallenge.getContentSize().height / 2
				+ lifeChallenge.getPosition().y
				+ lifeChallenge.getContentSize().height / 8);
		// Each arrow blinks twice per second, indefinitely.
		arrowup
				.runAction(CCRepeatForever.action(CCBlink.action(1f,
						2)));
		arrowdown = CCSprite.sprite(Global.portView + "/arrowdown.png");
		addChild(arrowdown, -1);
		arrowdown.setPosition(getContentSize().width / 2
				+ lifeChallenge.getPosition().x
				- lifeChallenge.getContentSize().width / 6, getContentSize()
				.height
				/ 4
				+ timeChallenge.getContentSize().height / 2
				+ lifeChallenge.getPosition().y
				- lifeChallenge.getContentSize().height / 5);
		arrowdown.runAction(CCRepeatForever.action(CCBlink.action(1f,
				2)));

		// The size of the number label's bitmap font is chosen by screen class.
		switch (Global.portView) {

		case 320:
			nos = CCBitmapFontAtlas.bitmapFontAtlas("n", "brimfield18.fnt");
			break;
		case 480:
			nos = CCBitmapFontAtlas.bitmapFontAtlas("n", "brimfield20.fnt");
			break;
		case 800:
			nos = CCBitmapFontAtlas.bitmapFontAtlas("n", "brimfield30.fnt");
			break;
		}
		nos.setColor(ccColor3B.ccYELLOW);
		addChild(nos, -1);
		nos.setPosition(CGPoint.ccp(getContentSize().width / 2
				+ numberChallenge.getPosition().x
				+ numberChallenge.getContentSize().width / 5, getContentSize()
				.height
				/ 4
				+ timeChallenge.getContentSize().height
				/ 2
				+ numberChallenge.getPosition().y
				+ numberChallenge.getContentSize().height / 4));

		// create the back button
		backImg = CCMenuItemImage.item(Global.portView + "/back.png",
				Global.portView + "/back.png", this, "goToSelectMode");
		// create the set of menu choice with "back" as the only choice
		backButton = CCMenu.menu(backImg);
		// The back button is centred three quarters of its own size in from the top-left corner.
		backButton.setPosition(3 * backImg.getContentSize().width / 4, this
				.getContentSize().height
				- 3
				* backImg.getContentSize().height
				/ 4);

		addChild(backButton, -1);

		font.drawString(18,

		(int) (getContentSize().width / 6), (int) (3 * getContentSize().height / 4));

	}

	/**
	 * The order matters: the nodes must exist before the tick is scheduled, because the tick uses
	 * nos and shape straight away. Global.currentLayer is set to 7 to mark this screen.
	 */
	@Override
	public void onEnter() {
		super.onEnter();
		Global.currentLayer = 7;
		initObjects();
		schedule(tickCallback);
		this.setIsTouchEnabled(true);
	}

	/**
	 * The label is formatted from the current n as a two-wide, space-padded number before tick can
	 * advance it, so the label shows n as it was at the start of the frame.
	 */
	private UpdateCallback tickCallback = new UpdateCallback() {

		@Override
		public void update(float dt) {
			nos.setString(CCFormatter.format(" %2d ", n));
			tick(dt);
		}
	};

	/**
	 * n moves on once more than 2 s have built up, going from 9 back to 1, and time restarts at 0
	 * rather than keeping the overshoot. The shape grows 0.005 per call, not per second, so its
	 * speed depends on the frame rate. After 201 calls the scale is about 1.005; that value is
	 * shown once, then the scale resets to 0.
	 */
	public synchronized void tick(float dt) {

		time += dt;
		if (time > 2) {
			if (n < 9) {
				n = n + 1;
			} else {
				n = 1;
			}
			time = 0;
		}
		scale+=.005f;
		shape.setScale(scale);
		if(scale>1)
		{scale=0;}
	}

	/**
	 * Unscheduling comes before nullObjects so that no later tick reaches the nulled shape or
	 * label.
	 */
	@Override
	public void onExit() {
		super.onExit();
		this.unschedule(tickCallback);
		nullObjects();
	}

	/**
	 * Cleans up each retained node and clears its field, and resets Global.menuItemSelected. The
	 * layer's removeAllChildren detaches every child added in initObjects, font included, before
	 * the remaining sprites are cleaned up.
	 */
	private void nullObjects() {
		effectImageWidth = 0;
		Global.menuItemSelected = false;
		backGroundImg.removeAllChildren(true);
		backGroundImg.cleanup();
		backGroundImg = null;
		timeChallenge.removeAllChildren(true);
		timeChallenge.cleanup();
		timeChallenge = null;
		lifeChallenge.removeAllChildren(true);
		lifeChallenge.cleanup();
		lifeChallenge = null;
		numberChallenge.removeAllChildren(true);
		numberChallenge.cleanup();
		numberChallenge = null;
		shapeChallenge.removeAllChildren(true);
		shapeChallenge.cleanup();
		shapeChallenge = null;
		challengeMenu.removeAllChildren(true);
		challengeMenu.cleanup();
		challengeMenu = null;
		hours.removeAllChildren(true);
		hours.cleanup();
		hours = null;
		minutes.removeAllChildren(true);
		minutes.cleanup();
		minutes = null;
		seconds.removeAllChildren(true);
		seconds.cleanup();
		seconds = null;
		removeAllChildren(true);
		enemySprite.cleanup();
		enemySprite = null;
		enemySpriteSheet.cleanup();
		enemySpriteSheet = null;
		backImg.removeAllChildren(true);
		backImg.cleanup();
		backImg = null;
		backButton.removeAllChildren(true);
		backButton.cleanup();
		backButton = null;
		shape.removeAllChildren(true);
		shape.cleanup();
		shape = null;
		arrowup.removeAllChildren(true);
		arrowup.cleanup();
		arrowup = null;
		arrowdown.removeAllChildren(true);
		arrowdown.cleanup();
		arrowdown = null;

		font.nullObjects();

	}

	public challenges() {
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		return super.ccTouchesBegan(event);

	}

	/**
	 * Each challenge item sets its own game type, from 2 for time up to 5 for shape, then fades
	 * through white into a new level selection scene over 1 s.
	 */
	public void timeChallenge(Object sender) {
		FullFill.gameType = 2;
		scene = CCScene.node();
		scene.addChild(new levelSelectionScreen());
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(1f, scene, ccColor3B.ccWHITE));
	}

	public void lifeChallenge(Object sender) {
		FullFill.gameType = 3;
		scene = CCScene.node();
		scene.addChild(new levelSelectionScreen());
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(1f, scene, ccColor3B.ccWHITE));
	}

	public void numberChallenge(Object sender) {
		FullFill.gameType = 4;
		scene = CCScene.node();
		scene.addChild(new levelSelectionScreen());
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(1f, scene, ccColor3B.ccWHITE));
	}

	public void shapeChallenge(Object sender) {
		FullFill.gameType = 5;
		scene = CCScene.node();
		scene.addChild(new levelSelectionScreen());
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(1f, scene, ccColor3B.ccWHITE));
	}

	// to go back to the mode selection screen
	public void goToSelectMode(Object sender) {
		// The highlight state, both here and in Global, is cleared before selectMode slides in
		// from the bottom over 1 s.
		effectImageWidth = 0;
		Global.menuItemSelected = false;
		Global.menuItemUnselected = false;
		scene = CCScene.node();
		scene.addChild(new selectMode());
		CCDirector.sharedDirector().replaceScene(
				CCMoveInBTransition.transition(1f, scene));

	}

	@Override
	public void draw(GL10 gl) {

		super.draw(gl);

		
		// Sets the drawing colour to yellow for the highlight square.
		gl.glColor4f(1, 1, 0, -5.0f);
		// Global.menuItemSelected acts as a one-shot signal: it restarts the square at size 0 and
		// is then cleared.
		if (Global.menuItemSelected) {
			effectImageWidth = 0;
			Global.menuItemSelected = false;
		}
		// While menuItemUnselected is set and an item is selected, the square grows by 10 each
		// frame until it reaches the item's width, centred on that item. For example, with
		// 100-wide items it is drawn with sides 10 through 100 over ten frames, then no longer
		// drawn.
		if (effectImageWidth >= 0
				&& effectImageWidth < timeChallenge.getContentSize().width
				&& Global.menuItemUnselected && challengeMenu.getSelectedItem()!=null) {
			
			effectImageWidth = effectImageWidth + 10;
			CCDrawingPrimitives.ccDrawRect(gl, CGRect
					.make(getContentSize().width / 2 + challengeMenu.getSelectedItem().getPosition().x
							- effectImageWidth / 2,
							getContentSize().height
									/ 4
									+ timeChallenge.getContentSize().height
									/ 2 + challengeMenu.getSelectedItem().getPosition().y
									- effectImageWidth / 2,
							effectImageWidth, effectImageWidth), true);
		}
	}

}
