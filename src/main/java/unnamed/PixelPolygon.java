/*
 * Holds an outline as a Vector of PixelPoints at the reference zoom. setWorldSize is run once,
 * after every point has been added; it unwraps the x values across the date line and records
 * whether it had to. clip cuts the outline to a horizontal band. The points are shared, not
 * copied: setWorldSize shifts them in place, and clip puts the same objects into its result
 * alongside the new edge points.
 */
package unnamed;

import java.util.Vector;

/* Outline of PixelPoints at the reference (maximum) zoom, for polygons and polylines. */
public final class PixelPolygon {
    public Vector points = new Vector();
    /**
     * Set only by setWorldSize and never cleared.
     */
    public boolean crossesDateLine;

    public void addPoint(PixelPoint p) {
        points.addElement(p);
    }

    public PixelPoint getPoint(int i) {
        return (PixelPoint) points.elementAt(i);
    }

    /**
     * Moves each point by whole world widths to within half a world of the one before, so an
     * outline across the date line runs past the world's edge instead of round the whole world.
     */
    public void setWorldSize(int worldSize) {
        // Each point is compared with the previous point after that point was already shifted, so
        // shifts build up along the outline. Example: with worldSize 1000, x values 950 then 30
        // differ by 920, which is more than 500, so 30 becomes 1030.
        for (int i = 1; i < points.size(); i++) {
            PixelPoint p = getPoint(i);
            int prevX = getPoint(i - 1).getX();
            while (p.getX() - prevX > worldSize / 2) {
                p.setX(p.getX() - worldSize);
                crossesDateLine = true;
            }
            while (prevX - p.getX() > worldSize / 2) {
                p.setX(p.getX() + worldSize);
                crossesDateLine = true;
            }
        }
    }

    /**
     * The outline cut to the rect's rows. Columns stay whole: the canvas repeats the world in x
     * and clamps each span to its buffer.
     */
    public PixelPolygon clip(PixelRect rect) {
        // The first pass keeps y >= top and the second keeps y <= bottom.
        return clipY(clipY(this, rect.top, 1), rect.bottom, -1);
    }

    /* Sutherland-Hodgman against one horizontal edge: keeps the side where (y - edge) * dir >= 0. */
    private static PixelPolygon clipY(PixelPolygon in, int edge, int dir) {
        PixelPolygon out = new PixelPolygon();
        // With no points the result is empty. At i = 0 the last point is paired with the first, so
        // the edge that closes the outline is clipped too.
        int n = in.points.size();
        for (int i = 0; i < n; i++) {
            PixelPoint a = in.getPoint((i + n - 1) % n);
            PixelPoint b = in.getPoint(i);
            boolean aIn = (a.getY() - edge) * dir >= 0;
            boolean bIn = (b.getY() - edge) * dir >= 0;
            if (aIn != bIn) {
                // Reached only when one end is inside and the other outside, so the two y values
                // differ and the divisor is never zero. The product is taken in long because two
                // large pixel differences can overflow int. Example: a (0, 0), b (100, 200), edge
                // 50 gives x = 25.
                int x = a.getX() + (int) ((long) (b.getX() - a.getX()) * (edge - a.getY()) / (b.getY() - a.getY()));
                out.addPoint(new PixelPoint(x, edge));
            }
            if (bIn) {
                // The input point object itself goes into the output.
                out.addPoint(b);
            }
        }
        return out;
    }
}
