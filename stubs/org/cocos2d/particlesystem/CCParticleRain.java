// Stand-in for cocos2d-android: endless rain (see CCParticleSystem).
package org.cocos2d.particlesystem;

public class CCParticleRain extends CCParticleSystem {
	protected CCParticleRain() {
		super(-1);
	}

	public static CCParticleRain node() {
		return new CCParticleRain();
	}
}
