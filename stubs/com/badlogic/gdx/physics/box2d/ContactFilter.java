// Stand-in for libgdx's Box2D API over jbox2d: a collision filter (World has no way to register it).
package com.badlogic.gdx.physics.box2d;

public interface ContactFilter {
	boolean shouldCollide(Fixture fixtureA, Fixture fixtureB);
}
