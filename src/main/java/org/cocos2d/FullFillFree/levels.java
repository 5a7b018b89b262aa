/*
 * Sets up and runs one numbered level of a Game-based play screen, with Global.levelIndex picking
 * the level. initObjects must run after the base setup: it sets enemy count, shape pool and lives
 * from a per-level table, then, on levels that unlock a shape, shows a congratulations banner with
 * that shape's sprite beneath it. It also spawns the enemies, picks the first shape and flashes
 * its preview. tick shares the time field with initObjects to hide the banner five seconds after
 * setup, and it starts the loss sequence once lives run out below 75 percent. The touch, contact
 * and teardown overrides only pass through to Game.
 */
package org.cocos2d.FullFillFree;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Contact;

import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * The level table and the loss check live here; scoring, physics and input stay in the Game base
 * class.
 */
public class levels extends Game {
	@Override
	public void onEnter() {
		// The base entry runs first, and the shared Global.currentLayer marker is only changed
		// after it returns.
		super.onEnter();
		Global.currentLayer = 6;
	}

	@Override
	public void initObjects() {
		// Must come first, because every case below reads congratulationsTextImg, the screen size
		// s and the nextShape sprites right away.
		super.initObjects();

		// Levels 3, 7, 11, 15 and 18 unlock a shape: they show a 1.2-scaled banner, reset time,
		// and set shapeunlocked and shapeType to the same new number. The other levels hide the
		// banner, and from level 4 on they set shapeunlocked to 0. Levels 1 and 2 set neither
		// shapeunlocked nor time. Enemy count rises from 2 to 16 and lives from 10 to 34.
		switch (Global.levelIndex) {
		case 1:
			// -------------------Level 1-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shape = false;
			shapeType = 1;
			noOfEnemies = 2;
			noOfShapes = 1;
			lifesCount = 10;
			break;

		case 2:
			// -------------------Level 2-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shape = false;
			shapeType = 1;
			noOfEnemies = 3;
			noOfShapes = 1;
			lifesCount = 10;
			break;

		// The first unlock level: shape stays false, so shapeType 2 becomes the only shape in
		// play.
		case 3:
			// -------------------Level 3-----------------------
			time = 0;
			congratulationsTextImg.setVisible(true);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			congratulationsTextImg.setScale(1.2f);
			shape = false;
			shapeunlocked = 2;
			shapeType = 2;
			noOfEnemies = 3;
			noOfShapes = 1;
			lifesCount = 12;
			break;

		// From here shape is true, so the first shape is drawn at random from 1..noOfShapes unless
		// the level unlocks one.
		case 4:
			// -------------------Level 4-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 4;
			noOfShapes = 2;
			lifesCount = 14;
			break;

		case 5:
			// -------------------Level 5-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 5;
			noOfShapes = 2;
			lifesCount = 16;
			break;

		case 6:
			// -------------------Level 6-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 6;
			noOfShapes = 2;
			lifesCount = 16;
			break;

		case 7:
			// -------------------Level 7-----------------------
			congratulationsTextImg.setVisible(true);
			time = 0;
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			congratulationsTextImg.setScale(1.2f);
			shapeunlocked = 3;
			shape = true;
			shapeType = 3;
			noOfEnemies = 6;
			noOfShapes = 3;
			lifesCount = 18;
			break;

		case 8:
			// -------------------Level 8-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 7;
			noOfShapes = 3;
			lifesCount = 20;
			break;

		case 9:
			// -------------------Level 9-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 8;
			noOfShapes = 3;
			lifesCount = 20;
			break;

		case 10:
			// -------------------Level 10-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 9;
			noOfShapes = 3;
			lifesCount = 22;
			break;

		case 11:
			// -------------------Level 11-----------------------
			congratulationsTextImg.setVisible(true);
			time = 0;
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			congratulationsTextImg.setScale(1.2f);
			shapeunlocked = 4;
			shape = true;
			shapeType = 4;
			noOfEnemies = 9;
			noOfShapes = 4;
			lifesCount = 24;
			break;

		case 12:
			// -------------------Level 12-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 10;
			noOfShapes = 4;
			lifesCount = 25;
			break;

		case 13:
			// -------------------Level 13-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 11;
			noOfShapes = 4;
			lifesCount = 26;
			break;

		case 14:
			// -------------------Level 14-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 12;
			noOfShapes = 4;
			lifesCount = 26;
			break;

		case 15:
			// -------------------Level 15-----------------------
			congratulationsTextImg.setVisible(true);
			time = 0;
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			congratulationsTextImg.setScale(1.2f);
			shapeunlocked = 5;
			shape = true;
			shapeType = 5;
			noOfEnemies = 12;
			noOfShapes = 5;
			lifesCount = 28;
			break;

		case 16:
			// -------------------Level 16-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 13;
			noOfShapes = 5;
			lifesCount = 28;
			break;

		case 17:
			// -------------------Level 17-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 14;
			noOfShapes = 5;
			lifesCount = 30;
			break;

		case 18:
			// -------------------Level 18-----------------------
			congratulationsTextImg.setVisible(true);
			time = 0;
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			congratulationsTextImg.setScale(1.2f);
			shapeunlocked = 6;
			shape = true;
			shapeType = 6;
			noOfEnemies = 14;
			noOfShapes = 6;
			lifesCount = 30;
			break;

		case 19:
			// -------------------Level 19-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 15;
			noOfShapes = 6;
			lifesCount = 32;
			break;

		case 20:
			// -------------------Level 20-----------------------
			congratulationsTextImg.setVisible(false);
			congratulationsTextImg.setPosition(CGPoint.ccp(s.width / 2,
					(s.height / 2 + congratulationsTextImg.getContentSize().height / 2)));
			shapeunlocked = 0;
			shape = true;
			noOfEnemies = 16;
			noOfShapes = 6;
			lifesCount = 34;
			break;

		// An index outside 1..20 changes nothing here, so the fields keep whatever values they
		// already held.
		default:
			break;

		}

		// Turns the unlocked shape number into a new sprite sharing that preview's texture. A
		// value of 0, or anything outside 1..6, leaves unlockedShapeImg as it was.
		switch (shapeunlocked) {
		case 1:
			unlockedShapeImg = CCSprite
					.sprite(nextShapeCircle.getTexture());
			break;

		case 2:
			unlockedShapeImg = CCSprite
					.sprite(nextShapeSquare.getTexture());
			break;

		case 3:
			unlockedShapeImg = CCSprite.sprite(nextShapeTriangle
					.getTexture());
			break;
		case 4:
			unlockedShapeImg = CCSprite.sprite(nextShapePlus
					.getTexture());
			break;

		case 5:
			unlockedShapeImg = CCSprite
					.sprite(nextShapeStar.getTexture());
			break;
		case 6:
			unlockedShapeImg = CCSprite.sprite(nextShapeHexagonal
					.getTexture());
			break;
		}

		if (unlockedShapeImg != null) {
			addChild(unlockedShapeImg, -1);
			// Stacks the sprite directly under the banner, using both scaled half-heights. For
			// example, a banner 100 high at scale 1.2 centred at y=290 has its bottom at
			// 290-60=230. A sprite 80 high at scale 1 is then centred at 230-40=190.
			unlockedShapeImg.setPosition(
					s.width / 2,
					(congratulationsTextImg.getPosition().y
							- (congratulationsTextImg.getScale() * congratulationsTextImg
									.getContentSize().height / 2) - (unlockedShapeImg
							.getScale() * unlockedShapeImg.getContentSize().height / 2)));
			// On levels without a banner the sprite is hidden, so it only appears together with
			// the congratulations text.
			if (!congratulationsTextImg.getVisible()) {
				unlockedShapeImg.setVisible(false);
			}
		}

		// Each enemy is created with this layer, added at z -3 behind the banner sprite at -1, and
		// tracked in enemyList.
		for (int i = 0; i < noOfEnemies; i++) {
			enemy tempenemy = new enemy(this);
			addChild(tempenemy, -3);
			enemyList.add(tempenemy);
			time = 0;
		}

		// There are three cases. An unlock level with shape true starts on the newly unlocked
		// shape. A shape-true level without an unlock draws at random. A level with shape false
		// always starts on its fixed shapeType.
		if (shape && shapeunlocked != 0) {
			Nextshape = shapeType;
		} else if (shape) {
			// nextInt(noOfShapes) gives 0..noOfShapes-1, so adding 1 maps to shape numbers
			// 1..noOfShapes; with noOfShapes 3 the result is 1, 2 or 3. shapeType is then set to
			// the same value so both fields agree.
			Nextshape = rnd.nextInt(noOfShapes) + 1;
			shapeType = Nextshape;
		} else {
			Nextshape = shapeType;
		}

		// In each case the chosen preview is shown at scale 1 and every other preview is set to
		// scale 0. The label and the chosen preview then fade in over 2 seconds and out over 2
		// seconds, 4 seconds in all.
		switch (Nextshape) {
		case 1:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(1);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(
					CCFadeIn.action(2), CCFadeOut.action(2)));
			nextShapeCircle.runAction(CCSequence.actions(
					CCFadeIn.action(2), CCFadeOut.action(2)));
			break;

		case 2:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(1);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(
					CCFadeIn.action(2), CCFadeOut.action(2)));
			nextShapeSquare.runAction(CCSequence.actions(
					CCFadeIn.action(2), CCFadeOut.action(2)));
			break;

