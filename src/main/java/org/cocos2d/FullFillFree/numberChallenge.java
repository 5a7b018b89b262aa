/*
 * Builds and runs one level of the number challenge on top of Game, keyed by
 * Global.numberLevelIndex. It uses the same 20-level table, enemy spawning and next-shape hint as
 * the life mode. Its tick ends the level only when lives are spent while percentage is below 75.
 * It then steps gameState through 0, 1 and 2 around FullFill.goToNextScreen and takes totalScore
 * from Global.numberScore.
 */
package org.cocos2d.FullFillFree;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Contact;

import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;

public class numberChallenge extends Game
{
	public void onEnter()
	{
		super.onEnter();
		// This is assigned after the base onEnter, so the base entry code still sees the previous
		// value.
		Global.currentLayer=6;
		
	}
	@Override
	public void initObjects()
	{
		super.initObjects();
		// Unlike the life mode, no case here touches touchEvent. Indices outside 1..20 leave the
		// fields as the base left them. Levels 1 to 3 fix shapeType; from level 4 it comes from
		// the random draw. For example, level 15 gives 12 enemies, 5 shapes and 28 lives.
		switch(Global.numberLevelIndex)
		{
			case 1:
				shape=false;
				shapeType=1;
				noOfEnemies=2;
				noOfShapes=1;
				lifesCount=10;	
				break;
			case 2:
				shape=false;
				shapeType=1;
				noOfEnemies=3;
				noOfShapes=1;
				lifesCount=10;	
				break;
			case 3:
				shape=false;
				shapeType=2;
				noOfEnemies=3;
				noOfShapes=1;
				lifesCount=12;	
				break;
			case 4:
				shape=true;
				noOfEnemies=4;
				noOfShapes=2;
				lifesCount=14;	
				break;
			case 5:
				shape=true;
				noOfEnemies=5;
				noOfShapes=2;
				lifesCount=15;	
				break;
			case 6:
				shape=true;
				noOfEnemies=6;
				noOfShapes=2;
				lifesCount=16;	
				break;
			case 7:
				shape=true;
				noOfEnemies=6;
				noOfShapes=3;
				lifesCount=18;	
				break;
			case 8:
				shape=true;
				noOfEnemies=7;
				noOfShapes=3;
				lifesCount=20;	
				break;
			case 9:
				shape=true;
				noOfEnemies=8;
				noOfShapes=3;
				lifesCount=20;	
				break;
			case 10:
				shape=true;
				noOfEnemies=9;
				noOfShapes=3;
				lifesCount=22;	
				break;
			case 11:
				shape=true;
				noOfEnemies=9;
				noOfShapes=4;
				lifesCount=24;	
				break;
			case 12:
				shape=true;
				noOfEnemies=10;
				noOfShapes=4;
				lifesCount=25;	
				break;
			case 13:
				shape=true;
				noOfEnemies=11;
				noOfShapes=4;
				lifesCount=26;	
				break;
			case 14:
				shape=true;
				noOfEnemies=12;
				noOfShapes=4;
				lifesCount=26;	
				break;
			case 15:
				shape=true;
				noOfEnemies=12;
				noOfShapes=5;
				lifesCount=28;	
				break;
			case 16:
				shape=true;
				noOfEnemies=13;
				noOfShapes=5;
				lifesCount=28;	
				break;
			case 17:
				shape=true;
				noOfEnemies=14;
				noOfShapes=5;
				lifesCount=30;	
				break;
			case 18:
				shape=true;
				noOfEnemies=14;
				noOfShapes=6;
				lifesCount=32;	
				break;
			case 19:
				shape=true;
				noOfEnemies=15;
				noOfShapes=6;
				lifesCount=32;	
				break;
			case 20:
				shape=true;
				noOfEnemies=16;
				noOfShapes=6;
				lifesCount=34;	
				break;
	}
		// Creates noOfEnemies enemies at z-order -3, each also tracked in enemyList; level 20
		// makes 16.
		for(int i=0;i<noOfEnemies;i++)
		{
			enemy newEnemy=new enemy(this);
			addChild(newEnemy,-3);
			enemyList.add(newEnemy);
		}
		
		// The +1 aligns the draw with the switch cases, which start at 1. shapeType follows the
		// drawn value, so the two stay equal.
		if(shape)
		{	
			Nextshape=rnd.nextInt(noOfShapes)+1;
			shapeType=Nextshape;
		}
		else
			Nextshape=shapeType;
		
		// Shows the hint frame plus one sprite at scale 1 and hides the other five at scale 0.
		// Each visible sprite fades in over 2 seconds and out over 2. A value outside 1..6 leaves
		// the sprites as they were.
		switch (Nextshape) {
		case 1:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(1);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(2), CCFadeOut.action(2)));
			nextShapeCircle.runAction(CCSequence.actions(CCFadeIn.action(2), CCFadeOut.action(2)));
			
