/*
 * Builds and animates the main menu layer: four image buttons that each slide in a new scene, a
 * sound on/off toggle, a rain particle effect, and a strip behind each button that widens while
 * that button is held. onEnter creates the nodes through initObjects and starts the looping menu
 * music. draw then outlines the buttons and steps the strip widths each frame, and onExit tears
 * the nodes down and nulls the fields. Selection arrives through the shared flags
 * Global.menuItemSelected and Global.menuItemUnselected, which draw reads and partly clears. The
 * loaded flag keeps draw from touching sprites before onEnter has built them.
 */
package org.cocos2d.FullFillFree;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.particlesystem.CCParticleRain;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInBTransition;
import org.cocos2d.transitions.CCSlideInLTransition;
import org.cocos2d.transitions.CCSlideInRTransition;
import org.cocos2d.transitions.CCSlideInTTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Menu extends CCLayer {
	
	
	
	
	CCMenu menu;
	CCMenuItem play;
	CCMenuItem howTo;
	CCMenuItem about;
	CCMenuItem exit;
	CCMenu soundButton;
	public CCMenuItem soundOn;
	public CCMenuItem soundOff;
	CCScene scene;
	CCParticleSystem emitter;
	private CCSprite backGround1=null;
	private CCSprite backGround3=null;
	private CCSprite strip1=null;
	private CCSprite strip2=null;
	private CCSprite strip3=null;
	private CCSprite strip4=null;
	/**
	 * Current horizontal scale of each strip, stepped by 0.1 per frame in draw; -1 until
	 * initObjects sets them to 0.
	 */
	private float effectImageWidth1=-1;
	private float effectImageWidth2=-1;
	private float effectImageWidth3=-1;
	private float effectImageWidth4=-1;
	/**
	 * Which button last reported a selection: 1 play, 2 howTo, 3 about, 4 exit, or -1 before any;
	 * onExit checks for 4 to switch the layout.
	 */
	private int itemSelected=-1;
	ImageFont font;
	/**
	 * Set at the end of onEnter so draw does nothing until the sprites and menu exist.
	 */
	private boolean loaded=false;
	/**
	 * Window size captured when the layer is constructed; the positions below are computed from
	 * it.
	 */
	private CGSize s=CCDirector.sharedDirector().winSize();
	public Menu(){ 
		SoundEngine.sharedEngine().preloadEffect(FullFill.app, R.raw.enemyhit);//preloading sound effects
		SoundEngine.sharedEngine().preloadEffect(FullFill.app, R.raw.buttonsound);//preloading sound effects
		SoundEngine.sharedEngine().preloadEffect(FullFill.app, R.raw.failsound);
		SoundEngine.sharedEngine().preloadEffect(FullFill.app, R.raw.winsound);
	}
	/**
	 * Creates the menu's nodes and adds them to the layer on each entry; nullObjects undoes this
	 * on exit, so the two must stay paired.
	 */
	private void initObjects(){
		
		//intialize the layout
		FullFill.app.changeLayout(2);
		font=new ImageFont("font",1);
		this.addChild(font,2);
		//initialize paramaters
		effectImageWidth1=0;
		effectImageWidth2=0;
		effectImageWidth3=0;
		effectImageWidth4=0;
		
		//create the first background object, scaled to fill the screen
		//it is used for placing and presizing the objects
		backGround1=CCSprite.sprite(Global.portView+"/menuBackGround.png");
		this.addChild(backGround1,-3);
		backGround1.setPosition(s.width/2, s.height/2);
		
		//create the third background object
		backGround3=CCSprite.sprite(Global.portView+"/menuBackGround3.png");
		this.addChild(backGround3,-2);
		// backGround1 is stretched independently on each axis to the window size, and backGround3
		// copies that scale so both cover the screen alike; later x positions use backGround3's
		// scaled width to find the background's left edge.
		backGround1.setScaleX(s.width/backGround1.getContentSize().width);
		backGround1.setScaleY(s.height/backGround1.getContentSize().height);
		backGround3.setScaleX(backGround1.getScaleX());
		backGround3.setScaleY(backGround1.getScaleY());
		backGround3.setPosition(s.width/2, s.height/2);
		
		//adding the menu objects
		play=CCMenuItemImage.item(Global.portView+"/play1.png", Global.portView+"/play.png",Global.portView+"/play1.png", this, "play");
		howTo=CCMenuItemImage.item(Global.portView+"/howto1.png", Global.portView+"/howto.png",Global.portView+"/howto1.png", this, "howTo");
		about=CCMenuItemImage.item(Global.portView+"/about1.png", Global.portView+"/about.png",Global.portView+"/about1.png", this, "about");
		exit=CCMenuItemImage.item(Global.portView+"/exit1.png", Global.portView+"/exit.png",Global.portView+"/exit1.png", this, "exit");
		
		menu=CCMenu.menu(play, howTo, about,exit);
		// Stacks the items with a gap of a quarter of the play button's height; each item's
		// position is then relative to the menu's centre, which the strip positions below rely on.
		menu.alignItemsVertically(play.getContentSize().height/4);
		// x is the background's left edge plus 4 plus half the button width, so each button's left
		// side sits 4 px inside the background; e.g. window 480 wide, background scaled to 480,
		// button 200 wide: 240 - 240 + 100 + 4 = 104.
		menu.setPosition(s.width/2-(backGround3.getScaleX()*backGround3.getContentSize().width)/2+play.getContentSize().width/2+4, s.height/2);
		this.addChild(menu,1);
		 

		//creating the sound toggle button
		soundOn=CCMenuItemImage.item(Global.portView+"/soundOn.png", Global.portView+"/soundOn.png", this, "soundSettings");
		soundOff=CCMenuItemImage.item(Global.portView+"/soundOff.png", Global.portView+"/soundOff.png", this, "soundSettings");
		soundButton=CCMenu.menu(soundOn,soundOff);
		// At the origin, the items' positions are in layer coordinates; the horizontal alignment
		// is then replaced by the explicit positions set next.
		soundButton.setPosition(0,0);
		soundButton.alignItemsHorizontally();
		// Puts the icon's centre half its size in from backGround3's top-right corner, so it sits
		// flush in that corner; soundOff takes the same spot and only one of the pair is shown at
		// a time.
		soundOn.setPosition(backGround3.getPosition().x+(backGround3.getScaleX()*backGround3.getContentSize().width)/2- soundOn.getContentSize().width/2, backGround3.getPosition().y+(backGround3.getScaleY()*backGround3.getContentSize().height)/2- soundOn.getContentSize().height/2);
		soundOff.setPosition(soundOn.getPosition());
		this.addChild(soundButton,-1);
		// Shows the icon that matches the current Global.playSounds value.
		if(Global.playSounds==true){
			soundOff.setVisible(false);
			soundOn.setVisible(true);
		}
		else{
			soundOn.setVisible(false);
			soundOff.setVisible(true);
		}

		//create the first strip object
		strip1=CCSprite.sprite(Global.portView+"/menuStrip.png");
		this.addChild(strip1,0);
		strip1.setPosition(s.width/2-(backGround3.getScaleX()*backGround3.getContentSize().width)/2+play.getContentSize().width/2+4, s.height/2+play.getPosition().y);
		strip1.setScaleX(0);
		//create the second strip object
		strip2=CCSprite.sprite(Global.portView+"/menuStrip.png");
		this.addChild(strip2,0);
		strip2.setPosition(s.width/2-(backGround3.getScaleX()*backGround3.getContentSize().width)/2+play.getContentSize().width/2+4, s.height/2+howTo.getPosition().y);
		strip2.setScaleX(0);
		
		//create the third strip object
		strip3=CCSprite.sprite(Global.portView+"/menuStrip.png");
		this.addChild(strip3,0);
		strip3.setPosition(s.width/2-(backGround3.getScaleX()*backGround3.getContentSize().width)/2+play.getContentSize().width/2+4, s.height/2+about.getPosition().y);
		strip3.setScaleX(0);
		
		//create the fourth strip object
		strip4=CCSprite.sprite(Global.portView+"/menuStrip.png");
		this.addChild(strip4,0);
		strip4.setPosition(s.width/2-(backGround3.getScaleX()*backGround3.getContentSize().width)/2+play.getContentSize().width/2+4, s.height/2+exit.getPosition().y);
		strip4.setScaleX(0);


	}
	/**
	 * The emitter is added as a child of the play button so it moves with it; the fallback
	 * position is set only when its centre of gravity is the zero point.
	 */
	@Override
	public void onEnter() {
		super.onEnter();
		setIsTouchEnabled(true);
		Global.currentLayer=1;
		initObjects();
		emitter=CCParticleRain.node();
		play.addChild(emitter,10);
		if(CGPoint.equalToPoint(emitter.getCenterOfGravity(), CGPoint.zero())){
			emitter.setPosition(CGPoint.make(s.width/2-s.width/6, s.height/2));
		}
			// The looping menu track is restarted in both cases; with sounds off it plays at
			// volume 0 rather than being skipped.
			if(Global.playSounds==true){
				SoundEngine.sharedEngine().pauseSound();
				SoundEngine.sharedEngine().playSound(FullFill.app, R.raw.menusound,true);
			}
			else {
				SoundEngine.sharedEngine().pauseSound();
				SoundEngine.sharedEngine().playSound(FullFill.app, R.raw.menusound,true);
				SoundEngine.sharedEngine().setSoundVolume(0);
			}
		setIsTouchEnabled(true);
		loaded=true;
		
		
	}
	public void setEmitterPosition(){
		if(CGPoint.equalToPoint(emitter.getCenterOfGravity(), CGPoint.zero())){
			emitter.setPosition(CGPoint.make(200,70));
		}
	}
	/**
	 * If exit was the last selection the app layout is switched first; then the emitter, the nodes
	 * built in initObjects and the font's own objects are released.
	 */
	@Override
	public void onExit() {
		super.onExit();
		if(itemSelected==4)FullFill.app.changeLayout(3);
		emitter.onExit();
		//release the objects
		nullObjects();
		font.nullObjects();
		
	}
	/**
	 * Removes and cleans up each node's children and nulls each field; draw's menu != null test
	 * depends on menu being nulled here.
	 */
	private void nullObjects(){
		this.removeAllChildren(true);
		backGround1.removeAllChildren(true);
		backGround1.cleanup();
		backGround1=null;
		backGround3.removeAllChildren(true);	
		backGround3.cleanup();	
		backGround3=null;
		play.removeAllChildren(true);	
		play.cleanup();	
		play=null;
		howTo.removeAllChildren(true);	
		howTo.cleanup();	
		howTo=null;
		about.removeAllChildren(true);	
		about.cleanup();	
		about=null;
		exit.removeAllChildren(true);
		exit.cleanup();	
		exit=null;
		menu.removeAllChildren(true);
		menu.cleanup();	
		menu=null;
		soundOn.removeAllChildren(true);	
		soundOn.cleanup();	
		soundOn=null;
		soundOff.removeAllChildren(true);	
		soundOff.cleanup();	
		soundOff=null;
		soundButton.removeAllChildren(true);	
		soundButton.cleanup();	
		soundButton=null;
		strip1.removeAllChildren(true);	
		strip1.cleanup();	
		strip1=null;
		strip2.removeAllChildren(true);	
		strip2.cleanup();	
		strip2=null;
		strip3.removeAllChildren(true);	
		strip3.cleanup();	
		strip3=null;
		strip4.removeAllChildren(true);	
		strip4.cleanup();	
		strip4=null;
		
	}
	/**
	 * Builds a fresh scene holding the mode-selection layer and replaces the running scene with a
	 * one-second transition sliding in from the bottom; the other three callbacks follow the same
	 * pattern with other directions.
	 */
	public void play(Object sender) {
		
			scene = CCScene.node();
			scene.addChild(new selectMode());
			CCDirector.sharedDirector().replaceScene(CCSlideInBTransition.transition(1, scene));
		
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		return super.ccTouchesBegan(event);
	}

	/**
	 * Slides the how-to scene in from the top.
	 */
	public void howTo(Object sender) {
		
		scene = CCScene.node();
		scene.addChild(new howto());
		CCDirector.sharedDirector().replaceScene(CCSlideInTTransition.transition(1, scene));
		
	}
	/**
	 * Slides the about scene in from the left.
	 */
	public void about(Object sender) {

		scene = CCScene.node();
		scene.addChild(new about());
		CCDirector.sharedDirector().replaceScene(CCSlideInLTransition.transition(1, scene));
		
	}
	/**
	 * Slides the exit scene in from the right.
	 */
	public void exit(Object sender) {
		
		scene = CCScene.node();
		scene.addChild(new exit());
		CCDirector.sharedDirector().replaceScene(CCSlideInRTransition.transition(1, scene));
	}
	/**
	 * Both icons call this method; it flips Global.playSounds, swaps which icon is visible and
	 * mutes or unmutes the shared SoundEngine to match.
	 */
	public void soundSettings(Object sender){
		Global.playSounds=!Global.playSounds;
			if(Global.playSounds==true){
				soundOff.setVisible(false);
				soundOn.setVisible(true);
				SoundEngine.sharedEngine().unmute();
			}
			else{
				soundOn.setVisible(false);
				soundOff.setVisible(true);
				SoundEngine.sharedEngine().mute();
			}
		
		
	}
	/**
	 * Runs each frame after the default drawing: outlines the menu items, turns a pending
	 * selection flag into itemSelected, then moves each strip's scale by 0.1, up toward 1 while
	 * its item is selected and Global.menuItemUnselected is true, otherwise back down to 0.
	 */
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		// Colour for the outlines; it is changed again before the strips are processed.
		gl.glColor4f(160/255f, 216/255f, 248/255f, 1.0f);
		if(loaded==true){
		if (menu != null){
	//outline every menu item
	for (CCNode child : menu.getChildren()) {
	// Each rectangle starts 4 px inside the background's left edge and is centred on the item's y,
	// but takes the play button's width and height, so all four outlines share one size.
	CCDrawingPrimitives.ccDrawRect(gl, CGRect.make(s.width/2-(backGround3.getScaleX()*backGround3.getContentSize().width)/2+4, (s.height/2+child.getPosition().y-play.getContentSize().height/2), play.getContentSize().width, play.getContentSize().height), true);
	}
	gl.glColor4f(0.0274f, 0.0274f, 0.666f, 1.0f);

		// Consumed once when the menu reports a selected item: the item's index is stored, its
		// strip restarts from width 0, and the flag is cleared so the reset does not repeat next
		// frame.
		if(Global.menuItemSelected==true){
			if(menu.getSelectedItem()!=null && Global.menuItemSelected==true ){
				if(menu.getSelectedItem()==play)
				{	itemSelected=1;
					effectImageWidth1=0;
				}
				if(menu.getSelectedItem()==howTo)
				{
					itemSelected=2;
					effectImageWidth2=0;
				}
				if( menu.getSelectedItem()==about)
				{
					itemSelected=3;
					effectImageWidth3=0;
				}
				if(menu.getSelectedItem()==exit)
				{itemSelected=4;
				effectImageWidth4=0;
				}
				Global.menuItemSelected=false;
			}
			
		}
		//grow the strip of the selected item, shrink the others
			if(itemSelected==1){
		if(effectImageWidth1>=0 && effectImageWidth1<1.0f){
			if(Global.menuItemUnselected==true && menu.getSelectedItem()!=null ){
				effectImageWidth1+=0.1f;
				strip1.setScaleX(effectImageWidth1 );
			}
		}
		}
		// Shrink step: a strip that is not the selected one, or whose selection is not marked by
		// Global.menuItemUnselected, loses 0.1 per frame and is clamped at 0, e.g. 0.25, 0.15,
		// 0.05, then 0.
		if(effectImageWidth1>0 ){
			if(!(itemSelected==1 && Global.menuItemUnselected==true)){
				effectImageWidth1-=0.1f;
				if(effectImageWidth1<0)effectImageWidth1=0;
				strip1.setScaleX(effectImageWidth1 );
			}
		}
		// Same grow and shrink steps for the howTo strip.
		if(itemSelected==2){
		if(effectImageWidth2>=0 && effectImageWidth2<1.0f){
			if(Global.menuItemUnselected==true && menu.getSelectedItem()!=null ){
				effectImageWidth2+=0.1f;
				strip2.setScaleX(effectImageWidth2 );
			}
		}}
		if(effectImageWidth2>0 && !(itemSelected==2 && Global.menuItemUnselected==true)){
				effectImageWidth2-=0.1f;
				if(effectImageWidth2<0)effectImageWidth2=0;
				strip2.setScaleX(effectImageWidth2 );
			}
		// Same grow and shrink steps for the about strip.
		if(itemSelected==3){
			if(effectImageWidth3>=0 && effectImageWidth3<1.0f){
				if(Global.menuItemUnselected==true && menu.getSelectedItem()!=null ){
					effectImageWidth3+=0.1f;
					strip3.setScaleX(effectImageWidth3 );
				}
			}
			}
		if(effectImageWidth3>0 ){
			if(!(itemSelected==3 && Global.menuItemUnselected==true)){
					effectImageWidth3-=0.1f;
					if(effectImageWidth3<0)effectImageWidth3=0;
					strip3.setScaleX(effectImageWidth3 );
				}
			}
		// Same grow and shrink steps for the exit strip.
		if(itemSelected==4){
		if(effectImageWidth4>=0 && effectImageWidth4<1.0f){
			if(Global.menuItemUnselected==true && menu.getSelectedItem()!=null ){
				effectImageWidth4+=0.1f;
				strip4.setScaleX(effectImageWidth4 );
			}
		}}
		if(effectImageWidth4>0 && !(itemSelected==4 && Global.menuItemUnselected==true)){
				effectImageWidth4-=0.1f;
				if(effectImageWidth4<0)effectImageWidth4=0;
				strip4.setScaleX(effectImageWidth4 );
			}
}
		}
	}

}
