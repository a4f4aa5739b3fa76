/*
 * Mutable screen position in integer pixels. The no-argument constructor leaves it at 0,0. The
 * copy constructor makes a separate object, so later setX or setY calls on one point do not change
 * the other.
 */
package com.nokia.maps.map;

/**
 * Point in screen coordinates.
 */
public class Point {
    private int x;
    private int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copy constructor.
     *
     * @param copy point to copy
     */
    public Point(Point copy) {
        this(copy.x, copy.y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
