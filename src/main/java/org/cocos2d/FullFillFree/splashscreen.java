/*
 * A cocos2d layer for a splash screen: a white layer and a full-screen logo cover an animated
 * poster until about four seconds have passed, then they hide and two sprites play a short jump
 * animation. onEnter builds every sprite through initObjects before scheduling tick each frame.
 * tick adds up elapsed time and asks the app once to change layout when an ad has arrived. After
 * the logo is hidden, a touch fades to a new scene holding a Menu. onExit unschedules tick before
 * nullObjects releases the sprites, so tick never sees the cleared fields.
 */
package org.cocos2d.FullFillFree;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCJumpBy;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class splashscreen extends CCLayer{
public CCSprite logo = null;
public CCSprite titleImg = null;
public CCSprite backGround1 = null;
public CCSprite backGround2 = null;
public CCSprite tapOnScreenImg = null;
/**
 * Window size is read once, when the layer is constructed, and every position below is derived
 * from it.
 */
private CGSize s = CCDirector.sharedDirector().winSize();
private CCSprite ch;
private CCSprite fImg;

CCIntervalAction action;
CCIntervalAction actionTo;
CCBlink blinkAction;

/**
 * Seconds accumulated by tick; initObjects does not reset it.
 */
private float time = 0;
/**
 * Set back to true in initObjects, so changeLayout(2) is requested at most once per entry.
 */
private boolean adDisplay = true; 

CCColorLayer layer1 = null;
@Override
public void onEnter(){
	super.onEnter();
	Global.currentLayer = 0;
	initObjects();
	schedule(tickCallback);
	setIsTouchEnabled(true);
    setIsKeyEnabled(true);
    isKeyEnabled_ = true;
}

public void initObjects(){
	adDisplay = true;
	// The opaque white layer at z 7 and the logo at z 8 hide everything else until tick makes both
	// invisible.
	layer1 = CCColorLayer.node(ccColor4B.ccc4(255, 255, 255, 255));
	addChild(layer1,7);

	logo = CCSprite.sprite(Global.portView+"/7s_Logo.png");
	addChild(logo,8);
	logo.setPosition(s.width/2, s.height/2);
	blinkAction = CCBlink.action(1, 3);

	backGround1 = CCSprite.sprite(Global.portView+"/posterBG.png");
	addChild(backGround1,2);
	backGround1.setPosition(s.width/2,s.height/2);
	// Stretches the logo to the exact window size, for example a 320x480 image in a 480x800 window
	// gets scales 1.5 and about 1.67. The background takes the logo's factors, not factors from
	// its own size.
	if(logo.getContentSize().width != s.width || logo.getContentSize().height != s.height){
		logo.setScaleX(s.width/logo.getContentSize().width);
		logo.setScaleY(s.height/logo.getContentSize().height);
		backGround1.setScaleX(logo.getScaleX());
		backGround1.setScaleY(logo.getScaleY());
	}
	
	backGround2 = CCSprite.sprite(Global.portView+"/roundedEffect.png"); 
	addChild(backGround2,3);
	backGround2.setPosition(s.width/2,s.height/2);
	// Turns 20 degrees per second without end.
	CCRepeatForever repeatAction = CCRepeatForever.action(CCRotateBy.action(1, 20));
	backGround2.runAction(repeatAction);
	
	titleImg = CCSprite.sprite(Global.portView+"/Title.png");
	addChild(titleImg,4);
	titleImg.setPosition(s.width/2, s.height/2);
	
	fImg = CCSprite.sprite(Global.portView+"/F.png");
	addChild(fImg, 5);
	fImg.setPosition(s.width/2-fImg.getContentSize().width-5, s.height/2);
	
	ch = CCSprite.sprite(Global.portView+"/splashSprite.png");
	addChild(ch, 5);
	// Starts in the same column as F but above the top edge, so the first move of the sequence
	// slides it down into view.
	ch.setPosition(s.width/2-fImg.getContentSize().width-5, s.height+ch.getContentSize().height);
	
	 // Stored rather than run here: tick starts it. The move sets ch on top of F, then one jump 30
	 // high lands it 65 pixels further left.
	 action = CCSequence.actions(
	CCMoveTo.action(0.25f, CGPoint.make(s.width/2-fImg.getContentSize().width-5, s.height/2+fImg.getContentSize().height/2+ch.getContentSize().height/2-7)), 
	CCJumpTo.action(1.0f, CGPoint.make(s.width/2-fImg.getContentSize().width-70, s.height/2+fImg.getContentSize().height-25), 30, 1));

	CCSequence.actions(CCDelayTime.action(2.3f),action);
	
	
	tapOnScreenImg = CCSprite.sprite(Global.portView+"/tapOnScreen.png");
	addChild(tapOnScreenImg,6);
	// Half of each height is subtracted so the tap prompt's top edge touches the title's bottom
	// edge.
	tapOnScreenImg.setPosition(getContentSize().width/2,titleImg.getPosition().y-titleImg.getContentSize().height/2
			-tapOnScreenImg.getContentSize().height/2);
	tapOnScreenImg.runAction(CCRepeatForever.action(CCSequence.actions(CCFadeOut.action(0.5f),CCFadeIn.action(0.5f))));	
}

private UpdateCallback tickCallback = new UpdateCallback() {
	@Override
	public void update(float d) {
		tick(d);
		}
	};

public synchronized void tick(float dt){
	time += dt;
	if(FullFill.app.adRecieve && adDisplay){
		FullFill.app.changeLayout(2);
		adDisplay = false;	
	}
	// once the logo has been shown for more than 3 seconds, hide it and animate the title
	if(((int)time)>3 && logo.getVisible()){
		// The visibility check makes this block run only once; the int cast means it fires when
		// time first reaches 4 seconds.
		logo.setVisible(false);
		layer1.setVisible(false);
		ch.runAction(action);
		// Zero displacement with height -10 gives F a dip in place; the 0.25 s delay matches ch's
		// move, so the dip starts as ch lands on it.
		actionTo= CCJumpBy.action(0.5f, CGPoint.make(0,0), -10,1);
		CCIntervalAction aTo = CCSequence.actions(CCDelayTime.action(0.25f),actionTo);
		fImg.runAction(aTo);
	}
}

@Override
public void onExit(){
	super.onExit();
	unschedule(tickCallback);
	nullObjects();
}

public void nullObjects(){
	// Each sprite has its children removed and is cleaned up, which stops its actions, including
	// the endless rotation and fade loops, before the reference is dropped.
	logo.removeAllChildren(true);
	logo.cleanup();
	logo = null;

	layer1.removeAllChildren(true);
	layer1.cleanup();
	layer1 = null;
	
	titleImg.removeAllChildren(true);
	titleImg.cleanup();
	titleImg = null;
	
	backGround1.removeAllChildren(true);
	backGround1.cleanup();
	backGround1 = null;
	
	backGround2.removeAllChildren(true);
	backGround2.cleanup();
	backGround2 = null;
	
	fImg.removeAllChildren(true);
	fImg.cleanup();
	fImg = null;
	
	ch.removeAllChildren(true);
	ch.cleanup();
	ch = null;
	
	tapOnScreenImg.removeAllChildren(true);
	tapOnScreenImg.cleanup();
	tapOnScreenImg = null;
}

public boolean isKeyEnabled()
{
     return super.isKeyEnabled();
}

public void setIsKeyEnabled(boolean enabled)
{
     super.setIsKeyEnabled(enabled);         
}

/**
 * The key and touch overrides below only pass events on to CCLayer.
 */
public boolean ccKeyDown(int keyCode, KeyEvent event)
{      
      return super.ccKeyDown(keyCode, event);
}
public boolean ccKeyUp(int keyCode, KeyEvent event)
{   
      return super.ccKeyUp(keyCode, event);
}

public boolean ccTouchesBegan(MotionEvent event){
	// Touches before the logo is hidden do nothing here; later ones turn off FPS counting and fade
	// to the menu over one second.
	if(!logo.getVisible()){
		Global.countFPS = false;
		CCScene scene = CCScene.node();		
        scene.addChild(new Menu(),0);    
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1, scene, ccColor3B.ccWHITE));
	}	
	return super.ccTouchesBegan(event);
}
public boolean ccTouchesMoved(MotionEvent event){
	return 	super.ccTouchesMoved(event);
}
public boolean ccTouchesEnded(MotionEvent event){
	return super.ccTouchesEnded(event);
}

}
