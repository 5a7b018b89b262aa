/*
 * Builds the about screen. On entering it sets Global.currentLayer to 4, enables key input, and
 * lays out a stretched background, a title image in the upper part of the screen, a back button
 * and seven lines of bitmap-font text. onExit releases the sprites and the font's objects. The
 * back button calls goToMenu, which slides in a new scene holding Menu. ccKeyDown detects the back
 * key but takes no action for it.
 */
package org.cocos2d.FullFillFree;

import android.view.KeyEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCSlideInRTransition;

public class about extends CCLayer
{
	private CCSprite backGroundImg = null;
	private CCSprite aboutImg = null;
	
	private CCMenuItemImage backImg;
	private CCMenu backButton;
	
	ImageFont font;	

	public void onEnter()
	{
		super.onEnter();
		Global.currentLayer = 4; 
		setIsKeyEnabled(true);
		initObjects();
	}

	private void initObjects() 
	{		
		font = new ImageFont("font",1);
		addChild(font,2);
		
		backGroundImg = CCSprite.sprite(Global.portView+"/menuBackGround.png");
		backGroundImg.setPosition((getContentSize().width)/2,(getContentSize().height)/2);
		addChild(backGroundImg, -2);
		
		// When the sizes differ, the background is scaled on each axis separately to fill the
		// layer without keeping its proportions. For example, a 480-wide image on a 960-wide layer
		// gets scaleX 2.
		if((backGroundImg.getContentSize().width != getContentSize().width) || 
		      backGroundImg.getContentSize().height != getContentSize().height)
		{
			backGroundImg.setScaleX(getContentSize().width/backGroundImg.getContentSize().width);
			backGroundImg.setScaleY(getContentSize().height/backGroundImg.getContentSize().height);
		}
		
		aboutImg = CCSprite.sprite(Global.portView+"/aboutImg.png");
		// The image's centre sits half its height above three quarters of the layer height, which
		// puts its bottom edge at the three-quarter line.
		aboutImg.setPosition((getContentSize().width)/2,(getContentSize().height*3/4) + 
				(aboutImg.getContentSize().height/2));
		addChild(aboutImg, -2);
		
		// The selector string "goToMenu" is invoked by name on this object when the button is
		// tapped, so renaming that method breaks the button.
		backImg = CCMenuItemImage.item(Global.portView + "/back.png", Global.portView +"/back.png", this, "goToMenu");
		
		backButton = CCMenu.menu(backImg);
		
		// Placing the centre three quarters of a button width from the left and three quarters of
		// a button height below the top leaves a margin of a quarter of the button's size.
		backButton.setPosition(backImg.getContentSize().width*3/4,getContentSize().height-
				backImg.getContentSize().height*3/4);
		
		addChild(backButton);
		
		// Draws font strings 1 to 7, each centred horizontally. The first line sits 1.5 font
		// heights below the title image's bottom edge, and each following line is one font height
		// lower.
		for(int i = 0; i < 7; i++)
		{
			font.drawString(i+1, (int)(getContentSize().width/2 - font.stringWidth(i+1)/2),
					(int)(aboutImg.getPosition().y - aboutImg.getContentSize().height/2 -
					Global.fontHeight*3/2) - Global.fontHeight*i);
		}
	}
	
	public void onExit()
	{
		super.onExit();
		nullObjects();
		font.nullObjects();
	}
	
	private void nullObjects() 
	{
		backImg.removeAllChildren(true);
		backImg.cleanup();
		backImg = null;
	
		backButton.removeAllChildren(true);
		backButton.cleanup();
		backButton = null;
		
		backGroundImg.removeAllChildren(true);
		backGroundImg.cleanup();
		backGroundImg = null;
		
		aboutImg.removeAllChildren(true);
		aboutImg.cleanup();
		aboutImg = null;
	}

	public boolean ccKeyDown(int keyCode, KeyEvent event) 
	{
		super.ccKeyDown(keyCode,event);
		
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (event.getRepeatCount() == 0) 
			{

			} 
		}
		// Always returns false, whatever key was pressed.
		return false;
	}

	public void goToMenu(Object sender)
	{
		CCScene scene = CCScene.node();
		scene.addChild(new Menu(), 0);
		CCDirector.sharedDirector().replaceScene(CCSlideInRTransition.
				transition(1, scene));
	}
}
