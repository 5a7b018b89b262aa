/*
 * Runs a five-step interactive help sequence as a cocos2d layer. onEnter builds every sprite, menu
 * and label once, then a per-frame tick drives whichever step helpState selects. The next and
 * previous menu callbacks only move helpState within 1..5, clear the text and raise stopUpdate;
 * the following tick sees the flag, runs that step's one-time layout, and clears it. The static
 * FullFill.goToNextScreen is shared state that the steps read and write to gate shape growth and
 * movement. Step 4's shape growth and progress-bar animation run in draw rather than tick, and
 * onExit tears everything down through nullObjects.
 */
package org.cocos2d.FullFillFree;

import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCSlideInBTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class howto extends CCLayer{

	/**
	 * Shapes are shown and hidden by their scale, not by visibility: each starts at scale 0, and
	 * the steps either grow it in small increments or set it straight to its full size.
	 */
	private CCSprite backGroundImg1 = null, backGroundImg2 = null,	 backGroundImg3 = null, squareImg = null, 
		circleImg = null, triangleImg = null, plusImg = null, starImg = null, hexagonalImg = null, handImg= null, percentageBar = null;
	/**
	 * Horizontal left-to-right bar that is filled only in step 4; its percentage runs from 0 to
	 * 100.
	 */
	private CCProgressTimer fillBar2 = null;
	private CCMenuItemImage backImg, nextImg, previousImg;
	private CCMenu backButton;
	/**
	 * Draws each step's text; both navigation callbacks call nullObjects on it before changing
	 * step, so the previous step's text is cleared first.
	 */
	ImageFont font;
	/**
	 * Current step, 1 to 5 once initObjects has run; the initial 0 matches no case in tick.
	 */
	private int helpState = 0;
	public CCSpriteSheet enemySpriteSheet = null;
	public int noOfRows, noOfColumns;
	private CCSprite enemySprite = null;
	/**
	 * Scheduled every frame in onEnter; it forwards the frame delta to tick, which does not use
	 * it.
	 */
	private UpdateCallback tickCallback = new UpdateCallback() {
		public void update(float d) {
			tick(d);
		}
	};
	/**
	 * Window size, read once when the layer is constructed and reused for every full-screen layout
	 * calculation.
	 */
	private CGSize s = CCDirector.sharedDirector().winSize();
	/**
	 * Advanced by draw in step 4 from 0 to about 0.67 and displayed as (percentage/0.67)*75, so
	 * 0.67 corresponds to 75 percent.
	 */
	private float percentage;
	CCBitmapFontAtlas percentageCountLabel;
	/**
	 * Opaque orange layer flashed when the enemy reaches the circle; it is kept at scale 0 the
	 * rest of the time so it covers nothing.
	 */
	public CCLayer enemyCollisionEffect;
	/**
	 * True while the current step's one-time setup in tick has yet to run; initObjects and the
	 * navigation callbacks set it, and tick clears it.
	 */
	private boolean stopUpdate;
	
	@Override
	public void onEnter() {
		super.onEnter();
		Global.currentLayer = 3;
		// initObjects must run before schedule, because tick dereferences every object it creates.
		initObjects();
		setIsTouchEnabled(true);
		schedule(tickCallback);
	}
	private void initObjects() {
		font = new ImageFont("font", 1);
		addChild(font,2);
		helpState = 1;	
		// Step 1 starts with stopUpdate raised, but goToNextScreen = 1 keeps step 1's reset branch
		// in tick from running, so the layout built below is what step 1 first shows.
		stopUpdate = true;
		FullFill.goToNextScreen = 1;
		percentage = 0;
		
		handImg = CCSprite.sprite(Global.portView+"/hand1.png");
		// With a top-left anchor, the position names the hand's top-left corner. Scale 0 plus the
		// fade-out keep it hidden until a step fades it back in.
		handImg.setAnchorPoint(0, 1);
		handImg.setPosition(getContentSize().width/2
				 			-handImg.getContentSize().width/6+5,  					
				 			(getContentSize().height/2)+10);

		addChild(handImg,0);
		handImg.setScale(0);
		handImg.runAction(CCFadeOut.action(1));
				
		backGroundImg1 = CCSprite.sprite(Global.portView+"/gameBackGround1.png");
		backGroundImg1.setPosition(getContentSize().width/2, getContentSize().height/2);
		addChild(backGroundImg1, -4);
		
		backGroundImg2 = CCSprite.sprite(Global.portView+"/gameBackGround2.png");
		backGroundImg2.setPosition(getContentSize().width/2, getContentSize().height/2);
		addChild(backGroundImg2, -3);
		
		backGroundImg3 = CCSprite.sprite(Global.portView+"/gameBG3.png");
		addChild(backGroundImg3, -2);
		
		// Stretches the first background to fill the window exactly; the other backgrounds and the
		// bar copy these factors, so all of them share one scale.
		backGroundImg1.setScaleX(s.width/backGroundImg1.getContentSize().width);
		backGroundImg1.setScaleY(s.height/backGroundImg1.getContentSize().height);
		
		backGroundImg2.setScaleX(backGroundImg1.getScaleX());
		backGroundImg2.setScaleY(backGroundImg1.getScaleY());
		
		backGroundImg3.setScaleX(backGroundImg1.getScaleX());
		backGroundImg3.setScaleY(backGroundImg1.getScaleY());
		// Aligns backGroundImg3's bottom edge with backGroundImg2's: take bg2's centre y, subtract
		// half of bg2's scaled height, then add half of bg3's own scaled height.
		backGroundImg3.setPosition(backGroundImg2.getPosition().x, backGroundImg2.getPosition().y-
				(backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2+ 
				 (backGroundImg3.getScaleY()*backGroundImg3.getContentSize().height)/2);
		
		fillBar2 = CCProgressTimer.progress(Global.portView+"/fillBar3.png");
		addChild(fillBar2,-3);
		fillBar2.setScaleX(backGroundImg1.getScaleX());
		fillBar2.setScaleY(backGroundImg1.getScaleY());
		// Centres the bar vertically between the window bottom and backGroundImg2's bottom edge.
		// For example, a window 800 high with bg2 drawn 600 tall gives (400-300)/2 = 50.
		fillBar2.setPosition(s.width/2, ((s.height/2)-(backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2)/2);
		fillBar2.setType(CCProgressTimer.kCCProgressTimerTypeHorizontalBarLR);
		fillBar2.setPercentage(percentage);
		
		percentageBar = CCSprite.sprite(Global.portView+"/percentage2.png");
		addChild(percentageBar,-2);
		// The marker's x is the bar's left edge, plus the filled fraction of its scaled width,
		// plus 15. For a 480-wide window and a bar drawn 400 wide at 50%, that is 240-200+200+15 =
		// 255.
		percentageBar.setPosition(s.width/2-(fillBar2.getScaleX()*(fillBar2.getContentSize().width))/2+
				(fillBar2.getPercentage()*(fillBar2.getScaleX()*(fillBar2.getContentSize().width))/100)+ 15,fillBar2.getPosition().y);
		
		percentageBar.setScale(0);
		// Picks the label font by resolution: the 20 font for 320 and 480, and the 30 font for
		// 800.
		switch(Global.portView)
		{
			case 320:
				percentageCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("percentage","brimfield20.fnt");
				break;
			case 480:
				percentageCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("percentage","brimfield20.fnt");
				break;
			case 800:
				percentageCountLabel = CCBitmapFontAtlas.bitmapFontAtlas("percentage","brimfield30.fnt");
				break;
		}
		percentageCountLabel.setColor(ccColor3B.ccBLACK);
		addChild(percentageCountLabel,2);
		// Keeps the label one and a half Global.spaceWidth units to the left of the marker; draw
		// repeats this placement every frame in step 4.
		percentageCountLabel.setPosition(percentageBar.getPosition().x-(Global.spaceWidth*3)/2, percentageBar.getPosition().y);
		percentageCountLabel.setVisible(false);
		
		backImg = CCMenuItemImage.item(Global.portView+"/back.png", Global.portView+"/back.png", this, "goToMenu");
		nextImg = CCMenuItemImage.item(Global.portView+"/next.png", Global.portView+"/next.png", this, "nextScreen");
		previousImg = CCMenuItemImage.item(Global.portView+"/previous.png", Global.portView+"/previous.png", this, "previousScreen");
        
		backButton = CCMenu.menu(backImg, nextImg, previousImg);
		// With the menu at the origin, item positions are in layer coordinates: back sits at the
		// top-left corner, previous at the bottom-left and next at the bottom-right.
		backButton.setPosition(0,0);
		backImg.setPosition(backImg.getContentSize().width/2, getContentSize().height-backImg.getContentSize().height/2);
		previousImg.setPosition(previousImg.getContentSize().width/2, previousImg.getContentSize().height/2);
		nextImg.setPosition(getContentSize().width-nextImg.getContentSize().width/2, nextImg.getContentSize().height/2);
		// Step 1 has no previous step; case 2 of tick shows this button again.
		previousImg.setVisible(false);
		addChild(backButton);
		
		squareImg = CCSprite.sprite(Global.portView+"/shapes/square.png");
		squareImg.setPosition(getContentSize().width/2, getContentSize().height/2);
		addChild(squareImg, -1);
		squareImg.setScale(0);
		
		circleImg = CCSprite.sprite(Global.portView+"/shapes/circle.png");
		// The remaining shapes start at one fifth of the width; steps 3 and 4 move them to their
		// own positions before they grow.
		circleImg.setPosition(getContentSize().width/5, getContentSize().height/2);
		addChild(circleImg, -1);
		circleImg.setScale(0);
		
		triangleImg = CCSprite.sprite(Global.portView+"/shapes/triangle.png");
		triangleImg.setPosition(getContentSize().width/5, getContentSize().height/2);
		addChild(triangleImg, -1);
		triangleImg.setScale(0);
		
		plusImg = CCSprite.sprite(Global.portView+"/shapes/plus.png");
		plusImg.setPosition(getContentSize().width/5, getContentSize().height/2);
		addChild(plusImg, -1);
		plusImg.setScale(0);
		
		starImg = CCSprite.sprite(Global.portView+"/shapes/starImg.png");
		starImg.setPosition(getContentSize().width/5, getContentSize().height/2);
		addChild(starImg, -1);
		starImg.setScale(0);
		
		hexagonalImg = CCSprite.sprite(Global.portView+"/shapes/hexagonalImg.png");
		hexagonalImg.setPosition(getContentSize().width/5, getContentSize().height/2);
		addChild(hexagonalImg, -1);
		hexagonalImg.setScale(0);
		
		enemyCreation();
		enemyCollisionEffect= CCColorLayer.node(new ccColor4B(248,103, 7,255));
		addChild(enemyCollisionEffect,1);
		enemyCollisionEffect.setScale(0);
		// A one-second fade-out at scale 0 leaves the layer transparent, ready for the fade-in and
		// fade-out pair that runs on a collision.
		enemyCollisionEffect.runAction(CCFadeOut.action(1));
		
		// Text starts at a tenth of the width, two font heights below backGroundImg2's top edge;
		// every step uses this same anchor with its own first argument, 25 to 29.
		font.drawStory(25, (int)(getContentSize().width/10), 
				   (int)(backGroundImg2.getPosition().y+(backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2-	    					
	    					Global.fontHeight*2),0,0);		
	}
	private void enemyCreation() 
	{
		enemySpriteSheet = CCSpriteSheet.spriteSheet(Global.portView+"/enimy20.png");
		
		// Sets the sheet's logical size per resolution so the 13 by 2 grid divides it into cells.
		// At 480, for example, each cell is 286/13 = 22 wide and 40/2 = 20 high.
		switch(Global.portView)
		{
			case 320:
				enemySpriteSheet.setContentSize(272+1, 37+1);
				break;
			case 480:
				enemySpriteSheet.setContentSize(286, 40);
				break;
			case 800:
				enemySpriteSheet.setContentSize(376+1, 53+1);
				break;
		}
		noOfRows = 2;
		noOfColumns = 13;
		addChild(enemySpriteSheet);
		// The sprite starts on the top-left cell; the animation below replaces that frame.
		enemySprite = CCSprite.sprite(enemySpriteSheet.getTexture(), CGRect.make(0,0,enemySpriteSheet.getContentSize().width/noOfColumns,enemySpriteSheet.getContentSize().height/noOfRows));
		enemySpriteSheet.addChild(enemySprite,1);
		enemySprite.setPosition(getContentSize().width/3,(getContentSize().height*3)/4);
		
		CCSpriteFrame frame;
	    ArrayList<CCSpriteFrame> displayAnimFrames1 = new ArrayList<CCSpriteFrame>();
		int i = 0;
		// Walks the grid row by row. The counter break fires at the 25th frame, inside the last
		// row, so the last cell of row two is never added and 25 frames are collected.
		for(int k = 0; k < noOfRows; k++)
		{
			for(int l = 0; l < noOfColumns; l++)						 
		   	{
				frame = CCSpriteFrame.frame(enemySpriteSheet.getTexture(),CGRect.make(l*(enemySpriteSheet.getContentSize().width/noOfColumns)-1 
						 					,k*((enemySpriteSheet.getContentSize().height/noOfRows)),
						 		enemySpriteSheet.getContentSize().width/noOfColumns,enemySpriteSheet.getContentSize().height/noOfRows), CGPoint.ccp(0,0));
				displayAnimFrames1.add(frame);
				i++;
				if(i == 25){
					break;
				}				
		   }
		}
		
		// At 0.2 s per frame, 25 frames loop every 5 seconds. The enemy stays hidden until step 3
		// shows it.
		CCAnimation enemyAnimation = CCAnimation.animation("dance", 0.2f, displayAnimFrames1);
		CCAnimate enemyAnimate = CCAnimate.action(enemyAnimation);
		CCRepeatForever enemyRepeat = CCRepeatForever.action(enemyAnimate);
		enemySprite.runAction(enemyRepeat);
		enemySprite.setVisible(false);
		
		
		
	}
	CGPoint point1, point2;
	/**
	 * Synchronized and called once per frame. Each case holds a one-time setup block, gated on
	 * stopUpdate, followed by any per-frame work for that step.
	 */
	public synchronized void tick(float delta)
	{				
		switch(helpState)
		{
		
		case 1://square
			// The reset only runs when the flag is 0 or -1, which is the case on returning from
			// state 2. On first entry, initObjects already set up this view.
			if(stopUpdate && (FullFill.goToNextScreen == 0 || FullFill.goToNextScreen == -1))
			{
				previousImg.setVisible(false);
				circleImg.setScale(0);
				squareImg.stopAllActions();
				squareImg.setPosition(getContentSize().width/2, getContentSize().height/2);
				squareImg.setScale(0);
				handImg.stopAllActions();
				handImg.setPosition(getContentSize().width/2
										-handImg.getContentSize().width/6+5,  					
										squareImg.getPosition().y+10);						
				handImg.setScale(1);
				handImg.runAction(CCFadeIn.action(0.5f));
				font.drawStory(25, (int)(getContentSize().width/10), 
						  (int)(backGroundImg2.getPosition().y+(backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2-	    					
							Global.fontHeight*2),0,0);				
				enemySprite.stopAllActions();
				enemySprite.setVisible(false);
				stopUpdate = false;
			}
			// Grows the square by 0.007 per tick, only while the shared flag is 2, until its drawn
			// height nearly reaches half of bg2's drawn height. With bg2 drawn 600 tall and a
			// square 150 tall, the cap is 300/150 = 2, reached in about 286 ticks.
			if(squareImg.getScale()+0.007f < ((backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2)/(squareImg.getContentSize().height) && 
							    FullFill.goToNextScreen == 2)
			{
				squareImg.setScale(squareImg.getScale()+0.007f);
			}
			break;
		case 2:
			// Unlike step 1, the square appears immediately at its full scale and centred, and the
			// shared flag is set to 2.
			if(stopUpdate)
			{
				previousImg.setVisible(true);
				FullFill.goToNextScreen = 2;
				handImg.stopAllActions();
				circleImg.setScale(0);
				squareImg.stopAllActions();
				squareImg.setScale(((backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2)/(squareImg.getContentSize().height));
				squareImg.setPosition(getContentSize().width/2, getContentSize().height/2);
				handImg.setPosition(getContentSize().width/2
													-handImg.getContentSize().width/6+5,  					
													squareImg.getPosition().y+10);
				handImg.runAction(CCFadeOut.action(0.5f));
				font.nullObjects();		
				font.drawStory(26, (int)(getContentSize().width/10), 
						   (int)(backGroundImg2.getPosition().y+(backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2-	    					
							Global.fontHeight*2),0,0);
				enemySprite.stopAllActions();
				enemySprite.setVisible(false);
				stopUpdate = false;
			}
				
			// Once the flag turns 0, the drop is queued a single time; setting the flag to -1
			// stops the action from being restarted on every tick.
			if(FullFill.goToNextScreen == 0)
			{
				// Target y puts the square's bottom 2 units above bg2's bottom edge. With bg2
				// centred at 400 and drawn 600 tall, and the square drawn 300 tall, that gives
				// 100+150+2 = 252.
				squareImg.runAction(CCMoveTo.action(2, CGPoint.ccp(getContentSize().width/2,
																   backGroundImg2.getPosition().y-
																   (backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2+
																   (squareImg.getScale()*squareImg.getContentSize().height)/2+2)));
				FullFill.goToNextScreen = -1;
			}		
			break;
		case 3:
			// Setup runs only with the shared flag at 0 or -1. It resets the bar and shapes, puts
			// the hand over the circle and sends the enemy toward the circle for 4 seconds.
			if(stopUpdate &&(FullFill.goToNextScreen == 0 || FullFill.goToNextScreen == -1))
			{
				circleImg.setScale(0);
				circleImg.setPosition(getContentSize().width/5, getContentSize().height/3);
				triangleImg.setScale(0);
				plusImg.setScale(0);
				starImg.setScale(0);
				hexagonalImg.setScale(0);
				
				percentage = 0;
				fillBar2.setPercentage(percentage);
				percentageBar.setScale(0);
				percentageCountLabel.setVisible(false);
				
				handImg.setPosition(getContentSize().width/5-handImg.getContentSize().width/6+5,  					
										circleImg.getPosition().y+10);
				handImg.stopAllActions();
				handImg.runAction(CCFadeIn.action(0.5f));
				
				font.drawStory(27, (int)(getContentSize().width/10), 
						  (int)(backGroundImg2.getPosition().y+(backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2-	    					
							Global.fontHeight*2),0,0);
				
				enemySprite.setVisible(true);
				enemySprite.setPosition(getContentSize().width/3, (getContentSize().height*3)/4);
				// Records the circle's centre once; it is also where the enemy is heading.
				point1 = CGPoint.ccp(circleImg.getPosition().x, circleImg.getPosition().y);
				enemySprite.runAction(CCMoveTo.action(4, CGPoint.ccp(circleImg.getPosition().x, circleImg.getPosition().y)));				
				stopUpdate = false;
			}
			
			// Sampled on every tick, so the distance test below follows the enemy as it moves.
			point2 = CGPoint.ccp(enemySprite.getPosition().x, enemySprite.getPosition().y);	
				
				
			// The circle grows more slowly than the square in step 1 (0.004 per tick), and only
			// while the shared flag is 2.
			if(circleImg.getScale()+0.004f < ((backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2)/(circleImg.getContentSize().height) && 
						    FullFill.goToNextScreen == 2)
			{
				circleImg.setScale(circleImg.getScale()+0.004f);
			}
			if(point1 != null && point2 != null)
			{
				// A hit happens when the distance between centres is at most the circle's drawn
				// radius plus half the enemy's unscaled width. Requiring a scale above 0 stops the
				// test from firing again once the hit has hidden the circle.
				if(CGPoint.ccpDistance(point1, point2) <= (circleImg.getScale()*circleImg.getContentSize().width)/2+
											    enemySprite.getContentSize().width/2 &&
											     circleImg.getScale() > 0
					)
				{
					FullFill.goToNextScreen = 0;
					circleImg.setScale(0);
					SoundEngine.sharedEngine().playEffect(FullFill.app, R.raw.enemyhit);
					handImg.stopAllActions();
					handImg.runAction(CCFadeOut.action(0.5f));
					enemyCollisionEffect.setScale(1);
					enemyCollisionEffect.runAction(CCSequence.actions(CCFadeIn.action(0.5f), CCFadeOut.action(0.5f)));
					enemySprite.stopAllActions();
					// After the flash, the enemy is sent off the bottom-left of the screen instead
					// of being hidden.
					enemySprite.runAction(CCMoveTo.action(4, CGPoint.ccp(-30,-30)));
					
				}
			}
			break;
			
		case 4:
			// This setup does not depend on the shared flag. It lays out the finished square at
			// the bottom, with the other shapes around it, and resets the bar to 0.
			if(stopUpdate)
			{
				nextImg.setVisible(true);
				percentage = 0;
				fillBar2.setPercentage(percentage);
				percentageBar.setScale(1);
				percentageBar.setPosition(s.width/2-(fillBar2.getScaleX()*(fillBar2.getContentSize().width))/2+
				(fillBar2.getPercentage()*(fillBar2.getScaleX()*(fillBar2.getContentSize().width))/100)+ 15,fillBar2.getPosition().y);
				percentageCountLabel.setVisible(true);
				squareImg.setScale(((backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2)/(squareImg.getContentSize().height));
				squareImg.stopAllActions();
				squareImg.runAction(CCMoveTo.action(2, CGPoint.ccp(getContentSize().width/2, backGroundImg2.getPosition().y-
																   (backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2+
																   (squareImg.getScale()*squareImg.getContentSize().height)/2+2)));
				if(FullFill.goToNextScreen == 2)
				{
					handImg.stopAllActions();
					handImg.runAction(CCFadeOut.action(0.5f));
				
				}
				enemySprite.setVisible(false);
				circleImg.setScale(0);
				// Places the shapes on a grid one square-size apart around the square's final
				// centre: the circle to the right, the plus to the left, and the triangle, star
				// and hexagon in the row above.
				circleImg.setPosition(getContentSize().width/2+ 
						squareImg.getScale()*(squareImg.getContentSize().width),
					backGroundImg2.getPosition().y-(backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2+
							(squareImg.getScale()*squareImg.getContentSize().height)/2+2);
				triangleImg.setScale(0);
				triangleImg.setPosition(getContentSize().width/2, circleImg.getPosition().y+(squareImg.getScale()*(squareImg.getContentSize().height)));				
				plusImg.setScale(0);
				plusImg.setPosition(getContentSize().width/2-squareImg.getScale()*(squareImg.getContentSize().width), circleImg.getPosition().y);
				starImg.setScale(0);
				starImg.setPosition(getContentSize().width/2-squareImg.getScale()*(squareImg.getContentSize().width), 
									circleImg.getPosition().y+(squareImg.getScale()*(squareImg.getContentSize().height)));
				hexagonalImg.setScale(0);
				hexagonalImg.setPosition(getContentSize().width/2+ 
									   squareImg.getScale()*(squareImg.getContentSize().width), 
									   circleImg.getPosition().y+(squareImg.getScale()*(squareImg.getContentSize().height)));
				font.drawStory(28, (int)(getContentSize().width/10), 
						  (int)(backGroundImg2.getPosition().y+(backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2-	    					
							Global.fontHeight*2),0,0);
				stopUpdate = false;
					
			}
			break;
		case 5:
			// The final step hides every shape, the bar, the marker and the next button, leaving
			// only the text and the previous and back buttons.
			if(stopUpdate)
			{
				
				font.drawStory(29, (int)(getContentSize().width/10), 
						   (int)(backGroundImg2.getPosition().y+(backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2-	    					
							Global.fontHeight*2),0,0);
				percentage = 0;
				fillBar2.setPercentage(percentage);
				percentageBar.setScale(0);
				percentageCountLabel.setVisible(false);
				circleImg.setScale(0);
				squareImg.setScale(0);
				triangleImg.setScale(0);
				plusImg.setScale(0);
				starImg.setScale(0);
				hexagonalImg.setScale(0);
				
				nextImg.setVisible(false);
				stopUpdate = false;
			}
			break;
		}
	}
	/**
	 * nullObjects assumes initObjects ran, because every field it touches must be non-null.
	 */
	public void onExit() {
		super.onExit();
		// Leaves every field null, so the layer can only be used again through onEnter, which
		// rebuilds everything with initObjects.
		nullObjects();
	}
	private void nullObjects() {
		// Detaches and cleans up all direct children first. The per-field calls that follow then
		// clean each held node and drop the reference.
		this.removeAllChildren(true);
		backImg.removeAllChildren(true);
		backImg.cleanup();
		backImg = null;
		backButton.removeAllChildren(true);
		backButton.cleanup();
		backButton = null;
		backGroundImg1.removeAllChildren(true);
		backGroundImg1.cleanup();
		backGroundImg1 = null;
		backGroundImg2.removeAllChildren(true);
		backGroundImg2.cleanup();
		backGroundImg2 = null;
		backGroundImg3.removeAllChildren(true);
		backGroundImg3.cleanup();
		backGroundImg3 = null;
		squareImg.removeAllChildren(true);
		squareImg.cleanup();
		squareImg = null;
		circleImg.removeAllChildren(true);
		circleImg.cleanup();
		circleImg = null;
		triangleImg.removeAllChildren(true);
		triangleImg.cleanup();
		triangleImg = null;
		plusImg.removeAllChildren(true);
		plusImg.cleanup();
		plusImg = null;
		starImg.removeAllChildren(true);
		starImg.cleanup();
		starImg = null;
		hexagonalImg.removeAllChildren(true);
		hexagonalImg.cleanup();
		hexagonalImg = null;
		fillBar2.removeAllChildren(true);
		fillBar2.cleanup();
		fillBar2 = null;
		percentageBar.removeAllChildren(true);
		percentageBar.cleanup();
		percentageBar = null;
		handImg.removeAllChildren(true);
		handImg.cleanup();
		handImg = null;
		// enemySprite is a child of the sheet rather than of this layer, so it is cleaned here and
		// then removed along with the sheet's children.
		enemySprite.cleanup();
		enemySprite = null;
		enemySpriteSheet.removeAllChildren(true);
		enemySpriteSheet.cleanup();
		enemySpriteSheet = null;
		font.nullObjects();
	}
	public boolean ccTouchesBegan(MotionEvent event) {
		
		return super.ccTouchesBegan(event);
	}
	public void goToMenu(Object sender)
	{
		// Builds a new scene holding a Menu node and slides it in from the bottom over one second,
		// replacing the running scene.
		CCScene scene = CCScene.node();
		scene.addChild(new Menu(), 0);
		CCDirector.sharedDirector().replaceScene(CCSlideInBTransition.transition(1.0f, scene));
	}
	public void nextScreen(Object sender) {
		// Stops at step 5. Raising stopUpdate makes the next tick run the new step's setup once.
		if(helpState < 5)
		{			
			font.nullObjects();
			stopUpdate = true;
			helpState++;			
		}		
	}
	public void previousScreen(Object sender) 
	{
		// Stops at step 1. As with nextScreen, the text is cleared and stopUpdate is raised for
		// the new step's setup.
		if(helpState > 1)
		{
			font.nullObjects();
			stopUpdate = true;
			helpState--;
		}
		
	}
	/**
	 * Step 4's animation runs here, once per rendered frame, rather than in tick.
	 */
	public void draw(GL10 gl) {
		super.draw(gl);		
		gl.glColor4f(0, 0, 1.0f, 1.0f);
		if(helpState == 4)
		{
			// The circle grows first, by 0.007 per frame. The other shapes start only once the
			// circle passes a threshold: plus at 0.1 (about 15 frames), triangle at 0.2, star at
			// 0.25 and hexagon at 0.27. This makes them appear one after another.
			if(circleImg.getScale()+0.007f < ((backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2)/(circleImg.getContentSize().height) )
			{
				circleImg.setScale(circleImg.getScale()+0.007f);
			}
			if(triangleImg.getScale()+0.007f < ((backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2)/(triangleImg.getContentSize().height) && 
							 circleImg.getScale() > 0.2f)
			{
				triangleImg.setScale(triangleImg.getScale()+0.007f);
			}
			if(plusImg.getScale()+0.007f < ((backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2)/(plusImg.getContentSize().height) && 
							 circleImg.getScale() > 0.1f)
			{
				plusImg.setScale(plusImg.getScale()+0.007f);
			}
			if(starImg.getScale()+0.007f < ((backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2)/(starImg.getContentSize().height) && 
							 circleImg.getScale() > 0.25f)
			{
				starImg.setScale(starImg.getScale()+0.007f);
			}
			if(hexagonalImg.getScale()+0.007f < ((backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height)/2)/(hexagonalImg.getContentSize().height) && 
							 circleImg.getScale() > 0.27f)
			{
				hexagonalImg.setScale(hexagonalImg.getScale()+0.007f);
			}			
			// Adds 0.007 per frame until the value reaches 0.67, about 96 frames. The bar is set
			// to (percentage/0.67)*75, so it ends at about 75 percent.
			if(percentage < 0.67)
			{
				percentage += 0.007;
				fillBar2.setPercentage((percentage/0.67f)*75);
			}				
			
			percentageBar.setPosition(s.width/2-(fillBar2.getScaleX()*(fillBar2.getContentSize().width))/2+
			(fillBar2.getPercentage()*(fillBar2.getScaleX()*(fillBar2.getContentSize().width))/100)+ 15,fillBar2.getPosition().y);
			// Truncating to int shows whole numbers, ending at 75.
			String percentageText = (int)((percentage/0.67f)*75)+"";
			percentageCountLabel.setPosition(percentageBar.getPosition().x-(Global.spaceWidth*3)/2, percentageBar.getPosition().y);			
			percentageCountLabel.setString(percentageText);
		}
	}
}
