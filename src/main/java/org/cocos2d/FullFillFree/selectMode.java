/*
 * Builds the screen where the player picks between level mode and challenge mode, rebuilding all
 * of its nodes each time it enters and releasing them on exit. On entering it reads the database,
 * scales and places two backgrounds and a title, adds a two-button menu and a back button, and
 * starts a two-frame line animation. Each button names a method on this layer that sets shared
 * state in Global or FullFill, then replaces the running scene with a transition. Releasing in
 * onExit depends on initObjects having run in onEnter, because every released field is
 * dereferenced.
 */
package org.cocos2d.FullFillFree;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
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
import org.cocos2d.transitions.CCMoveInTTransition;
import org.cocos2d.transitions.CCShrinkGrowTransition;
import org.cocos2d.transitions.CCSlideInTTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class selectMode extends CCLayer {

	CCMenu backButton;

	private CCMenuItemImage backImg;

	private CCSprite backGroundImg = null;

	private CCSprite backGroundImg2 = null;

	private CCSprite selectMode = null;

	private int effectImageWidth = -1;

	public CCSpriteSheet lineSpriteSheet = null;

	private CCSprite lineSprite = null;

	CCMenuItem levels, challenges;

	CCMenu menu;

	/**
	 * Window size, read once when the layer is constructed; used to scale the background and place
	 * the menus.
	 */
	private CGSize s = CCDirector.sharedDirector().winSize();

	CCScene scene;

	/**
	 * Rows and columns of the animation grid; lineAnimation sets them to 1 and 2.
	 */
	public int noOfRows;

	public int noOfColumns;

	// initialize all the objects

	private void initObjects() {
		// Read first, then read again after any updates, so the layer works with current table
		// data.
		FullFill.dataBase.getDataFromTable();
		// Once levelIndex reaches 10, rows 1 to 10 are rewritten through updateTable3 with a first
		// argument of 0 and the current Global indices and scores.
		if (Global.levelIndex >= 10) {
			for (int i = 1; i <= 10; i++) {

				FullFill.dataBase
						.updateTable3(0, i, Global.timeLevelIndex,
								Global.lifeLevelIndex, Global.numberLevelIndex,
								Global.shapeLevelIndex, Global.timeScore,
								Global.lifeScore, Global.numberScore,
								Global.shapeScore);
			}
		}
		FullFill.dataBase.getDataFromTable();
		// backgroundImage
		backGroundImg = CCSprite.sprite(Global.portView + "/menuBackGround.png");
		addChild(backGroundImg, -2);

		backGroundImg.setPosition(getContentSize().width / 2,
				getContentSize().height / 2);

		// Stretches each axis separately when sizes differ, so aspect ratio can change; a 320x480
		// image on a 480x800 window gets scaleX 1.5 and scaleY about 1.667.
		if (backGroundImg.getContentSize().width != s.width
				|| backGroundImg.getContentSize().height != s.height) {

			backGroundImg.setScaleX((s.width / backGroundImg.getContentSize().width));

			backGroundImg.setScaleY((s.height / backGroundImg.getContentSize().height));
		}

		// backgroundImage2
		backGroundImg2 = CCSprite.sprite(Global.portView
				+ "/selectModeBG.png");
		addChild(backGroundImg2, -1);
		// Centre y is a quarter of the height plus half the image height, so the image's bottom
		// edge sits at the lower quarter; the cast drops the fraction.
		backGroundImg2.setPosition(getContentSize().width / 2,
				(int) (getContentSize().height / 4 + backGroundImg2
						.getContentSize().height / 2));

		// selectMode
		selectMode = CCSprite.sprite(Global.portView + "/selectMode.png");
		addChild(selectMode, -1);
		selectMode.setPosition(getContentSize().width / 2,
				getContentSize().height * 3 / 4);

		// The last string names the method called on this layer when the item is tapped; normal
		// and selected images are the same file.
		levels = CCMenuItemImage.item(Global.portView + "/levels.png",
				Global.portView + "/levels.png", this, "levels");
		challenges = CCMenuItemImage.item(Global.portView + "/challenges.png",
				Global.portView + "/challenges.png", this, "challenges");

		menu = CCMenu.menu(levels, challenges);

		// The gap between the two buttons is a quarter of the levels image width.
		menu.alignItemsHorizontally(levels.getContentSize().width / 4);

		menu.setPosition(s.width / 2.0f, backGroundImg2.getPosition().y);
		addChild(menu, -1);

		backImg = CCMenuItemImage.item(Global.portView + "/back.png",
				Global.portView + "/back.png", this, "goToMenu");

		backButton = CCMenu.menu(backImg);
		// Inset from the top-left corner by three quarters of the back image's own size.
		backButton.setPosition(backImg.getContentSize().width * 3 / 4, s.height
				- backImg.getContentSize().height * 3 / 4);
		addChild(backButton);

		// lineAnimation
		lineAnimation();

	}

	private void lineAnimation() {
		lineSpriteSheet = CCSpriteSheet.spriteSheet(Global.portView
				+ "/selectModeSheet.png");

		// sheet size depends on the screen resolution
		switch (Global.portView) {
		// Content size per resolution; for any other portView value setContentSize is not called.
		case 320:
			lineSpriteSheet.setContentSize(460, 63);
			break;
		case 480:
			lineSpriteSheet.setContentSize(668, 90f);
			break;
		case 800:
			lineSpriteSheet.setContentSize(1044f, 139f);
			break;
		}

		this.noOfRows = 1;
		this.noOfColumns = 2;

		addChild(lineSpriteSheet);

		// The first frame is the left cell of the grid; at 320 that is 460/2 = 230 wide and 63
		// high.
		lineSprite = CCSprite
				.sprite(lineSpriteSheet.getTexture(), CGRect.make(0, 0,
						lineSpriteSheet.getContentSize().width / noOfColumns,
						lineSpriteSheet.getContentSize().height));

		lineSpriteSheet.addChild(lineSprite, 1);

		lineSprite.setPosition(backGroundImg2.getPosition());

		int frameCount = 0;
		ArrayList<CCSpriteFrame> displayAnimFrames1 = new ArrayList<CCSpriteFrame>();
		// Builds one frame per grid cell, row by row; the count check stops at two frames, which
		// for a 1x2 grid is also where the loops end.
		for (int y = 0; y < noOfRows; y++) {
			for (int x = 0; x < noOfColumns; x++) {
				CCSpriteFrame Frames = CCSpriteFrame.frame(lineSpriteSheet
						.getTexture(), CGRect.make(x
						* (lineSpriteSheet.getContentSize().width / noOfColumns)
						- 1, y * lineSpriteSheet.getContentSize().height,
						lineSpriteSheet.getContentSize().width / noOfColumns,
						lineSpriteSheet.getContentSize().height), CGPoint
						.ccp(0, 0));
				displayAnimFrames1.add(Frames);
				frameCount++;
				if (frameCount == 2) {
					break;
				}
			}
		}
		// 0.1 s per frame, so the two-frame cycle lasts 0.2 s and repeats until the sprite is
		// cleaned up.
		CCAnimation enemyAnimation = CCAnimation.animation("dance", 0.1f,
				displayAnimFrames1);
		CCAnimate enemyAnimate = CCAnimate.action(enemyAnimation);
		CCRepeatForever repeat = CCRepeatForever.action(enemyAnimate);
		lineSprite.runAction(repeat);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// Marks this screen as the current layer before its nodes are built.
		Global.currentLayer = 2;
		initObjects();
	}

	@Override
	public void onExit() {
		super.onExit();
		nullObjects();

	}

	// release all the objects

	private void nullObjects() {
		// Resets the shared menu flags and cleans up each node; fields are nulled, so a second
		// call without initObjects would throw.
		effectImageWidth = 0;
		Global.menuItemSelected = false;
		Global.menuItemUnselected = false;
		levels.removeAllChildren(true);
		levels.cleanup();
		levels = null;
		challenges.removeAllChildren(true);
		challenges.cleanup();
		challenges = null;
		menu.removeAllChildren(true);
		menu.cleanup();
		menu = null;
		backImg.removeAllChildren(true);
		backImg.cleanup();
		backImg = null;
		backButton.removeAllChildren(true);
		backButton.cleanup();
		backButton = null;
		backGroundImg.removeAllChildren(true);
		backGroundImg.cleanup();
		backGroundImg = null;
		selectMode.removeAllChildren(true);
		selectMode.cleanup();
		selectMode = null;

		lineSprite.cleanup();
		lineSprite = null;
		lineSpriteSheet.removeAllChildren(true);
		lineSpriteSheet.cleanup();
		lineSpriteSheet = null;

	}

	// touch events

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		// No handling of its own; the touch goes to CCLayer.
		return super.ccTouchesBegan(event);
	}

	public void levels(Object sender) {

		// Game type 1 selects level mode; levelIndex rises by one only while it is below 20, so 19
		// becomes 20 and 20 stays.
		FullFill.gameType = 1;
		
		if(Global.levelIndex<20){
			Global.levelIndex++;
		}

		scene = CCScene.node();
		scene.addChild(new levels());
		CCDirector.sharedDirector().replaceScene(
				CCShrinkGrowTransition.transition(1.0f, scene));
	}

	public void challenges(Object sender) {

		// Resets the same flags that nullObjects resets before switching scenes.
		effectImageWidth = 0;
		Global.menuItemSelected = false;
		Global.menuItemUnselected = false;

		scene = CCScene.node();

		scene.addChild(new challenges());

		CCDirector.sharedDirector().replaceScene(
				CCMoveInTTransition.transition(1.0f, scene));

	}

	public void goToMenu(Object sender) {
		effectImageWidth = 0;
		Global.menuItemSelected = false;
		Global.menuItemUnselected = false;

		// Local scene shadows the field; the field is left unchanged here.
		CCScene scene = CCScene.node();

		scene.addChild(new Menu(), 0);

		CCDirector.sharedDirector().replaceScene(
				CCSlideInTTransition.transition(1.0f, scene));
	}

}
