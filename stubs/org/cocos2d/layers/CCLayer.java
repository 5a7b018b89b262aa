// Stand-in for cocos2d-android: a window-sized node that can take touches and keys. While it
// runs in the director's scene, a touch-enabled layer gets the touches no menu item took, and a
// key-enabled layer gets the keys of the game view; the defaults here take nothing (false).
package org.cocos2d.layers;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCLayer extends CCNode {
	protected boolean isKeyEnabled_;
	private boolean isTouchEnabled;

	public CCLayer() {
		CGSize size = CCDirector.sharedDirector().winSize();
		setContentSize(size.width, size.height);
	}

	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return isTouchEnabled;
	}

	public void setIsKeyEnabled(boolean enabled) {
		isKeyEnabled_ = enabled;
	}

	public boolean isKeyEnabled() {
		return isKeyEnabled_;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean ccKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean ccKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	public void ccAccelerometerChanged(float x, float y, float z) {
	}
}
