/*
 * Sets up and runs a timed level on top of Game. initObjects reads Global.timeLevelIndex to choose
 * a countdown, an enemy count, a shape pool and a life count, spawns the enemies, then picks the
 * first target shape and flashes its preview. Each tick advances time, advances timeChallengeTime
 * only while FullFill.levelCompleteIndex is 0, and shows the whole seconds left in timeCountLabel.
 * When the countdown ends or lifesCount runs out, tick sets levelCompleteIndex to 1, which freezes
 * the countdown, and moves gameState from 0 to 1 and later to 2, coordinating through
 * FullFill.goToNextScreen. The touch and contact overrides pass straight to Game.
 */
package org.cocos2d.FullFillFree;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Contact;

import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;

public class TimeChallenge extends Game
{
	public TimeChallenge()
	{	
	}

	@Override
	public void onEnter() 
	{
		super.onEnter();
		
		// Records this screen as layer 6 in the shared Global state, in the same way about records
		// itself as 4.
		Global.currentLayer = 6;
	}

	/**
	 * Game's setup runs first; the level settings below then overwrite the inherited fields before
	 * enemyList and the preview sprites are used.
	 */
	public void initObjects()
	{
		super.initObjects();
		
		// Each case resets both timers to 0 and sets the level's numbers. Example: level 4 at 30
		// FPS or more gives a 29 second countdown, 4 enemies, a target drawn from shapes 1 to 2,
		// and 14 lives. An index outside 1 to 20 matches no case and leaves the inherited values
		// in place.
		switch(Global.timeLevelIndex)
		{
		case 1:
			time = 0;
			timeChallengeTime = 0;

			// In every level, running below 30 FPS gives a countdown exactly 25 seconds longer,
			// for example 45 instead of 20 on level 1.
			if(Global.FPSValue < 30)
			{
				timeCountDown = 45f;
			}
			else
			{
				timeCountDown = 20;
			}
			// With shape false the target is fixed. Levels 1 and 2 use shapeType 1 and level 3
			// uses shapeType 2, and both are copied into Nextshape below.
			shape = false;
			shapeType = 1;
			noOfEnemies = 2;
			noOfShapes = 1;
			lifesCount = 10;
			break;

		case 2:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 50f;
			}
			else
			{
				timeCountDown = 25;
			}
			shape = false;
			shapeType = 1;
			noOfEnemies = 3;
			noOfShapes = 1;
			lifesCount = 10;
			break;

		case 3:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 53f;
			}
			else
			{
				timeCountDown = 28;
			}
			shape = false;
			shapeType = 2;
			noOfEnemies = 3;
			noOfShapes = 1;
			lifesCount = 12;
			break;

