// Stand-in for libgdx's Box2D API over jbox2d: a circle centred on the body.
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
	public CircleShape() {
		super(new org.jbox2d.collision.shapes.CircleShape());
	}

	public void setRadius(float radius) {
		shape.m_radius = radius;
	}
}
