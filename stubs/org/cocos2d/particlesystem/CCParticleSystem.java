// Stand-in for cocos2d-android: a particle emitter. No particles are made or drawn; the node
// only keeps time: its emission lasts its duration (a negative one never ends), and when it has
// ended a system set to auto-remove takes itself out of its parent.
package org.cocos2d.particlesystem;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class CCParticleSystem extends CCNode {
	private final float duration;
	private float elapsed;
	private final CGPoint centerOfGravity = CGPoint.zero();
	private CCTexture2D texture;
	private boolean autoRemoveOnFinish;

	private final UpdateCallback emission = new UpdateCallback() {
		@Override
		public void update(float d) {
			elapsed += d;
			if (duration >= 0 && elapsed >= duration) {
				unschedule(this);
				if (autoRemoveOnFinish && getParent() != null) {
					getParent().removeChild(CCParticleSystem.this, true);
				}
			}
		}
	};

	protected CCParticleSystem(float duration) {
		this.duration = duration;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		schedule(emission);
	}

	@Override
	public void onExit() {
		super.onExit();
		unschedule(emission);
	}

	public CGPoint getCenterOfGravity() {
		return centerOfGravity;
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setAutoRemoveOnFinish(boolean autoRemove) {
		autoRemoveOnFinish = autoRemove;
	}
}
