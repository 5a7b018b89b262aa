// Stand-in for libgdx's Box2D API over jbox2d: the settings for a new fixture.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public Shape shape;
	public float density;
	// Box2D's default friction; the ground fixtures leave it unset.
	public float friction = 0.2f;
	public float restitution;
}
