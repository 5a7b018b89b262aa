// Stand-in for libgdx's Box2D API over jbox2d: a convex polygon or box.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

public class PolygonShape extends Shape {
	private final org.jbox2d.collision.shapes.PolygonShape polygon;

	public PolygonShape() {
		super(new org.jbox2d.collision.shapes.PolygonShape());
		polygon = (org.jbox2d.collision.shapes.PolygonShape) shape;
	}

	public void setAsBox(float hx, float hy) {
		polygon.setAsBox(hx, hy);
	}

	public void setAsBox(float hx, float hy, Vector2 center, float angle) {
		polygon.setAsBox(hx, hy, new Vec2(center.x, center.y), angle);
	}

	public void set(Vector2[] vertices) {
		Vec2[] points = new Vec2[vertices.length];
		for (int i = 0; i < vertices.length; i++) {
			points[i] = new Vec2(vertices[i].x, vertices[i].y);
		}
		polygon.set(points, points.length);
	}
}
