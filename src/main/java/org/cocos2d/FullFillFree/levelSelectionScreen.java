/*
 * Shows the 20 levels of the current challenge mode as a horizontal strip that the player drags,
 * snaps the level nearest the centre into place, and starts that level if it is unlocked. onEnter
 * builds every node in initObjects and then schedules tickCallback. onExit unschedules it and
 * tears the nodes down in nullObjects. The touch handlers and tick share imgPosX, dragOffset,
 * imgMoveIndex and moveType: ccTouchesMoved writes a live offset through imgMovement, and
 * ccTouchesEnded adds it in, picks the largest-scaled level and sets dragOffset to 0. tick then
 * steps the strip until that level is centred and sets dragOffset back to -1. index comes from the
 * saved progress for FullFill.gameType and decides which levels get a lock sprite and whether play
 * starts a level.
 */
package org.cocos2d.FullFillFree;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCFlipYTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * All child nodes are created in onEnter, not in the constructor, so the sprite, menu and font
 * fields stay null until the layer enters the stage.
 */
public class levelSelectionScreen extends CCLayer 
{

	CCScene scene;	///object for scene
	
	/**
	 * Entry i is level i + 1. Spacing and clamping use the width of entry 0 for every level.
	 */
	public ArrayList<CCSprite> levels = new ArrayList<CCSprite>();			////to show total levels
	/**
	 * The lock for level position i is stored at i - index, so this list starts with the first
	 * locked level. Every read must use the same index that was used when it was filled.
	 */
	public ArrayList<CCSprite> lock = new ArrayList<CCSprite>();			////to show total levels lock
	
	private CCSprite backGroundImg = null;
	private CCSprite levelSelectionBG = null;
	private CCSprite arrow1 = null;
	private CCSprite arrow2 = null;
	private CCSprite arrow3 = null;
	private CCSprite arrow4 = null;
	
	/**
	 * pointX is the touch-down x and dragX the current touch x. imgPosX is the x of level 0 with
	 * no drag applied. dragOffset is -1 when idle, 0 while snapping, and the live drag distance
	 * while dragging.
	 */
	private float pointX = -1, dragX = -1, imgPosX, dragOffset;
	/**
	 * Read once when the layer is constructed, so it holds the window size at that moment.
	 */
	private CGSize s = CCDirector.sharedDirector().winSize();	///object for window size
	private float scaleValue = 0;
	/**
	 * imgMoveIndex is the zero-based selected level. index is the highest level number that may be
	 * played, from 1 to 20.
	 */
	private int imgMoveIndex = 0, index = 1;
	/**
	 * 1 means the strip must move left to centre the selection, 2 means it must move right, and 0
	 * means no snap direction has been set yet.
	 */
	private int moveType = 0;
	
	private CCMenuItem backImg;
	private CCMenuItem play;
	private CCMenu backButton;
	private CCMenu playButton;
	
	/**
	 * Hold the values that initObjects1 sets for the level under imgMoveIndex.
	 */
	private int time = 0, lifes = 0;
	ImageFont font;
	
	@Override
	public void onEnter() 
	{
		
		super.onEnter();
		
		Global.currentLayer = 8;
		
		// Touch must be enabled for the ccTouches handlers below to run.
		setIsTouchEnabled(true);
		
		setIsKeyEnabled(true);
		
		// Runs before schedule. The float field dragOffset starts at 0, which tick reads as a snap
		// in progress, so a tick before initObjects would call levels.get on an empty list.
		initObjects();
		
		schedule(tickCallback);
	}
	
	@Override
	public void onExit() 
	{
		// tickCallback is unscheduled before nullObjects clears levels, so tick never runs against
		// the emptied lists.
		super.onExit();
		unschedule(tickCallback);
		nullObjects();
	}
	
