/*
 * A level-end layer held by a CCMultiplexLayer that moves play to another child layer according to
 * the game type. initObjects builds nothing, so the item and sprite fields stay null and
 * nullObjects stops after detaching children. Each handler resets FullFill.levelCompleteIndex to 0
 * and then casts the parent to CCMultiplexLayer, so the layer must be hosted by one. An unmatched
 * gameType leaves the screen in place.
 */
package org.cocos2d.FullFillFree;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCMultiplexLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCSprite;

public class levelEndingScreen extends CCLayer{
	
	/**
	 * Fields share their names with the handler methods below.
	 */
	CCMenuItem tryAgain,nextLevel,Yes,No;
	CCMenu menu;
	CCSprite 
	backGround1=null,
	backGround2=null,
	levelFailed=null,
	levelCompleted=null,
	challengeFailed=null;
	
	@Override
	public void onEnter() {
		super.onEnter();
		initObjects();
		setIsTouchEnabled(true);	
	}



	private void initObjects() {
	}



	@Override
	public void onExit() {
		super.onExit();
		nullObjects();
	}
	/**
	 * The fields are released only once initObjects has built them; until then only the children
	 * are detached.
	 */
	private void nullObjects(){
		this.removeAllChildren(true);
		// tryAgain stands in as the check for every field, so if it is set, all the others must be
		// set as well.
		if(tryAgain==null){
			return;
		}
		
		tryAgain.removeAllChildren(true);
		tryAgain.cleanup();
		tryAgain=null;
		
		nextLevel.removeAllChildren(true);
		nextLevel.cleanup();
		nextLevel=null;
		
		Yes.removeAllChildren(true);
		Yes.cleanup();
		Yes=null;
		
		No.removeAllChildren(true);
		No.cleanup();
		No=null;
		
		menu.removeAllChildren(true);
		menu.cleanup();
		menu=null;
		
		backGround1.removeAllChildren(true);
		backGround1.cleanup();
		backGround1=null;
		
		backGround2.removeAllChildren(true);
		backGround2.cleanup();
		backGround2=null;
	
		levelFailed.removeAllChildren(true);
		levelFailed.cleanup();
		levelFailed=null;
		
		levelCompleted.removeAllChildren(true);
		levelCompleted.cleanup();
		levelCompleted=null;
		
		challengeFailed.removeAllChildren(true);
		challengeFailed.cleanup();
		challengeFailed=null;
		
		
		// Releases the shared font held by FullFill rather than one owned by this layer.
		FullFill.font.nullObjects();
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		return super.ccTouchesBegan(event);
	}

	public void tryAgain(Object sender){
		FullFill.levelCompleteIndex=0;
			// Game types 1 to 5 map to multiplex indices 5, 7, 8, 9 and 10.
			switch (FullFill.gameType) {
			case 1:
				((CCMultiplexLayer)getParent()).switchTo(5);
				break;
			case 2:
				((CCMultiplexLayer)getParent()).switchTo(7);
				break;
			case 3:
				((CCMultiplexLayer)getParent()).switchTo(8);
				break;
			case 4:
				((CCMultiplexLayer)getParent()).switchTo(9);
				break;
			case 5:
				((CCMultiplexLayer)getParent()).switchTo(10);
				break;
			default:
				break;
			}
		
	}
	public void nextLevel(Object sender){
		FullFill.levelCompleteIndex=0;
			// Uses the same mapping as tryAgain.
			switch (FullFill.gameType) {
			case 1:
				((CCMultiplexLayer)getParent()).switchTo(5);
				break;
			case 2:
				((CCMultiplexLayer)getParent()).switchTo(7);
				break;
			case 3:
				((CCMultiplexLayer)getParent()).switchTo(8);
				break;
			case 4:
				((CCMultiplexLayer)getParent()).switchTo(9);
				break;
			case 5:
				((CCMultiplexLayer)getParent()).switchTo(10);
				break;
			default:
				break;
			}
		
	}
	public void Yes(Object sender){
		FullFill.levelCompleteIndex=0;
			// Game type 1 has no case here, so it does not switch.
			switch (FullFill.gameType) {
			case 2:
				((CCMultiplexLayer)getParent()).switchTo(7);
				break;
			case 3:
				((CCMultiplexLayer)getParent()).switchTo(8);
				break;
			case 4:
				((CCMultiplexLayer)getParent()).switchTo(9);
				break;
			case 5:
				((CCMultiplexLayer)getParent()).switchTo(10);
				break;
			default:
				break;
			}

	}
	public void No(Object sender){
		FullFill.levelCompleteIndex=0;
		// Reloads stored data before leaving; types 2 to 5 all go to index 12.
		FullFill.dataBase.getDataFromTable();
		switch (FullFill.gameType) {
		case 2:
			((CCMultiplexLayer)getParent()).switchTo(12);
			break;
		case 3:
			((CCMultiplexLayer)getParent()).switchTo(12);
			break;
		case 4:
			((CCMultiplexLayer)getParent()).switchTo(12);
			break;
		case 5:
			((CCMultiplexLayer)getParent()).switchTo(12);
			break;
		default:
			break;
		}

	}
}
