// Stand-in for libgdx's Box2D API over jbox2d: called by World.step when fixtures start or stop touching.
package com.badlogic.gdx.physics.box2d;

/**
 * This interface has only two callbacks, while libgdx's ContactListener also has preSolve and
 * postSolve.
 */
public interface ContactListener {
	void beginContact(Contact contact);

	void endContact(Contact contact);
}