		case 4:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 54f;
			}
			else
			{
				timeCountDown = 29;
			}
			// With shape true, shapeType is not set here; it is replaced by the random pick below.
			shape = true;
			noOfEnemies = 4;
			noOfShapes = 2;
			lifesCount = 14;
			break;

		case 5:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 54f;
			}
			else
			{
				timeCountDown = 29;
			}
			shape = true;
			noOfEnemies = 5;
			noOfShapes = 2;
			lifesCount = 15;
			break;

		case 6:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 55;
			}
			else
			{
				timeCountDown = 30;
			}
			shape = true;
			noOfEnemies = 6;
			noOfShapes = 2;
			lifesCount = 16;
			break;

		case 7:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 55f;
			}
			else
			{
				timeCountDown = 30;
			}
			shape = true;
			noOfEnemies = 6;
			noOfShapes = 3;
			lifesCount = 18;
			break;

		case 8:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 56f;
			}
			else
			{
				timeCountDown = 31;
			}
			shape = true;
			noOfEnemies = 7;
			noOfShapes = 3;
			lifesCount = 20;
			break;

		case 9:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 56f;
			}
			else
			{
				timeCountDown = 31;
			}
			shape = true;
			noOfEnemies = 8;
			noOfShapes = 3;
			lifesCount = 20;
			break;

		case 10:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 58f;
			}
			else
			{
				timeCountDown = 33;
			}
			shape = true;
			noOfEnemies = 9;
			noOfShapes = 3;
			lifesCount = 22;
			break;

		case 11:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 58f;
			}
			else
			{
				timeCountDown = 33;
			}
			shape = true;
			noOfEnemies = 9;
			noOfShapes = 4;
			lifesCount = 24;
			break;

		case 12:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 60f;
			}
			else
			{
				timeCountDown = 35;
			}
			shape = true;
			noOfEnemies = 10;
			noOfShapes = 4;
			lifesCount = 25;
			break;

		case 13:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 60f;
			}
			else
			{
				timeCountDown = 35;
			}
			shape = true;
			noOfEnemies = 11;
			noOfShapes = 4;
			lifesCount = 26;
			break;

		case 14:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 60f;
			}
			else
			{
				timeCountDown = 35;
			}
			shape = true;
			noOfEnemies = 12;
			noOfShapes = 4;
			lifesCount = 26;
			break;

		case 15:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 62f;
			}
			else
			{
				timeCountDown = 37;
			}
			shape = true;
			noOfEnemies = 12;
			noOfShapes = 5;
			lifesCount = 28;
			break;

		case 16:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 62f;
			}
			else
			{
				timeCountDown = 37;
			}
			shape = true;
			noOfEnemies = 13;
			noOfShapes = 5;
			lifesCount = 28;
			break;

		case 17:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 64f;
			}
			else
			{
				timeCountDown = 39;
			}
			shape = true;
			noOfEnemies = 14;
			noOfShapes = 5;
			lifesCount = 30;
			break;

		case 18:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 65f;
			}
			else
			{
				timeCountDown = 40;
			}
			shape = true;
			noOfEnemies = 14;
			noOfShapes = 6;
			lifesCount = 32;
			break;

		case 19:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 65f;
			}
			else
			{
				timeCountDown = 40;
			}
			shape = true;
			noOfEnemies = 15;
			noOfShapes = 6;
			lifesCount = 32;
			break;

		case 20:
			time = 0;
			timeChallengeTime = 0;

			if(Global.FPSValue < 30)
			{
				timeCountDown = 67;
			}
			else
			{
				timeCountDown = 42;
			}
			shape = true;
			noOfEnemies = 16;
			noOfShapes = 6;
			lifesCount = 34;
			break;
		}

		// Creates noOfEnemies enemies, each added at z-order -3 and tracked in enemyList.
		for(int i = 0; i < noOfEnemies; i++)
		{
			enemy Enemy = new enemy(this);
			addChild(Enemy, -3);
			enemyList.add(Enemy);
		}

		if(shape == true)
		{
			// nextInt(noOfShapes)+1 yields 1 to noOfShapes. For example, level 15 with 5 shapes
			// yields 1 to 5, and the largest pool, 6, stays within the cases below.
			Nextshape = rnd.nextInt(noOfShapes) +1;
			shapeType = Nextshape;
		}
		else
		{
			Nextshape = shapeType;
		}

		// Each case shows nextShapeImg together with the one preview sprite matching Nextshape at
		// scale 1 and hides the other five at scale 0. Both visible sprites then fade in over 2
		// seconds and out over 2 seconds, 4 seconds in all. A value outside 1 to 6 leaves the
		// preview as it was.
		switch(Nextshape)
		{
		case 1:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(1);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(2),CCFadeOut.action(2)));
			nextShapeCircle.runAction(CCSequence.actions(CCFadeIn.action(2),CCFadeOut.action(2)));
			break;

		case 2:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(1);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(2),CCFadeOut.action(2)));
			nextShapeSquare.runAction(CCSequence.actions(CCFadeIn.action(2),CCFadeOut.action(2)));
			break;

		case 3:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(1);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(2),CCFadeOut.action(2)));
			nextShapeTriangle.runAction(CCSequence.actions(CCFadeIn.action(2),CCFadeOut.action(2)));
			break;

		case 4:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(1);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(2),CCFadeOut.action(2)));
			nextShapePlus.runAction(CCSequence.actions(CCFadeIn.action(2),CCFadeOut.action(2)));
			break;

		case 5:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(1);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(2),CCFadeOut.action(2)));
			nextShapeStar.runAction(CCSequence.actions(CCFadeIn.action(2),CCFadeOut.action(2)));
			break;

		case 6:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(1);
			nextShapeImg.runAction(CCSequence.actions(CCFadeIn.action(2),CCFadeOut.action(2)));
			nextShapeHexagonal.runAction(CCSequence.actions(CCFadeIn.action(2),CCFadeOut.action(2)));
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
		time += dt;

		// Once levelCompleteIndex is 1, timeChallengeTime stops growing, so the shown countdown
		// freezes while time keeps counting.
		if(FullFill.levelCompleteIndex == 0)
		{
			timeChallengeTime += dt;
		}

		// The int cast truncates toward zero. For example, a 20 second countdown with 3.7 seconds
		// elapsed leaves 16.3, shown as 16. Remaining values from -0.99 up to 0.99 all show 0.
		if((int)(timeCountDown - timeChallengeTime) >= 0)
		{
			timeCountLabel.setString(""+(int)(timeCountDown - timeChallengeTime));
		}

		// Because of the truncation the level ends as soon as less than one second remains; for
		// example, 0.9 seconds truncates to 0.
		if((int)(timeCountDown - timeChallengeTime) <= 0 || lifesCount <= 0)
		{
			FullFill.levelCompleteIndex = 1;
			// The first tick that ends the level finds goToNextScreen at 0 and gameState at 0,
			// plays the half-second flash, copies Global.timeScore into totalScore and sets
			// gameState to 1. Setting goToNextScreen to 1 keeps this block from running again.
			if(FullFill.goToNextScreen == 0 && gameState == 0)
			{
				FullFill.goToNextScreen = 1;
				levelCompleteEffect.setScale(1);
				levelCompleteEffect.stopAllActions();
				levelCompleteEffect.runAction(CCSequence.actions(CCFadeIn.action(0.5f),CCFadeOut.action(0.5f)));
				totalScore = Global.timeScore;
				gameState = 1;
			}

			// This can only happen in a later tick, once goToNextScreen reads 0 again, because the
			// block above has just set it to 1.
			if(FullFill.goToNextScreen == 0 && gameState == 1)
			{
				gameState = 2;
			}
		}
	}

	public boolean ccTouchesBegan(MotionEvent event) 
	{
		return super.ccTouchesBegan(event);
	}

	public boolean ccTouchesMoved(MotionEvent event) 
	{
		return super.ccTouchesMoved(event);
	}

	public boolean ccTouchesEnded(MotionEvent event) 
	{
		return super.ccTouchesEnded(event);		
	}

	public void beginContact(Contact contact)
	{
		super.beginContact(contact);
	}

	public void endContact(Contact contact)
	{
		super.endContact(contact);
	}
}
