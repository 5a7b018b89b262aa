/*
 * Builds and runs one level of a challenge mode on top of Game. initObjects takes the level number
 * from Global.lifeLevelIndex, sets enemy, shape and life counts from a 20-level table, spawns the
 * enemies and flashes a next-shape hint. tick then watches for the end condition and steps
 * gameState from 0 to 1 to 2, coordinating with FullFill.goToNextScreen.
 */
package org.cocos2d.FullFillFree;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Contact;

import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;

public class lifeChallenge extends Game
{
	public void onEnter()
	{
		super.onEnter();
		// This is set after the base onEnter, so the base still sees the previous value during
		// entry.
		Global.currentLayer=6;
	}
	@Override
	public void initObjects()
	{
		// The base runs first, so the level values below override anything it puts in the same
		// fields.
		super.initObjects();
		
		// An index outside 1..20 matches no case and leaves these fields unchanged. Each case
		// resets touchEvent, which tick compares with 4. Levels 1 to 3 fix shapeType; later levels
		// set shape to true and leave shapeType to the random draw below. For example, level 10
		// gives 9 enemies, 3 shapes and 22 lives.
		switch(Global.lifeLevelIndex)
		{
			case 1:
				touchEvent=0;
				shape=false;
				shapeType=1;
				noOfEnemies=2;
				noOfShapes=1;
				lifesCount=10;
				break;
			case 2:
				touchEvent=0;
				shape=false;
				shapeType=1;
				noOfEnemies=3;
				noOfShapes=1;
				lifesCount=10;
				break;
			case 3:
				touchEvent=0;
				shape=false;
				shapeType=2;
				noOfEnemies=3;
				noOfShapes=1;
				lifesCount=12;
				break;
			case 4:
				touchEvent=0;
				shape=true;
				noOfEnemies=4;
				noOfShapes=2;
				lifesCount=14;
				break;
			case 5:
				touchEvent=0;
				shape=true;
				noOfEnemies=5;
				noOfShapes=2;
				lifesCount=15;
				break;
			case 6:
				touchEvent=0;
				shape=true;
				noOfEnemies=6;
				noOfShapes=2;
				lifesCount=16;
				break;
			case 7:
				touchEvent=0;
				shape=true;
				noOfEnemies=6;
				noOfShapes=3;
				lifesCount=18;
				break;
			case 8:
				touchEvent=0;
				shape=true;
				noOfEnemies=7;
				noOfShapes=3;
				lifesCount=20;
				break;
			case 9:
				touchEvent=0;
				shape=true;
				noOfEnemies=8;
				noOfShapes=3;
				lifesCount=20;
				break;
			case 10:
				touchEvent=0;
				shape=true;
				noOfEnemies=9;
				noOfShapes=3;
				lifesCount=22;
				break;
			case 11:
				touchEvent=0;
				shape=true;
				noOfEnemies=9;
				noOfShapes=4;
				lifesCount=24;
				break;
			case 12:
				touchEvent=0;
				shape=true;
				noOfEnemies=10;
				noOfShapes=4;
				lifesCount=25;
				break;
			case 13:
				touchEvent=0;
				shape=true;
				noOfEnemies=11;
				noOfShapes=4;
				lifesCount=26;
				break;
			case 14:
				touchEvent=0;
				shape=true;
				noOfEnemies=12;
				noOfShapes=4;
				lifesCount=26;
				break;
			case 15:
				touchEvent=0;
				shape=true;
				noOfEnemies=12;
				noOfShapes=5;
				lifesCount=28;
				break;
			case 16:
				touchEvent=0;
				shape=true;
				noOfEnemies=13;
				noOfShapes=5;
				lifesCount=28;
				break;
			case 17:
				touchEvent=0;
				shape=true;
				noOfEnemies=14;
				noOfShapes=5;
				lifesCount=30;
				break;
			case 18:
				touchEvent=0;
				shape=true;
				noOfEnemies=14;
				noOfShapes=6;
				lifesCount=32;
				break;
			case 19:
				touchEvent=0;
				shape=true;
				noOfEnemies=15;
				noOfShapes=6;
				lifesCount=32;
				break;
			case 20:
				touchEvent=0;
				shape=true;
				noOfEnemies=16;
				noOfShapes=6;
				lifesCount=34;
				break;
	}

		// Each enemy is added at z-order -3 and kept in enemyList; a count of 0 creates none.
		for(int i=0;i<noOfEnemies;i++)
		{
			enemy newEnemy=new enemy(this);
			addChild(newEnemy,-3);
			enemyList.add(newEnemy);
		}
		
		// The draw adds 1 so it lines up with the switch cases, which are numbered from 1, and
		// shapeType is kept equal to the drawn value. Without random shapes, the table's fixed
		// shapeType is shown.
		if(shape)
		{	
			Nextshape=rnd.nextInt(noOfShapes)+1;
			shapeType=Nextshape;
		}
		else
			Nextshape=shapeType;
		
		// Only the hint frame and the matching sprite get scale 1; the other five get 0. Both
		// visible sprites fade in for 2 seconds and out for 2, about 4 seconds in all. An
		// unmatched value changes nothing.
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
		// This accumulates elapsed seconds; for example, three frames of 0.016 add 0.048.
		time+=dt;
		
		// The level ends when lives are at or below zero, or when touchEvent equals exactly 4.
		// levelCompleteIndex is rewritten on every tick while this holds.
		if(lifesCount <= 0 || touchEvent == 4)
		{
			FullFill.levelCompleteIndex=1;
			
			if(FullFill.goToNextScreen==0 && gameState==0)
			{
				// Setting the flag to 1 keeps this branch from repeating. stopAllActions clears
				// earlier actions on the effect before its 1-second flash.
				FullFill.goToNextScreen=1;
				
				levelCompleteEffect.setScale(1);
				levelCompleteEffect.stopAllActions();
				levelCompleteEffect.runAction(CCSequence.actions(CCFadeIn.action(0.5f), CCFadeOut.action(0.5f)));
				
				totalScore = Global.lifeScore;
				gameState=1 ;
				
			}
			
			// This is reached only once code outside this class sets goToNextScreen back to 0. It
			// cannot fire in the same tick as the block above, which has just set the flag to 1.
			if(FullFill.goToNextScreen==0 && gameState==1)
			{
				gameState=2;
				
			}
		}
		
	}

	/**
	 * This override and the touch and contact overrides below only pass through to Game.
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
