/*
 * Runs one level of the shape challenge on top of Game. initObjects reads Global.shapeLevelIndex
 * to pick a target size (shapeLengthLimit), a shape type from 1 to 6 and an enemy count, then
 * creates that many enemies and the single sprite for the chosen shape, scaled so its height
 * equals shapeLengthLimit. Each tick completes the level once shapeLength reaches shapeLengthLimit
 * and starts the failure sequence when lifesCount drops to zero. While FullFill.levelCompleteIndex
 * is 0, each tick also clamps the shape sprite inside the play margins. nullObjects frees the
 * sprites initObjects created, so it relies on initObjects having run with the same shapeType.
 */
package org.cocos2d.FullFillFree;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Contact;

import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;

public class shapeChallenge extends Game{

	/**
	 * Loaded in initObjects for every level but never added to the layer; levels 12 and 18 only
	 * read its content height, and nullObjects releases it.
	 */
	private CCSprite hexagonalImg = null;
	/**
	 * Only the sprite matching shapeType is created in initObjects; the other five stay null, so
	 * displayShape and nullObjects touch only that one.
	 */
	private CCSprite circleShape = null;
	private CCSprite squareShape = null;
	private CCSprite triangleShape = null;
	private CCSprite plusShape = null;
	private CCSprite starShape = null;
	private CCSprite hexagonalShape = null;
	/**
	 * Vertical extent of the triangle that displayShape uses to clamp shapeY; for shapeType 3 the
	 * per-level value is replaced by one derived from the scaled sprite width.
	 */
	private float triangleShapeHeight;
	
