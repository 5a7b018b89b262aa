// Stand-in for libgdx's Box2D API over jbox2d: the settings for a new body.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	public enum BodyType {
		StaticBody(org.jbox2d.dynamics.BodyType.STATIC),
		DynamicBody(org.jbox2d.dynamics.BodyType.DYNAMIC);

		final org.jbox2d.dynamics.BodyType type;

		BodyType(org.jbox2d.dynamics.BodyType type) {
			this.type = type;
		}
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
}
