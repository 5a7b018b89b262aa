// Stand-in for cocos2d-android: a short burst, a tenth of a second (see CCParticleSystem).
package org.cocos2d.particlesystem;

public class CCParticleExplosion extends CCParticleSystem {
	protected CCParticleExplosion() {
		super(0.1f);
	}

	public static CCParticleExplosion node() {
		return new CCParticleExplosion();
	}
}