	public void onEnter()
	{
		super.onEnter();
		// Records 6 in Global.currentLayer after the base class has finished entering.
		Global.currentLayer = 6;
	}
	public void initObjects1(){

		super.initObjects1();
		
	}
	public void initObjects()
	{
		super.initObjects();
		
		// Adding images to layer
		hexagonalImg = CCSprite.sprite(Global.portView+ "/shapes/hexagonalImg.png");
		
		// Level settings
		switch (Global.shapeLevelIndex) {
		// Each level fixes shapeLengthLimit as a fraction of the background's scaled height h
		// (scaleY times content height), plus a shape type, an enemy count and one life; with h =
		// 800, level 1 gives (int)(600 + 133.3) = 733. An index outside 1 to 20 matches no case
		// and leaves these fields as they were.
		case 1:
			shapeLength = 0;
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4 + backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/6);
			// 1.732 × 0.5 approximates √3/2, the height of an equilateral triangle per unit of
			// side, so a limit of 733 gives about 634.8.
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 1;
			noOfEnemies = 2;
			noOfShapes = 1;
			lifesCount = 1;
			break;
			
		case 2:
			shapeLength = 0;
			// Level 2 adds h/8 instead of h/6: 600 + 100 = 700 for h = 800; levels 3 to 7 add
			// h/12, giving 666.
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4 + backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/8);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 2;
			noOfEnemies = 3;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 3:
			shapeLength = 0;
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4 + backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/12);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 3;
			noOfEnemies = 3;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 4:
			shapeLength = 0;
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4 + backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/12);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 4;
			noOfEnemies = 4;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 5:
			shapeLength = 0;
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4 + backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/12);
			shape = false;
			shapeType = 5;
			noOfEnemies = 5;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 6:
			shapeLength = 0;
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4 + backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/12);
			shape = false;
			shapeType = 6;
			noOfEnemies = 6;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 7:
			shapeLength = 0;
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4 + backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/12);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 1;
			noOfEnemies = 6;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 8:
			shapeLength = 0;
			// From level 8 to 13 the extra term is dropped, so the limit is three quarters of h
			// alone, 600 for h = 800.
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 2;
			noOfEnemies = 7;
			noOfShapes = 1;
			lifesCount = 1;
			break;
			
		case 9:
			shapeLength = 0;
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 3;
			noOfEnemies = 8;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 10:
			shapeLength = 0;
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 4;
			noOfEnemies = 9;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 11:
			shapeLength = 0;
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4);
			// Levels 11 and 17 store the same √3/2 product in the inherited starShapeHeight rather
			// than in triangleShapeHeight.
			starShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 5;
			noOfEnemies = 9;
			noOfShapes =1;
			lifesCount = 1;
			break;
		case 12:
			shapeLength = 0;
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4);
			// For shapeType 6 this value is overwritten once the hexagon sprite is created below,
			// by the sprite's scaled height.
			hexagonalShapeHeight = hexagonalImg.getContentSize().height*.3f;
			shape = false;
			shapeType = 6;
			noOfEnemies = 10;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 13:
			shapeLength = 0;
			shapeLengthLimit = (int) (3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 1;
			noOfEnemies = 11;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 14:
			shapeLength = 0;
			// Levels 14 and 15 subtract h/10 instead of adding: with h = 800, 600 − 80 = 520.
			shapeLengthLimit = (int) ( 3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4 -backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/10);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 2;
			noOfEnemies = 12;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 15:
			shapeLength = 0;
			shapeLengthLimit =(int) ( 3*backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/4 -backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/10);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 3;
			noOfEnemies = 12;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 16:
			shapeLength = 0;
			// Levels 16 to 18 use h/2 + h/5, which is 400 + 160 = 560 for h = 800; levels 19 and
			// 20 shrink the added term to h/6 and h/12.
			shapeLengthLimit = (int) ( backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/2  + backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/5);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 4;
			noOfEnemies = 13;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 17:
			shapeLength = 0;
			shapeLengthLimit = (int) ( backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/2  + backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/5);
			starShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 5;
			noOfEnemies = 14;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 18:
			shapeLength = 0;
			shapeLengthLimit = (int) ( backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/2  + backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/5);
			hexagonalShapeHeight = hexagonalImg.getContentSize().height*.2f;
			shape = false;
			shapeType = 6;
			noOfEnemies = 14;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 19:
			shapeLength = 0;
			shapeLengthLimit = (int) ( backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/2  + backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/6);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 1;
			noOfEnemies = 15;
			noOfShapes = 1;
			lifesCount = 1;
			break;
		case 20:
			shapeLength = 0;
			shapeLengthLimit = (int) ( backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/2  + backGroundImg2.getScaleY()*backGroundImg2.getContentSize().height/12);
			triangleShapeHeight = shapeLengthLimit*1.732f*.5f;
			shape = false;
			shapeType = 2;
			noOfEnemies = 16;
			noOfShapes = 1;
			lifesCount = 1;
			break;}
		// ///////////enemies///////
		for(int i = 0 ; i < noOfEnemies; i++)
		{
			// Each enemy is built with this layer, added at z-order -3, above the shape sprite at
			// -4, and kept in enemyList.
			enemy enemy1 = new enemy(this);
			addChild(enemy1,-3);
			enemyList.add(enemy1);
		}
		Nextshape = 0;
		
		// Current shape
		switch(shapeType)
		{
		// The scale is shapeLengthLimit divided by the texture height, so the drawn height equals
		// the limit: a 400-pixel-high image with a limit of 733 gets a scale of about 1.83.
		case 1:
			circleShape = CCSprite.sprite(Global.portView+ "/shapes/circleShape.png");
			addChild(circleShape,-4);
			circleShape.setPosition(s.width/2,s.height/2);
			circleShape.setScale(shapeLengthLimit/circleShape.getContentSize().height);
			break;
		case 2:
			squareShape = CCSprite.sprite(Global.portView+ "/shapes/squareShape.png");
			addChild(squareShape,-4);
			squareShape.setPosition(s.width/2,s.height/2);
			squareShape.setScale(shapeLengthLimit/squareShape.getContentSize().height);
			break;
		case 3:
			triangleShape = CCSprite.sprite(Global.portView+ "/shapes/triangleShape.png");
			addChild(triangleShape,-4);
			triangleShape.setPosition(s.width/2,s.height/2);
			triangleShape.setScale(shapeLengthLimit/triangleShape.getContentSize().height);
			// The triangle's vertical extent is recomputed from its scaled width as width × scale
			// × √3/2, replacing the per-level value.
			triangleShapeHeight = triangleShape.getScale()*triangleShape.getContentSize().width*1.732f*.5f;
			break;
		case 4:
			plusShape = CCSprite.sprite(Global.portView+ "/shapes/plusShape.png");
			addChild(plusShape,-4);
			plusShape.setPosition(s.width/2,s.height/2);
			plusShape.setScale(shapeLengthLimit/plusShape.getContentSize().height);

			break;
		case 5:
			starShape = CCSprite.sprite(Global.portView+ "/shapes/starShape.png");
			addChild(starShape,-4);
			starShape.setPosition(s.width/2,s.height/2);
			starShape.setScale(shapeLengthLimit/starShape.getContentSize().height);
			break;
		case 6:
			hexagonalShape = CCSprite.sprite(Global.portView+ "/shapes/hexagonalShape.png");
			addChild(hexagonalShape,-4);
			hexagonalShape.setPosition(s.width/2,s.height/2);
			hexagonalShape.setScale(shapeLengthLimit/hexagonalShape.getContentSize().height);
			// Since the scale is limit divided by height, this product equals shapeLengthLimit,
			// replacing any per-level hexagon height.
			hexagonalShapeHeight = hexagonalShape.getScale()* hexagonalShape.getContentSize().height;
			break;}
			// Next shape previews are hidden in this mode
			nextShapeImg.setScale(0);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);

			
	}
	public void onExit()
	{
		super.onExit();
	}

	@Override
	public synchronized void tick(float dt) {

		super.tick(dt);
		
		// time accumulates the frame deltas passed to this layer.
		time+=dt;
		
		// Reaching the target length wins the level, and this test runs first, so it takes
		// priority over a lost last life in the same tick.
		if(shapeLength >= shapeLengthLimit)
		{
			levelCompleted();
		}
		else if(lifesCount <= 0)
		{
			// Once lives are gone, levelCompleteIndex is set to 1 on every tick, which also stops
			// displayShape below from moving the shape.
			FullFill.levelCompleteIndex = 1;
			// This block runs once: setting goToNextScreen to 1 blocks re-entry, the effect fades
			// in and out over one second in total, the score is copied from Global.shapeScore and
			// gameState moves to 1.
			if(FullFill.goToNextScreen == 0 && gameState == 0)
			{
				FullFill.goToNextScreen = 1;
				levelCompleteEffect.setScale(1);
				levelCompleteEffect.stopAllActions();
				levelCompleteEffect.runAction(CCSequence.actions(CCFadeIn.action(.5f),CCFadeOut.action(.5f)));
				totalScore = Global.shapeScore;
				gameState = 1;
			}	
			// It cannot pass in the same tick as the block above, since that block set
			// goToNextScreen to 1; gameState reaches 2 only after goToNextScreen is 0 again while
			// gameState is still 1.
			if(FullFill.goToNextScreen == 0 && gameState == 1){
			gameState = 2;
	        }
		}
		if(FullFill.levelCompleteIndex == 0)
			displayShape();
		
	}

	// Keeps the current shape inside the play area
	private void displayShape() {
		// Each case limits shapeX and shapeY so that half the shape's extent stays inside
		// leftLimit, rightLimit, lowerLimit and upperLimit of the screen size s, and the += and -=
		// forms put the coordinate exactly on the bound. With s.width 480, rightLimit 20 and a
		// half-width of 100, the right bound is 360, so shapeX 400 becomes 400 − (100 − 60) = 360.
		switch (shapeType) {
		case 1:
			if (shapeX < (shapeLengthLimit / 2 + leftLimit))
				shapeX += shapeLengthLimit / 2 + leftLimit - shapeX;
			else if (shapeX > s.width - rightLimit - shapeLengthLimit / 2)
				shapeX -= (shapeLengthLimit / 2)
						- (s.width - rightLimit - shapeX);
			// Here the upper test uses s.height, but the correction uses the layer's own content
			// height, so the snapped y is getContentSize().height − upperLimit − half the limit.
			if (shapeY < (shapeLengthLimit / 2 + lowerLimit))
				shapeY += shapeLengthLimit / 2 + lowerLimit - shapeY;
			else if (shapeY > s.height - upperLimit - shapeLengthLimit / 2)
				shapeY -= (shapeLengthLimit / 2)
						- (getContentSize().height - upperLimit - shapeY);
			circleShape.setPosition(shapeX, shapeY);
			break;

		case 2:
			if (shapeX < (shapeLengthLimit / 2 + leftLimit))
				shapeX += shapeLengthLimit / 2 + leftLimit - shapeX;
			else if (shapeX > (s.width - rightLimit - shapeLengthLimit / 2))
				shapeX -= (shapeLengthLimit / 2)
						- (s.width - rightLimit - shapeX);
			if (shapeY < (shapeLengthLimit / 2 + lowerLimit))
				shapeY += shapeLengthLimit / 2 + lowerLimit - shapeY;
			else if (shapeY > s.height - upperLimit - shapeLengthLimit / 2)
				shapeY -= (shapeLengthLimit / 2)
						- (s.height - upperLimit - shapeY);
			squareShape.setPosition(shapeX, shapeY);
			break;

		case 3:
			// The triangle's horizontal half-extent comes from its scaled sprite width, while its
			// vertical half-extent is triangleShapeHeight / 2.
			if (shapeX < ((triangleShape.getScale() * triangleShape
					.getContentSize().width)/2) + leftLimit)
				shapeX += ((triangleShape.getScale() * triangleShape
						.getContentSize().width)/2) + leftLimit - shapeX;
			else if (shapeX > (s.width - rightLimit - ((triangleShape.getScale()
					* triangleShape.getContentSize().width)/2)))
				shapeX -= ((triangleShape.getScale() * triangleShape.getContentSize().width)/2)
						- (s.width - rightLimit - shapeX);
			if (shapeY < (triangleShapeHeight / 2 + lowerLimit))
				shapeY += triangleShapeHeight / 2 + lowerLimit - shapeY;
			else if (shapeY > s.height - upperLimit - triangleShapeHeight / 2)
				shapeY -= (triangleShapeHeight / 2)
						- (s.height - upperLimit - shapeY);
			triangleShape.setPosition(shapeX, shapeY);
			break;

		case 4:
			if (shapeX < ((shapeLengthLimit) / 2 + leftLimit))
				shapeX += (shapeLengthLimit) / 2 + leftLimit - shapeX;
			else if (shapeX > s.width - rightLimit - (shapeLengthLimit) / 2)
				shapeX -= ((shapeLengthLimit) / 2)
						- (s.width - rightLimit - shapeX);
			if (shapeY < ((shapeLengthLimit) / 2 + lowerLimit))
				shapeY += (shapeLengthLimit) / 2 + lowerLimit - shapeY;
			else if (shapeY > s.height - upperLimit - (shapeLengthLimit) / 2)
				shapeY -= ((shapeLengthLimit) / 2)
						- (s.height - upperLimit - shapeY);
			plusShape.setPosition(shapeX, shapeY);
			break;
		case 5:
			if (shapeX < ((shapeLengthLimit) / 2 + leftLimit))
				shapeX += (shapeLengthLimit) / 2 + leftLimit - shapeX;
			else if (shapeX > s.width - rightLimit - (shapeLengthLimit) / 2)
				shapeX -= ((shapeLengthLimit) / 2)
						- (s.width - rightLimit - shapeX);
			if (shapeY < ((shapeLengthLimit) / 2 + lowerLimit))
				shapeY += (shapeLengthLimit) / 2 + lowerLimit - shapeY;
			else if (shapeY > s.height - upperLimit - (shapeLengthLimit) / 2)
				shapeY -= ((shapeLengthLimit) / 2)
						- (s.height - upperLimit - shapeY);
			starShape.setPosition(shapeX, shapeY);
			break;
		// The hexagon is bounded horizontally by half of shapeLengthLimit and vertically by half
		// of hexagonalShapeHeight.
		case 6:
			if (shapeX < ((shapeLengthLimit) / 2 + leftLimit))
				shapeX += (shapeLengthLimit) / 2 + leftLimit - shapeX;
			else if (shapeX > s.width - rightLimit - (shapeLengthLimit) / 2)
				shapeX -= ((shapeLengthLimit) / 2)
						- (s.width - rightLimit - shapeX);
			if (shapeY < (hexagonalShapeHeight / 2 + lowerLimit))
				shapeY += hexagonalShapeHeight / 2 + lowerLimit - shapeY;
			else if (shapeY > s.height - upperLimit - hexagonalShapeHeight / 2)
				shapeY -= (hexagonalShapeHeight / 2)
						- (s.height - upperLimit - shapeY);
			hexagonalShape.setPosition(shapeX, shapeY);
			break;
		}
	}
	/**
	 * The touch and contact handlers add nothing in this mode and pass every event on to Game.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {

		return super.ccTouchesBegan(event);
	}
	
	public boolean ccTouchesMoved(MotionEvent event) {
		return super.ccTouchesMoved(event);
	}

	public boolean ccTouchesEnded(MotionEvent event) {
	return super.ccTouchesEnded(event);
	}

	public void beginContact(Contact contact) {	
		super.beginContact(contact);
	}

	public void endContact(Contact contact) {
		super.endContact(contact);
	}
	
	public void nullObjects()
	{
		// This must follow initObjects, since hexagonalImg and the sprite for the current
		// shapeType are dereferenced here without null checks.
		super.nullObjects();
		
		hexagonalImg.removeAllChildren(true);
		hexagonalImg.cleanup();
		hexagonalImg = null;
		// Only the sprite created for shapeType is released, so shapeType must still hold the
		// value it had when initObjects ran.
		switch(shapeType)
		{
		case 1:	
			circleShape.removeAllChildren(true);
			circleShape.cleanup();
			circleShape = null;
			break;
		case 2:
			squareShape.removeAllChildren(true);
			squareShape.cleanup();
			squareShape = null;
			break;
		case 3:
			triangleShape.removeAllChildren(true);
			triangleShape.cleanup();
			triangleShape = null;
			break;
		case 4:
			plusShape.removeAllChildren(true);
			plusShape.cleanup();
			plusShape = null;
			break;
		case 5:
			starShape.removeAllChildren(true);
			starShape.cleanup();
			starShape = null;
			break;
		case 6:
			hexagonalShape.removeAllChildren(true);
			hexagonalShape.cleanup();
			hexagonalShape = null;
			break;
		}
		}
}