	private void initObjects()
	{
		
		// Reset on every entry, so a game type outside 2 to 5 leaves only level 1 playable.
		index = 1;
		
		// Called before any of the Global level indices below are read.
		FullFill.dataBase.getDataFromTable();
		
		// Each mode opens the level after its saved index, capped at 20. For example, a
		// timeLevelIndex of 5 gives index 6, and a timeLevelIndex of 20 stays at 20.
		switch (FullFill.gameType) 
		{
		
			case 2:
				if(Global.timeLevelIndex < 20)
				{
					index = Global.timeLevelIndex + 1;
				}
				else
				{
					index = Global.timeLevelIndex;
				}
			break;
	
			case 3:
				if(Global.lifeLevelIndex < 20)
				{
					index = Global.lifeLevelIndex + 1;
				}
				else
				{
					index = Global.lifeLevelIndex;
				}
			break;
	
			case 4:
				if(Global.numberLevelIndex < 20)
				{
					index = Global.numberLevelIndex + 1;
				}
				else
				{
					index = Global.numberLevelIndex;
				}
			break;
	
			case 5:
				if(Global.shapeLevelIndex < 20)
				{
					index = Global.shapeLevelIndex + 1;
				}
				else
				{
					index = Global.shapeLevelIndex;
				}
			break;
	
			default:
			break;
		}
		
		font=new ImageFont("font",1);
		addChild(font, 2);
		
		// The last argument is the callback method name as a string, so renaming goToChallenges
		// must also change this text.
		backImg = CCMenuItemImage.item (Global.portView + "/back.png", Global.portView + "/back.png", this, "goToChallenges");
		backButton = CCMenu.menu(backImg);
		// Places the button's centre three quarters of its width from the left edge and three
		// quarters of its height below the top edge.
		backButton.setPosition(3.0f * backImg.getContentSize().width / 4, getContentSize().height - 3.0f * backImg.getContentSize().height / 4);
		addChild(backButton, 2);
		
		// The selector "play" names the play method below by string.
		play = CCMenuItemImage.item (Global.portView + "/play3.png", Global.portView + "/play3.png", this, "play");
		playButton = CCMenu.menu(play);
		playButton.alignItemsVertically();
		addChild(playButton, 2);
		
		//////////////////////////////////////////////////////////Adding background Image
		backGroundImg = CCSprite.sprite(Global.portView + "/menuBackGround.png");
		backGroundImg.setPosition(s.width / 2, s.height / 2);
		addChild(backGroundImg, -2);
		// Stretches each axis on its own to fill the window. For example, a 320x480 image on a
		// 480x800 window gets scaleX 1.5 and scaleY 1.667.
		if((backGroundImg.getContentSize().width != s.width) || (backGroundImg.getContentSize().height != s.height))
		{
			backGroundImg.setScaleX(s.width/backGroundImg.getContentSize().width);
			backGroundImg.setScaleY(s.height/backGroundImg.getContentSize().height);
		}
		//////////////////////////////////////////////////////////End
		
		levelSelectionBG = CCSprite.sprite(Global.portView + "/levelSelectionBG.png");
		levelSelectionBG.setPosition(s.width / 2, s.height / 2 - 2);
		addChild(levelSelectionBG, 1);
				
		// The strip opens on the highest playable level.
		imgMoveIndex = index - 1;
		
		// Has to follow the imgMoveIndex assignment, because initObjects1 switches on it.
		initObjects1();
		
		// A dragOffset of -1 tells tick there is no snap pending. tick only moves the strip while
		// dragOffset is exactly 0.
		dragOffset = -1;
		
		moveType = 0;
		
		for (int i = 0; i < 20; i++) 
		{
			
			// With spacing w = width + 5, imgPosX = centre - w * imgMoveIndex, which puts level
			// imgMoveIndex exactly at the centre and the other levels w apart on either side.
			levels.add(CCSprite.sprite(String.format(Global.portView + "/levels/level_" + (i + 1) + ".png")));
			
			///calculate new position
			imgPosX = getContentSize().width / 2 - (levels.get(0).getContentSize().width + 5) * imgMoveIndex;
			///set new position
			levels.get(i).setPosition((levels.get(0).getContentSize().width + 5) * i + imgPosX, s.height / 2 - 2);
			///add the object to layer
			addChild(levels.get(i),2);
			
			////////////////scale
			scaleValue = levels.get(i).getPosition().x / (getContentSize().width / 2);
			
			// Scale is x / centre, mirrored past the centre, so it is 1 at the centre and shrinks
			// linearly with distance. For example, with centre 240 and a level at 340, scaleValue
			// is 1.417, giving a scale of 0.583.
			if(scaleValue > 1)
			{
				levels.get(i).setScale(2 - scaleValue);
			}
			else
			{
				levels.get(i).setScale(scaleValue);
			}
			
			// Only levels after the playable ones get a lock. With index 6, positions 6 to 19 get
			// locks 0 to 13.
			if(i >= index)
			{
				lock.add(CCSprite.sprite(Global.portView + "/lock.png"));
				
				lock.get(i - index).setPosition((levels.get(0).getContentSize().width + 5) * i + imgPosX, s.height / 2 - 2);
				
				addChild(lock.get(i - index), 3);
				
				if(scaleValue > 1)
				{
					lock.get(i - index).setScale(2 - scaleValue);
				}
				else
				{
					lock.get(i - index).setScale(scaleValue);
				}
			}
		}
		
		
		arrow1 = CCSprite.sprite(Global.portView + "/arrow1.png");
		addChild(arrow1, 4);
		// The arrow pairs sit three spacings right and left of the centre. That is the same
		// distance at which tick hides levels, so the arrows mark the edge of the visible strip.
		arrow1.setPosition(s.width / 2 + (levels.get(0).getContentSize().width + 5) * 3, s.height / 2);
		arrow2 = CCSprite.sprite(Global.portView + "/arrow2.png");
		addChild(arrow2, 4);
		arrow2.setPosition(s.width / 2 + (levels.get(0).getContentSize().width + 5) * 3, s.height / 2);
		
		arrow3 = CCSprite.sprite(Global.portView + "/arrow1.png");
		addChild(arrow3, 4);
		arrow3.setPosition(s.width / 2 - (levels.get(0).getContentSize().width + 5) * 3, s.height / 2);
		arrow3.setFlipX(true);
		
		arrow4 = CCSprite.sprite(Global.portView + "/arrow2.png");
		addChild(arrow4, 4);
		arrow4.setPosition(s.width / 2 - (levels.get(0).getContentSize().width + 5) * 3, s.height / 2);
		arrow4.setFlipX(true);
		
		
		// Each pair shares one position and fades in opposite phase, so one arrow fades in while
		// the other fades out over each one-second cycle.
		arrow1.runAction(CCRepeatForever.action(CCSequence.actions(CCFadeOut.action(0.5f), CCFadeIn.action(0.5f))));
		
		arrow2.runAction(CCRepeatForever.action(CCSequence.actions(CCFadeIn.action(0.5f), CCFadeOut.action(0.5f))));
		
		arrow3.runAction(CCRepeatForever.action(CCSequence.actions(CCFadeOut.action(0.5f), CCFadeIn.action(0.5f))));
		
		arrow4.runAction(CCRepeatForever.action(CCSequence.actions(CCFadeIn.action(0.5f), CCFadeOut.action(0.5f))));
		
		
		// Puts the play button three quarters of its height below the top edge of the level panel.
		playButton.setPosition(s.width / 2, levelSelectionBG.getPosition().y + levelSelectionBG.getContentSize().height / 2 - (3 * play.getContentSize().height / 4));
		
		// The text ids and offsets here are repeated in ccTouchesEnded, and the two blocks must
		// change together, or the text will differ after the first swipe.
		font.drawString(18, (int)(s.width / 10), (int)(levelSelectionBG.getPosition().y + levelSelectionBG.getContentSize().height / 3 + 15));
		
		font.drawString(12, (int)(s.width / 2 - font.stringWidth(12) / 2), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - Global.fontHeight / 2));
		