		case 3:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(1);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(
					CCFadeIn.action(2), CCFadeOut.action(2)));
			nextShapeTriangle.runAction(CCSequence.actions(
					CCFadeIn.action(2), CCFadeOut.action(2)));
			break;

		case 4:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(1);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(
					CCFadeIn.action(2), CCFadeOut.action(2)));
			nextShapePlus.runAction(CCSequence.actions(
					CCFadeIn.action(2), CCFadeOut.action(2)));
			break;

		case 5:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(1);
			nextShapeHexagonal.setScale(0);
			nextShapeImg.runAction(CCSequence.actions(
					CCFadeIn.action(2), CCFadeOut.action(2)));
			nextShapeStar.runAction(CCSequence.actions(
					CCFadeIn.action(2), CCFadeOut.action(2)));
			break;
		case 6:
			nextShapeImg.setScale(1);
			nextShapeCircle.setScale(0);
			nextShapeSquare.setScale(0);
			nextShapeTriangle.setScale(0);
			nextShapePlus.setScale(0);
			nextShapeStar.setScale(0);
			nextShapeHexagonal.setScale(1);
			nextShapeImg.runAction(CCSequence.actions(
					CCFadeIn.action(2), CCFadeOut.action(2)));
			nextShapeHexagonal.runAction(CCSequence.actions(
					CCFadeIn.action(2), CCFadeOut.action(2)));
			break;
		}
		// Resets time after all setup, so the 5-second banner timeout in tick counts from the end
		// of initObjects.
		time = 0;

	}

	@Override
	public void onExit() {
		super.onExit();
	}

	@Override
	public synchronized void tick(float dt) {
		super.tick(dt);
		time += dt;

		// The banner is only visible on unlock levels, where the shapeunlocked switch has already
		// assigned unlockedShapeImg. After 5 seconds both are hidden and shapeunlocked is cleared,
		// and the visibility check stops this from repeating.
		if ((time > 5) && (congratulationsTextImg.getVisible())) {
			congratulationsTextImg.setVisible(false);
			unlockedShapeImg.setVisible(false);
			shapeunlocked = 0;
		}

		// out of lives without reaching 75 percent
		if ((lifesCount <= 0) && (percentage < 75)) {
			// Set on every tick while the loss condition holds, even before the one-time sequence
			// below starts.
			FullFill.levelCompleteIndex = 1;
			// The loss sequence runs only once. It sets goToNextScreen to 1 and gameState to 1, so
			// this block cannot run again, and the block below cannot run in the same tick. The
			// effect sprite flashes for 0.5 seconds in and 0.5 seconds out.
			// FullFill.dataBase.getTotalScore is called before totalScore is copied from
			// Global.levelScore.
			if ((FullFill.goToNextScreen == 0) && (gameState == 0)) {
				FullFill.goToNextScreen = 1;
				levelCompleteEffect.setScale(1);
				levelCompleteEffect.stopAllActions();
				levelCompleteEffect.runAction(CCSequence.actions(
						CCFadeIn.action(0.5f), CCFadeOut.action(0.5f)));
				FullFill.dataBase.getTotalScore();
				totalScore = Global.levelScore;
				gameState = 1;
			}
			// Moves to gameState 2 only on a later tick, once goToNextScreen reads 0 again while
			// gameState is still 1.
			if ((FullFill.goToNextScreen == 0) && (gameState == 1)) {
				gameState = 2;
			}
		}
	}

	/**
	 * This touch override, like the contact and teardown overrides around it, only returns or runs
	 * what Game does.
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
	public void nullObjects() {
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
