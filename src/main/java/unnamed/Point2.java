/*
 * Plain mutable pair of doubles, with no behaviour of its own.
 */
package unnamed;

/* Point in map units, both axes in 0..1. */
public final class Point2 {
    public double x;
    public double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
