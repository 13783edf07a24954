/*
 * Holds two endpoints as public mutable vectors; the constructor builds a fresh Vector2 for each
 * end from the four coordinates.
 */
package tic.tac.toe.game;

import com.badlogic.gdx.math.Vector2;

/**
 * A segment from a to b in world units, drawn with shapeRenderer.rectLine(a, b, width).
 */
public class Line {
    public Vector2 a;
    public Vector2 b;

    public Line(float x1, float y1, float x2, float y2) {
        a = new Vector2(x1, y1);
        b = new Vector2(x2, y2);
    }
}
