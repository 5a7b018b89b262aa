/*
 * Shows a yes/no exit confirmation screen over a scaled background and quits or returns to the
 * menu depending on the choice. onEnter marks the layer as current, builds the sprites, menu and
 * message through initObjects, then enables touch. The menu items call exitGame or dontExit by
 * method name, so those names must stay in step with the strings in initObjects. onExit releases
 * everything initObjects created.
 */
package org.cocos2d.FullFillFree;

import android.app.Activity;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInLTransition;

public class exit extends CCLayer{
	private CCMenuItem yes,no;
	private CCSprite 
	backGroundImg=null,
	exitImg=null;
	private CCMenu exitMenu;
	private ImageFont font;
	
	@Override
	public void onEnter() {
		super.onEnter();
		// Publishes this screen's layer id to shared global state for other code to read.
		Global.currentLayer=5;
		initObjects();
		setIsTouchEnabled(true);
	}
	private void initObjects() {
		font=new ImageFont("font",1);
		addChild(font,2);
		backGroundImg=CCSprite.sprite((Global.portView+"/menuBackGround.png"));
		backGroundImg.setPosition(getContentSize().width/2,getContentSize().height/2);
		addChild(backGroundImg,-2);
		// Stretches each axis on its own, so a 480x320 image on an 800x480 layer gets scaleX
		// 800/480≈1.67 and scaleY 480/320=1.5.
		if(backGroundImg.getContentSize().width!=getContentSize().width||
				backGroundImg.getContentSize().height!=getContentSize().height){
			backGroundImg.setScaleX(getContentSize().width/backGroundImg.getContentSize().width);
			backGroundImg.setScaleY(getContentSize().height/backGroundImg.getContentSize().height);
		}
		exitImg=CCSprite.sprite((Global.portView+"/exitImg.png"));
		exitImg.setPosition(getContentSize().width/2,getContentSize().height*3/4);
		addChild(exitImg,-1);
		
		// The last argument is the method name looked up on this layer when the item is tapped.
		yes=CCMenuItemImage.item(Global.portView+"/yes.png", Global.portView+"/yes.png", this,"exitGame");
		no=CCMenuItemImage.item(Global.portView+"/no.png", (Global.portView+"/no.png"), this,"dontExit");
		exitMenu=CCMenu.menu(yes,no);
		// Uses the yes button's width as the gap between the two items.
		exitMenu.alignItemsHorizontally(yes.getContentSize().width);
		addChild(exitMenu);
		// The menu centre sits half a button below mid-screen; with height 480 and a 60-high
		// button it lands at y=210.
		exitMenu.setPosition(getContentSize().width/2,getContentSize().height/2-yes.getContentSize().height/2);
		
		// wrap the message over several lines when it is too wide for one
		if(font.stringWidth(9)>(3*getContentSize().width/4)){
			// The text is placed halfway between the exit image (3/4 height) and the menu, for
			// example (360+210)/2=285.
			font.drawStory(9, (int)(getContentSize().width/10), (int)((exitImg.getPosition().y+exitMenu.getPosition().y)/2), 0, 0);
		}else{
			// Centres the single line horizontally and shifts it down by half the font height so
			// its middle sits on that midpoint.
			font.drawString(9, (int)(getContentSize().width/2-font.stringWidth(9)/2), (int)((exitImg.getPosition().y+exitMenu.getPosition().y)/2-Global.fontHeight/2));

		}
	}

	public void exitGame(Object sender){
		// Sound is paused and the pause and lock flags are cleared before the director stops and
		// the hosting activity is finished.
		SoundEngine.sharedEngine().pauseSound();
		Global.gamePaused=false;
		Global.screenLock=false;
		CCDirector.sharedDirector().end();
		((Activity)FullFill.surfaceView.getContext()).finish();
		
	}
	public void dontExit(Object sender){
		// A fresh scene holding a new Menu layer slides in over one second, replacing this one.
		CCScene scene=CCScene.node();
		scene.addChild(new Menu(),0);

		CCDirector.sharedDirector().replaceScene(CCSlideInLTransition.transition(1, scene));
	}
	@Override
	public void onExit() {
		super.onExit();
		nullObjects();
	}
	
	
	/**
	 * Every field must already be set by initObjects, or this throws NullPointerException. The
	 * layer's own font is released here too.
	 */
	private void nullObjects(){
		yes.removeAllChildren(true);
		yes.cleanup();
		yes=null;
		no.removeAllChildren(true);
		no.cleanup();
		no=null;
		exitMenu.removeAllChildren(true);
		exitMenu.cleanup();
		exitMenu=null;
		backGroundImg.removeAllChildren(true);
		backGroundImg.cleanup();
		backGroundImg=null;
		exitImg.removeAllChildren(true);
		exitImg.cleanup();
		exitImg=null;
		font.nullObjects();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		return super.ccTouchesBegan(event);
	}
	/**
	 * Does the same scene swap as dontExit.
	 */
	public void goToMenu(Object sender){

		CCScene scene=CCScene.node();
		scene.addChild(new Menu(),0);

		CCDirector.sharedDirector().replaceScene(CCSlideInLTransition.transition(1, scene));
	}


}
