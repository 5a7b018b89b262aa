// Stand-in for libgdx's Box2D API over jbox2d: the world, stepped by a jbox2d world.
package com.badlogic.gdx.physics.box2d;

import java.util.ArrayList;
import java.util.Iterator;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

public class World {
	final org.jbox2d.dynamics.World world;

	public World(Vector2 gravity, boolean doSleep) {
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
		world.setAllowSleep(doSleep);
	}

	public void setContinuousPhysics(boolean flag) {
		world.setContinuousPhysics(flag);
	}

	// jbox2d contacts are handed on with the wrapper fixtures kept in the jbox2d fixtures' user data.
	public void setContactListener(final ContactListener listener) {
		world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) {
				listener.beginContact(new Contact(contact));
			}

			public void endContact(org.jbox2d.dynamics.contacts.Contact contact) {
				listener.endContact(new Contact(contact));
			}

			// This stub hands jbox2d's preSolve and postSolve to no listener, while libgdx's World
			// passes them on.
			public void preSolve(org.jbox2d.dynamics.contacts.Contact contact, Manifold oldManifold) {
			}

			public void postSolve(org.jbox2d.dynamics.contacts.Contact contact, ContactImpulse impulse) {
			}
		});
	}

	public void step(float timeStep, int velocityIterations, int positionIterations) {
		world.step(timeStep, velocityIterations, positionIterations);
	}

	public Body createBody(BodyDef def) {
		org.jbox2d.dynamics.BodyDef jbDef = new org.jbox2d.dynamics.BodyDef();
		jbDef.type = def.type.type;
		jbDef.position.set(def.position.x, def.position.y);
		Body body = new Body(world.createBody(jbDef));
		body.body.setUserData(body);
		return body;
	}

	public void destroyBody(Body body) {
		world.destroyBody(body.body);
	}

	// Returns an iterator over a copy of the body list, so bodies can be destroyed while iterating.
	public Iterator<Body> getBodies() {
		ArrayList<Body> bodies = new ArrayList<Body>();
		for (org.jbox2d.dynamics.Body b = world.getBodyList(); b != null; b = b.getNext()) {
			bodies.add((Body) b.getUserData());
		}
		return bodies.iterator();
	}
}
