/*
 * Builds one animated enemy: a sprite cut from a sheet sized for the screen, placed at a random
 * spot inside the game's limits, plus a Box2D circle body in the Game's world pushed in a random
 * direction. All of this runs in the constructor, so game's limits, PTM_RATIO and bxWorld must be
 * ready first. The body carries the sprite as user data, so code holding the body can reach its
 * sprite.
 */
package org.cocos2d.FullFillFree;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class enemy extends CCLayer
{
	public CCSpriteSheet enemySpriteSheet = null;
	public CCSprite enemySprite = null;
	public Body enemyBody = null;
	public FixtureDef enemyFixture = null;
	public BodyDef enemyBodyDef = null;
	public CircleShape enemyShape = null;
	public Game game;
	float enemyPosX;
	public float enemyPosY; 	
	public int noOfColumns;
	public int noOfRows;
	
	
	private long forceX;
	private long forceY;

	public enemy(Game game)
	{
		this.game = game;
		enemyCreation();
	}
	private void enemyCreation()
	{
		// The folder is the portView number; 320, 480 and 800 get fixed content sizes, and any
		// other value keeps the size the sheet loads with.
		enemySpriteSheet = CCSpriteSheet.spriteSheet(Global.portView+"/enimy20.png");
		switch(Global.portView)
		{
		case 320:
			enemySpriteSheet.setContentSize(273,38);
			
			break;
			
		case 480:
			enemySpriteSheet.setContentSize(286,40);
			
			break;
			
		case 800:
			enemySpriteSheet.setContentSize(377,54);
			
			break;
			
		default:
			break;
		}
		
		noOfRows = 2;
		noOfColumns = 13;
				
		// The cast truncates. Example: width 480 and leftLimit 20 give x from 20 up to just under
		// 460.
		enemyPosX = game.leftLimit + (long) (Math.random() * (getContentSize().width - 2*game.leftLimit));
		enemyPosY = game.upperLimit + (long) (Math.random() * (getContentSize().height - 2*game.upperLimit));
		
		// Math.round of a value in [0, 2) gives 0, 1 or 2, so each force is 1, 0 or -1. Equal
		// pairs become (-1, 0), (-1, 1) or stay (-1, -1), so the force is never zero.
		forceX=(1 -Math.round(Math.random() * 2));
		forceY=(1 -Math.round(Math.random() * 2));
		if(forceX == forceY){
			forceX = -1;
		}
		addChild(enemySpriteSheet);
		enemySprite = CCSprite.sprite(enemySpriteSheet.getTexture(), CGRect.make(0, 0, enemySpriteSheet.getContentSize().width/noOfColumns, enemySpriteSheet.getContentSize().height/noOfRows));
		enemySpriteSheet.addChild(enemySprite,1);
		enemySprite.setPosition(enemyPosX, enemyPosY);
		ArrayList<CCSpriteFrame> displayAnimFrames1 = new ArrayList<CCSpriteFrame>();
				
		CCSpriteFrame Frames;	
		int count = 0;
		// The break leaves only the inner loop, at the 25th frame, so the animation gets 13 frames
		// from the first row and 12 from the second, 5 seconds per cycle at 0.2 seconds each.
		for (int i=0 ; i<noOfRows ; i++)
		{
			for (int j=0 ; j<noOfColumns ; j++)
			{	
			    Frames = CCSpriteFrame.frame( enemySpriteSheet.getTexture(),  CGRect.make(j*(enemySpriteSheet.getContentSize().width/noOfColumns)-1,i*(enemySpriteSheet.getContentSize().height/noOfRows), enemySpriteSheet.getContentSize().width/noOfColumns, enemySpriteSheet.getContentSize().height/noOfRows),CGPoint.ccp(0,0));
			    displayAnimFrames1.add(Frames);
				count ++;
				if (count == 25)	break;								
			}			
		}		
		
		CCAnimation enemyAnimation = CCAnimation.animation("dance", 0.2f, displayAnimFrames1);
	    CCAnimate enemyAnimate = CCAnimate.action( enemyAnimation);
	    CCRepeatForever repeat = CCRepeatForever.action( enemyAnimate );
	    enemySprite.runAction(repeat);
		
		//creating bodydef for enemy (32 pixels per meter)
		enemyBodyDef = new BodyDef();
		enemyBodyDef.type=BodyDef.BodyType.DynamicBody;
		// Pixels are converted to Box2D metres with the game's PTM_RATIO, the factor Game also
		// draws the bodies with.
		enemyBodyDef.position.set(enemyPosX / game.PTM_RATIO, enemyPosY / game.PTM_RATIO);
		
		//creating fixturedef for enemy
		enemyShape=new CircleShape();
		// Half a cell's width in metres; with the 480 sheet a cell is 22 pixels wide, so the
		// radius is 11 pixels.
		enemyShape.setRadius(enemySpriteSheet.getContentSize().width/noOfColumns/2 / game.PTM_RATIO);
		enemyBody = game.bxWorld.createBody(enemyBodyDef);
		
		enemyBody.setUserData(enemySprite);		
		enemyFixture = new FixtureDef();
		enemyFixture.shape=enemyShape;		
				
		enemyFixture.density=0.1f;
		enemyFixture.friction=0f;
		enemyFixture.restitution=0.3f;
		enemyBody.createFixture(enemyFixture);
		// The fixture keeps its own copy of the shape, so the shape is released at once.
		enemyShape.dispose();
		//set force in random direction of X and Y axes	
		enemyBody.applyForce(new Vector2(5*forceX, (5*forceY)), enemyBody.getWorldCenter());
	}
	public void nullObjects()
	{		
		// Leaves enemySprite and enemySpriteSheet null, so a second call would throw a
		// NullPointerException.
		removeAllChildren(true);
		enemySprite.cleanup();
		enemySprite = null;
		enemySpriteSheet.cleanup();
		enemySpriteSheet = null;		
	}
}
