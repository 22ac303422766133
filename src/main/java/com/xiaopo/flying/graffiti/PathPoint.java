package com.xiaopo.flying.graffiti;

/**
 * One raw touch position of a drawn path.
 */
public class PathPoint {
    public float x;
    public float y;

    public PathPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
