// Stand-in for cocos2d-android: what the scheduler calls, with the seconds since the last call.
package org.cocos2d.actions;

public interface UpdateCallback {
	void update(float d);
}
