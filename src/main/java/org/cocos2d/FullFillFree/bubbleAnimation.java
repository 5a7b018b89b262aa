/*
 * Animates one rising bubble that sways sideways. The constructor picks one of four images, a
 * random start position up to one screen height below the bottom, and a random sway speed and
 * range. Each call to update moves the bubble up one pixel and sideways by xspeed, reversing when
 * it drifts xmove pixels or more from its anchor xpos. Game's limit fields push it back from the
 * side edges or respawn it below the screen once it passes the upper limit.
 */
package org.cocos2d.FullFillFree;

import java.util.Random;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class bubbleAnimation extends CCNode
{
	//-declarations...
	//------------------------------------------------------------------------
	private static Random rnd = new Random();
	private float xspeed;
	private float xpos;
	CGSize s = CCDirector.sharedDirector().winSize();
	private float ypos;
	public int xmove;
	public Game game;
	private CCSprite Bubble;

	private float positionx;
	CCIntervalAction  move ;
	public bubbleAnimation(Game g)
	{
		game = g;
		// bubbleIndex is 1 to 4, xspeed lies in (-0.5, 0.5], and xmove is 10 to 29 pixels.
		int bubbleIndex = rnd.nextInt(4) +1;
		xspeed = (0.5f - rnd.nextFloat());
		xmove = rnd.nextInt(20) + 10;

		Bubble = CCSprite.sprite(String.format(Global.portView +"/Bubble_"+bubbleIndex+".png"));
		addChild(Bubble,0);

		xpos =  (rnd.nextInt((int)s.width));
		ypos =  ((rnd.nextInt((int)s.height)) - s.height);

		Bubble.setPosition(xpos, ypos);
		positionx = xpos;
	}

	public void onExit()
	{
		super.onExit();
	}

	public void update()
	{       
		// At a side limit the bubble's anchor moves 100 pixels back from that side, and the bubble
		// restarts there below the screen.
		if(positionx >= (s.width - game.rightLimit))
		{
			xpos -= 100;
			positionx = xpos;
			ypos =  (rnd.nextInt((int)s.height)) - s.height;
		}
		if(positionx <= game.leftLimit)
		{
			xpos += 100;
			positionx = xpos;
			ypos =  (rnd.nextInt((int)s.height)) - s.height;
		} 

		// A bubble entering the screen between y -10 and lowerLimit jumps straight to lowerLimit.
		if(ypos > -10 && ypos < game.lowerLimit)
		{
			ypos = game.lowerLimit;
		}

		if((ypos > s.height - game.upperLimit ))
		{
			xspeed = (0.5f - rnd.nextFloat());
			xmove = rnd.nextInt(20) + 10;
			xpos =  (rnd.nextInt((int)s.width));
			positionx = xpos;
			ypos =  ((rnd.nextInt((int)s.height)) - s.height);
		}

		// Example: with xpos 200 and xmove 15, the direction flips once positionx reaches 215 or
		// 185.
		if( positionx >= xpos + xmove  || positionx <= xpos - xmove)
		{
			xspeed *= -1;
		}

		positionx += xspeed;
		ypos ++;
		
		if(Bubble != null)
		{
			Bubble.setPosition(positionx, ypos);
		}
	}

	public void nullObjects()
	{
		removeAllChildren(true);
		Bubble.cleanup();
	}
}