		font.displayNumber((imgMoveIndex + 1), (int)(s.width / 2 + font.stringWidth(12) / 2), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - Global.fontHeight / 2));
		
		// Writes the mode-specific line under the panel. Mode 2 adds the time, mode 4 adds the
		// lives, and modes 3 and 5 add only the level number.
		switch (FullFill.gameType) 
		{
		
			case 2:
				font.drawString(43, (int)(s.width / 2 - font.stringWidth(43) / 2), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
				// The number's x is the line's start plus the width of another font string and six
				// space widths.
				font.displayNumber((imgMoveIndex + 1), (int)(s.width / 2 - font.stringWidth(43) / 2 + font.stringWidth(42) + (Global.spaceWidth * 6)), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
				font.displayNumber(time, (int)(s.width / 2 - font.stringWidth(43) / 2 + font.stringWidth(47) + (Global.spaceWidth * 6)), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
			break;
	
			case 3:
				font.drawString(44, (int)(s.width / 2 - font.stringWidth(44) / 2), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
				font.displayNumber((imgMoveIndex + 1), (int)(s.width / 2 - font.stringWidth(44) / 2 + font.stringWidth(42) + (Global.spaceWidth * 6)), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
			break;
	
			case 4:
				font.drawString(45, (int)(s.width / 2 - font.stringWidth(45) / 2), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
				font.displayNumber(lifes, (int)(s.width / 2 - font.stringWidth(45) / 2 + font.stringWidth(48) + (Global.spaceWidth * 6)), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
				font.displayNumber((imgMoveIndex + 1), (int)(s.width / 2 - font.stringWidth(45) / 2 + font.stringWidth(42) + (Global.spaceWidth * 6)), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
			break;
	
			case 5:
				font.drawString(46, (int)(s.width / 2 - font.stringWidth(46) / 2), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
				font.displayNumber((imgMoveIndex + 1), (int)(s.width / 2 - font.stringWidth(46) / 2 + font.stringWidth(42) + (Global.spaceWidth * 6)), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
			break;
	
			default:
			break;
		}
	}
	
	/**
	 * Looks up the time and lives for level imgMoveIndex + 1. Each time is 25 higher when
	 * Global.FPSValue is below 30, for example 45 instead of 20 for level 1. Level numbers outside
	 * 1 to 20 leave both fields unchanged.
	 */
	private void initObjects1()
	{
		
		switch (imgMoveIndex+1) 
		{
			case 1:
				if(Global.FPSValue < 30)
				{
					time = 45;
				}else
				{
					time = 20;
				}
				lifes = 10;
			break;
			
			case 2:
				
				if(Global.FPSValue < 30)
				{
					time = 50;
				}else
				{
					time = 25;
				}
				lifes = 10;
				
			break;
			
			case 3:
				
				if(Global.FPSValue < 30)
				{
					time = 53;
				}else
				{
					time = 28;
				}
				lifes = 12;
				
			break;
			
			case 4:
				
				if(Global.FPSValue < 30)
				{
					time = 54;
				}else
				{
					time = 29;
				}
				lifes = 14;
				
			break;
			
			case 5:
				
				if(Global.FPSValue < 30)
				{
					time = 54;
				}else
				{
					time = 29;
				}
				lifes = 15;
				
			break;
			
			case 6:
				
				if(Global.FPSValue < 30)
				{
					time = 55;
				}else
				{
					time = 30;
				}
				lifes = 16;
				
			break;
			
			case 7:
				
				if(Global.FPSValue < 30)
				{
					time = 55;
				}else
				{
					time = 30;
				}
				lifes = 18;
				
			break;
			
			case 8:
				
				if(Global.FPSValue < 30)
				{
					time = 56;
				}else
				{
					time = 31;
				}
				lifes = 20;
				
			break;
			
			case 9:
				
				if(Global.FPSValue < 30)
				{
					time = 56;
				}else
				{
					time = 31;
				}
				lifes = 20;
				
			break;
			
			case 10:
				
				if(Global.FPSValue < 30)
				{
					time = 58;
				}else
				{
					time = 33;
				}
				lifes = 22;
				
			break;
			
			case 11:
				
				if(Global.FPSValue < 30)
				{
					time = 58;
				}else
				{
					time = 33;
				}
				lifes = 24;
				
			break;
			
			case 12:
				
				if(Global.FPSValue < 30)
				{
					time = 60;
				}else
				{
					time = 35;
				}
				lifes = 25;
				
			break;
			
			case 13:
				
				if(Global.FPSValue < 30)
				{
					time = 60;
				}else
				{
					time = 35;
				}
				lifes = 26;
				
			break;
			
			case 14:
				
				if(Global.FPSValue < 30)
				{
					time = 60;
				}else
				{
					time = 35;
				}
				lifes = 26;
				
			break;
			
			case 15:
				
				if(Global.FPSValue < 30)
				{
					time = 62;
				}else
				{
					time = 37;
				}
				lifes = 28;
				
			break;
			
			case 16:
				
				if(Global.FPSValue < 30)
				{
					time = 62;
				}else
				{
					time = 37;
				}
				lifes = 28;
				
			break;
			
			case 17:
				
				if(Global.FPSValue < 30)
				{
					time = 64;
				}else
				{
					time = 39;
				}
				lifes = 30;
				
			break;
			
			case 18:
				
				if(Global.FPSValue < 30)
				{
					time = 65;
				}else
				{
					time = 40;
				}
				lifes = 32;
				
			break;
			
			case 19:
				
				if(Global.FPSValue < 30)
				{
					time = 65;
				}else
				{
					time = 40;
				}
				lifes = 32;
				
			break;
			
			case 20:
				
				if(Global.FPSValue < 30)
				{
					time = 67;
				}else
				{
					time = 42;
				}
				lifes = 34;
				
			break;
	
			default:
			break;
		}
	}
	
	/**
	 * Menu callback for the back button. It replaces this scene with a new challenges layer
	 * through a one-second fade via white.
	 */
	public void goToChallenges(Object sender)
    {
    	scene = CCScene.node();

    	scene.addChild(new challenges());
        
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1.0f, scene, ccColor3B.ccWHITE));
    }
	
	@Override
	public boolean ccKeyDown(int keyCode, KeyEvent event)
	{
		
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			@SuppressWarnings("unused")
			int repeatCount = event.getRepeatCount();		
		}
		
		return super.ccKeyDown(keyCode, event);
	}
	
	/**
	 * Stores the touch-down x in GL coordinates, the same space as the sprite positions, as the
	 * origin for every drag offset until the next touch begins.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		
		pointX = location.x;
		// The play button fades out while the strip moves, and ccTouchesEnded fades it back in.
		play.runAction(CCFadeOut.action(1.0f));
		return super.ccTouchesBegan(event);
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		
		// Each move event recomputes the offset from the original touch-down point, not from the
		// previous event.
		dragX = location.x;
		
		imgMovement();
		
		return super.ccTouchesMoved(event);
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
    	// Adds the drag offset into imgPosX, so the strip stays where the finger let go instead of
    	// jumping back. A tap without a drag leaves dragOffset at its -1 idle mark, which is no offset.
    	if(dragOffset != -1)
    	{
    		imgPosX = imgPosX + dragOffset;
    	}
    	for (int i = 0; i < levels.size(); i++) 
		{
			
    		// Keeps the level with the largest scale, which is the one nearest the centre. The
    		// comparison is strict, so a tie keeps the earlier candidate.
    		if(levels.get(imgMoveIndex).getScaleX() < levels.get(i).getScaleX())
			{
    			imgMoveIndex = i;
			}
    		
    		// On the last pass, sets the snap direction from which side of the centre the selected
    		// level ended on. If it is exactly centred, moveType keeps its old value. dragOffset =
    		// 0 then starts the snap in tick.
    		if(i == (levels.size() - 1))
    		{
    			
    			if(levels.get(imgMoveIndex).getPosition().x > getContentSize().width / 2)
    			{
    				moveType = 1;
    			}
    			else if(levels.get(imgMoveIndex).getPosition().x < getContentSize().width / 2)
    			{
    				moveType = 2;
    			}
    			
    			dragOffset = 0;
    		}
        }
    	play.runAction(CCFadeIn.action(1.0f));
    	// The play button is shown only for playable levels. Level numbers above index stay hidden
    	// until the player swipes back.
    	if((imgMoveIndex+1) <= index)
    	{
    		play.setVisible(true);
    	}
    	else
    	{
    		play.setVisible(false);
    	}
    	
    	// Refreshes time and lives for the new selection before the text is rebuilt.
    	initObjects1();
    	// Clears the text already drawn before drawing the new line, so old numbers do not stay on
    	// screen under the new ones.
    	font.nullObjects();
		font.drawString(18, (int)(s.width / 10), (int)(levelSelectionBG.getPosition().y + levelSelectionBG.getContentSize().height / 3 + 15));
		font.drawString(12, (int)(s.width / 2 - font.stringWidth(12) / 2), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - Global.fontHeight / 2));
		font.displayNumber((imgMoveIndex + 1), (int)(s.width / 2 + font.stringWidth(12) / 2), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - Global.fontHeight / 2));
		
		switch (FullFill.gameType) 
		{
		
			case 2:
				font.drawString(43, (int)(s.width / 2 - font.stringWidth(43) / 2), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
				font.displayNumber((imgMoveIndex + 1), (int)(s.width / 2 - font.stringWidth(43) / 2 + font.stringWidth(42) + (Global.spaceWidth * 6)), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
				font.displayNumber(time, (int)(s.width / 2 - font.stringWidth(43) / 2 + font.stringWidth(47) + (Global.spaceWidth * 6)), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
			break;
	
			case 3:
				font.drawString(44, (int)(s.width / 2 - font.stringWidth(44) / 2), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
				font.displayNumber((imgMoveIndex + 1), (int)(s.width / 2 - font.stringWidth(44) / 2 + font.stringWidth(42) + (Global.spaceWidth * 6)), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
			break;
	
			case 4:
				font.drawString(45, (int)(s.width / 2 - font.stringWidth(45) / 2), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
				font.displayNumber(lifes, (int)(s.width / 2 - font.stringWidth(45) / 2 + font.stringWidth(48) + (Global.spaceWidth * 6)), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
				font.displayNumber((imgMoveIndex + 1), (int)(s.width / 2 - font.stringWidth(45) / 2 + font.stringWidth(42) + (Global.spaceWidth * 6)), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
			break;
	
			case 5:
				font.drawString(46, (int)(s.width / 2 - font.stringWidth(46) / 2), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
				font.displayNumber((imgMoveIndex + 1), (int)(s.width / 2 - font.stringWidth(46) / 2 + font.stringWidth(42) + (Global.spaceWidth * 6)), (int)(levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2), 0xFF, 0xFF, 0xFF);
			break;
	
			default:
			break;
		}
		return super.ccTouchesEnded(event);
	}
	
	//////////////////////////image movement
	private void imgMovement()
	{
		// The offset is the total distance from touch-down, so positions below are absolute and
		// never accumulate rounding.
		dragOffset = dragX - pointX;
		// Stops the strip when level 0 would pass right of the centre. Writing dragOffset = 0 here
		// uses the same value that tick reads as an active snap.
		if(imgPosX + dragOffset > getContentSize().width / 2)
		{
			imgPosX = getContentSize().width / 2;
			dragOffset = 0;
		}
		// The lower bound keeps level 19 from going left of the centre. With centre 240 and
		// spacing 85, imgPosX cannot go below 240 - 85 * 19 = -1375.
		if(imgPosX + dragOffset < (getContentSize().width / 2 - ((levels.get(0).getContentSize().width + 5) * 19)))
		{
			imgPosX = getContentSize().width / 2 - (levels.get(0).getContentSize().width + 5) * 19;
			dragOffset = 0;
		}
		
		for (int i = 0; i < levels.size(); i++) 
		{		
			if(i >= index)
			{
				// Locks are placed at s.height / 2, two pixels above their levels at s.height / 2
				// - 2.
				lock.get(i - index).setPosition((levels.get(0).getContentSize().width + 5) * i + imgPosX + dragOffset, s.height / 2);
			}
			
			// Each level is repositioned and rescaled with the same rule initObjects uses, so the
			// level nearest the centre grows as the strip moves.
			levels.get(i).setPosition((levels.get(0).getContentSize().width + 5) * i + imgPosX + dragOffset, s.height / 2 - 2);
			///////////////Scaling
			scaleValue = levels.get(i).getPosition().x / (getContentSize().width / 2);
			
			if (scaleValue > 1) 
			{
				levels.get(i).setScale(2 - scaleValue);
				
				if(i >= index)
				{
					lock.get(i - index).setScale(2 - scaleValue);
				}
			}
			else
			{
				levels.get(i).setScale(scaleValue);
				
				if(i >= index)
				{
					lock.get(i - index).setScale(scaleValue);
				}
			}
		}
		
		
	}
	
	/**
	 * Menu callback for the play button. It runs only when the selection is playable, stores the
	 * chosen level number in the mode's Global index before it builds the challenge layer, and
	 * flips to it over one second.
	 */
	public void play(Object sender)
    {
		switch (FullFill.gameType) 
		{
	
			case 2:
				
				// Repeats the visibility check, because the play button receives touches only
				// while visible.
				if((imgMoveIndex+1) <= index)
				{
					Global.timeLevelIndex = imgMoveIndex + 1;
					
					scene = CCScene.node();

			    	scene.addChild(new TimeChallenge(), 0);
			        
			        CCDirector.sharedDirector().replaceScene(CCFlipYTransition.transition(1.0f, scene, 0));
				}
				
			break;
	
			case 3:
				
				if((imgMoveIndex+1) <= index)
				{
					Global.lifeLevelIndex = imgMoveIndex + 1;
					
					scene = CCScene.node();

			    	scene.addChild(new lifeChallenge(), 0);
			        
			        CCDirector.sharedDirector().replaceScene(CCFlipYTransition.transition(1.0f, scene, 0));
				}
				
			break;
	
			case 4:
				
				if((imgMoveIndex+1) <= index)
				{
					Global.numberLevelIndex = imgMoveIndex + 1;
					
					scene = CCScene.node();

			    	scene.addChild(new numberChallenge(), 0);
			        
			        CCDirector.sharedDirector().replaceScene(CCFlipYTransition.transition(1.0f, scene, 0));
				}
				
			break;
	
			case 5:
				
				if((imgMoveIndex+1) <= index)
				{
					Global.shapeLevelIndex = imgMoveIndex + 1;
					
					scene = CCScene.node();

			    	scene.addChild(new shapeChallenge(), 0);
			        
			        CCDirector.sharedDirector().replaceScene(CCFlipYTransition.transition(1.0f, scene, 0));
				}
				
			break;
	
			default:
			break;
		}
    }
	
	@Override
	public void draw(GL10 gl)
	{
		// The rectangle is drawn after the layer's own drawing, with the colour set to opaque blue
		// first.
		super.draw(gl);
		gl.glColor4f(0, 0, 1, 1);
		switch (FullFill.gameType) 
		{
		
			case 2:
				// Frames the mode line with 5 pixels of padding on each side. Its width is the
				// string width + 10 and its height is Global.fontHeight, at the same y as the
				// text.
				CCDrawingPrimitives.ccDrawRect(gl, CGRect.make(s.width / 2 - font.stringWidth(43) / 2 - 5.0f, levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2, font.stringWidth(43) + 10, Global.fontHeight), true);
			break;
	
			case 3:
				CCDrawingPrimitives.ccDrawRect(gl, CGRect.make(s.width / 2 - font.stringWidth(44) / 2 - 5.0f, levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2, font.stringWidth(44) + 10, Global.fontHeight), true);
			break;
	
			case 4:
				CCDrawingPrimitives.ccDrawRect(gl, CGRect.make(s.width / 2 - font.stringWidth(45) / 2 - 5.0f, levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2, font.stringWidth(45) + 10, Global.fontHeight), true);
			break;
	
			case 5:
				CCDrawingPrimitives.ccDrawRect(gl, CGRect.make(s.width / 2 - font.stringWidth(46) / 2 - 5.0f, levelSelectionBG.getPosition().y - levelSelectionBG.getContentSize().height / 4 - levelSelectionBG.getContentSize().height / 8 - Global.fontHeight / 2, font.stringWidth(46) + 10, Global.fontHeight), true);
			break;
	
			default:
			break;
		}
	}
	
	/////////timer///////////////
	private UpdateCallback tickCallback = new UpdateCallback() 
	{
        @Override
        public void update(float d) 
        {
            // The frame delta is passed through, but tick ignores it, so the snap speed depends on
            // the frame rate.
            tick(d);
        }
        
        public synchronized void tick(float deltaTime)
		{
        	// Hides every sprite 3 * (width + 4) or more from the centre. With width 80, the limit
        	// is 252, while the third neighbour sits at 255 and is hidden, so at most two
        	// neighbours show on each side.
        	for (int i = 0; i < levels.size(); i++) 
    		{
    			if(levels.get(i).getPosition().x <= getContentSize().width / 2-(levels.get(0).getContentSize().width + 4) * 3 || levels.get(i).getPosition().x >= getContentSize().width / 2 + (levels.get(0).getContentSize().width + 4) * 3)
            	{
            		levels.get(i).setVisible(false);
            	}
            	else
            	{
            		levels.get(i).setVisible(true);
            	}
    		}
        	for (int i = 0; i < lock.size(); i++) 
    		{
    			if(lock.get(i).getPosition().x <= getContentSize().width / 2-(levels.get(0).getContentSize().width + 4) * 3 || lock.get(i).getPosition().x >= getContentSize().width / 2 + (levels.get(0).getContentSize().width + 4) * 3)
            	{
            		lock.get(i).setVisible(false);
            	}
            	else
            	{
            		lock.get(i).setVisible(true);
            	}
    		}
        	// Snap phase: moves imgPosX 2 pixels per tick toward the centre until the selected
        	// level reaches it. Then it sets dragOffset back to -1 to stop.
        	if(dragOffset == 0)
        	{
        		// Moves 2 pixels per tick toward the centre. Each stop check reads the position
        		// from the previous tick, so a level can stop one pixel past the centre. For
        		// example, 245, 243, 241 and 239 end at 239.
        		switch (moveType) 
        		{
    			case 1:
    				if(levels.get(imgMoveIndex).getPosition().x > getContentSize().width / 2)
    				{
    					imgPosX = imgPosX - 2;
    				}
    				else if(levels.get(imgMoveIndex).getPosition().x <= getContentSize().width / 2)
    				{
    					// dragOffset is now -1, so the lock loop below shifts locks by -1 on this
    					// last pass, while the levels are placed without it.
    					dragOffset = -1;
    				}
    			break;
    			
    			case 2:
    				if(levels.get(imgMoveIndex).getPosition().x < getContentSize().width / 2)
    				{
    					imgPosX = imgPosX + 2;
    				}
    				else if(levels.get(imgMoveIndex).getPosition().x >= getContentSize().width / 2)
    				{
    					dragOffset = -1;
    				}
    			break;
    			
    			default:
    			break;
    			}
	
				for (int i = 0; i < levels.size(); i++) 
	            {
            
	            	if(i >= index)
	            	{
	            		// Locks add dragOffset here while levels do not. During the snap dragOffset
	            		// is 0, so the two match until it flips to -1.
	            		lock.get(i - index).setPosition((levels.get(0).getContentSize().width + 5) * i + imgPosX + dragOffset, s.height / 2);
	            	}
	            	
	            	// Levels are positioned from imgPosX alone, because dragOffset is 0 or -1 here
	            	// and is never a drag offset.
	            	levels.get(i).setPosition((levels.get(0).getContentSize().width + 5) * i + imgPosX, s.height / 2 - 2);
					
	    			scaleValue = levels.get(i).getPosition().x / (getContentSize().width / 2);
	    				
	    			if(scaleValue > 1)
	    			{
	    				levels.get(i).setScale(2 - scaleValue);
	    				
	    				if(i >= index)
	    				{
	    					lock.get(i - index).setScale(2 - scaleValue);
	    				}
	    			}
	    			else
	    			{
	    				levels.get(i).setScale(scaleValue);
	    				
	    				if(i >= index)
	    				{
	    					lock.get(i - index).setScale(scaleValue);
	    				}
	    			}
	            }
            
				// Catches an exact landing on the centre, which the strict comparisons above leave
				// to the next tick.
				if(levels.get(imgMoveIndex).getPosition().x == getContentSize().width / 2)
		    	{
					dragOffset = -1;
		    	}
        	}
    		
		}
	};
	
	/**
	 * Called from onExit after tick is unscheduled. The lock loop uses the same index as
	 * initObjects to reach the lock of each locked level.
	 */
	private void nullObjects()
	{
		// Detaches every child from the layer first, so the per-sprite cleanup below works on
		// nodes that are no longer on screen.
		removeAllChildren(true);
		
		for (int i = 0; i < levels.size(); i++) 
		{
			///set visibility false
			levels.get(i).setVisible(false);
			///remove from child
			levels.get(i).removeAllChildren(true);
			levels.get(i).cleanup();
			
			if(i >= index)
			{
				///remove from child
				lock.get(i - index).removeAllChildren(true);
				lock.get(i - index).cleanup();
			}
		}
		///////////clear array
		levels.clear();
		
		//////////delete background image
		///remove from child
		backGroundImg.removeAllChildren(true);
		backGroundImg.cleanup();
		backGroundImg = null;
		
		///remove from child
		levelSelectionBG.removeAllChildren(true);
		levelSelectionBG.cleanup();
		levelSelectionBG = null;
		
		backImg.removeAllChildren(true);
		backImg.cleanup();
		backImg = null;
		
		play.removeAllChildren(true);
		play.cleanup();
		play = null;
		
		playButton.removeAllChildren(true);
		playButton.cleanup();
		playButton = null;
		
		backButton.removeAllChildren(true);
		backButton.cleanup();
		backButton = null;
		
		///remove from child
		arrow1.removeAllChildren(true);
		arrow1.cleanup();
		arrow1 = null;
		
		arrow2.removeAllChildren(true);
		arrow2.cleanup();
		arrow2 = null;
		
		arrow3.removeAllChildren(true);
		arrow3.cleanup();
		arrow3 = null;
		
		arrow4.removeAllChildren(true);
		arrow4.cleanup();
		arrow4 = null;
		
		// The font's own objects are released last. Drawing text needs another initObjects, which
		// creates a new font.
		font.nullObjects();
	}
}
