// Stand-in for libgdx's Box2D API over jbox2d: a fixture wrapping a jbox2d fixture.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

public class Fixture {
	private final Body body;
	final org.jbox2d.dynamics.Fixture fixture;

	Fixture(Body body, org.jbox2d.dynamics.Fixture fixture) {
		this.body = body;
		this.fixture = fixture;
	}

	public Body getBody() {
		return body;
	}

	public boolean testPoint(Vector2 point) {
		return fixture.testPoint(new Vec2(point.x, point.y));
	}
}
