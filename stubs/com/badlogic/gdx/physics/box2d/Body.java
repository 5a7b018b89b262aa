// Stand-in for libgdx's Box2D API over jbox2d: a body wrapping a jbox2d body.
package com.badlogic.gdx.physics.box2d;

import java.util.ArrayList;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

public class Body {
	final org.jbox2d.dynamics.Body body;
	private final ArrayList<Fixture> fixtures = new ArrayList<Fixture>();
	private Object userData;

	Body(org.jbox2d.dynamics.Body body) {
		this.body = body;
	}

	// The shape is copied here, so the caller may change and reuse it for the next fixture.
	public Fixture createFixture(FixtureDef def) {
		org.jbox2d.dynamics.FixtureDef jbDef = new org.jbox2d.dynamics.FixtureDef();
		jbDef.shape = def.shape.shape.clone();
		jbDef.density = def.density;
		jbDef.friction = def.friction;
		jbDef.restitution = def.restitution;
		Fixture fixture = new Fixture(this, body.createFixture(jbDef));
		fixture.fixture.setUserData(fixture);
		fixtures.add(fixture);
		return fixture;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public Object getUserData() {
		return userData;
	}

	/**
	 * This stub returns a new Vector2 on every call, unlike libgdx, which returns one vector per
	 * body that the next call overwrites.
	 */
	public Vector2 getPosition() {
		Vec2 p = body.getPosition();
		return new Vector2(p.x, p.y);
	}

	public float getAngle() {
		return body.getAngle();
	}

	public Vector2 getWorldCenter() {
		Vec2 c = body.getWorldCenter();
		return new Vector2(c.x, c.y);
	}

	public float getMass() {
		return body.getMass();
	}

	public void applyForce(Vector2 force, Vector2 point) {
		body.applyForce(new Vec2(force.x, force.y), new Vec2(point.x, point.y));
	}

	public Vector2 getLinearVelocity() {
		Vec2 v = body.getLinearVelocity();
		return new Vector2(v.x, v.y);
	}

	public void setLinearVelocity(Vector2 v) {
		body.setLinearVelocity(new Vec2(v.x, v.y));
	}

	public ArrayList<Fixture> getFixtureList() {
		return fixtures;
	}
}
