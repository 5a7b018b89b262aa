// Stand-in for libgdx's Box2D API over jbox2d: a shape holding the jbox2d shape it describes.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	final org.jbox2d.collision.shapes.Shape shape;

	Shape(org.jbox2d.collision.shapes.Shape shape) {
		this.shape = shape;
	}

	/** jbox2d's shapes are plain Java objects, so there is nothing to free here. */
	public void dispose() {
	}
}