			break;
		case 2:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(1);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(2), CCFadeOut.action(2)));
			nextShapeSquare.runAction(CCSequence.actions(CCFadeIn.action(2), CCFadeOut.action(2)));
			
			break;
		case 3:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(1);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(2), CCFadeOut.action(2)));
			nextShapeTriangle.runAction(CCSequence.actions(CCFadeIn.action(2), CCFadeOut.action(2)));
			
			break;
		case 4:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(1);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(2), CCFadeOut.action(2)));
			nextShapePlus.runAction(CCSequence.actions(CCFadeIn.action(2), CCFadeOut.action(2)));
			
			break;
		case 5:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(1);
			nextShapeHexagonal.setScale(0);
			
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(2), CCFadeOut.action(2)));
			nextShapeStar.runAction(CCSequence.actions(CCFadeIn.action(2), CCFadeOut.action(2)));
			
			break;
		case 6:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(1);
			
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(2), CCFadeOut.action(2)));
			nextShapeHexagonal.runAction(CCSequence.actions(CCFadeIn.action(2), CCFadeOut.action(2)));
			
			break;
		default:

			break;
		}
	}

	public void onExit()
	{
		super.onExit();
	}
	
	@Override
	public synchronized void tick(float dt)
	{
		super.tick(dt);
		// This adds frame seconds, so 60 frames of about 0.0167 s each total about 1 second.
		time+=dt;
		
		// Both conditions must hold: with lives at 0 but percentage at 75 or more, this check does
		// not end the level. levelCompleteIndex is set again on every qualifying tick.
		if(lifesCount <= 0 && percentage<75)
		{
			FullFill.levelCompleteIndex=1;
			
			if(FullFill.goToNextScreen==0 && gameState==0)
			{
				// The raised flag stops this block from repeating. stopAllActions drops any
				// running effect actions before the 0.5 s fade-in and 0.5 s fade-out.
				FullFill.goToNextScreen=1;
				levelCompleteEffect.setScale(1);
				levelCompleteEffect.stopAllActions();
				levelCompleteEffect.runAction(CCSequence.actions(CCFadeIn.action(0.5f), CCFadeOut.action(0.5f)));
				
				totalScore = Global.numberScore;
				gameState=1 ;
				
			}
			
			// This waits until other code clears goToNextScreen. In the tick that ran the block
			// above, the flag is 1, so this cannot fire then.
			if(FullFill.goToNextScreen==0 && gameState==1)
			{				
				gameState=2;
			}
		}
		
	}

	/**
	 * The remaining overrides, including nullObjects, only delegate to Game without changes.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		return super.ccTouchesBegan(event);
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		
		return super.ccTouchesMoved(event);
	}
	@Override
	public void nullObjects()
	{
		super.nullObjects();
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		return super.ccTouchesEnded(event);
	}
	@Override
	public void beginContact(Contact contact) {
		
		super.beginContact(contact);
		
	}
	@Override
	public void endContact(Contact contact) {
		
		super.endContact(contact);
	}
}
