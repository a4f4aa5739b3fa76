/*
 * Map polyline whose coordinates the constructor converts once into PixelPoints at the maximum
 * zoom and unwraps across the date line, building the geographic bounding box at the same time.
 * Drawing scales those points down to the canvas zoom and draws each segment. Hit tests convert
 * the query rectangle's corners and test each segment against it with Liang-Barsky clipping.
 * Nearest-point queries work on the raw coordinates, using ApplicationContext$Session.getDistance.
 */
package unnamed;

import com.nokia.maps.common.ApplicationContext$Session;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.MapPolyline;

import java.util.Vector;

/* Line through its coordinates, three pixels wide, in its colour. */
public final class PolylineMapObject extends ColoredMapObject implements MapPolyline {
    /**
     * The caller's array is kept by reference.
     */
    private final GeoCoordinate[] coordinates;
    private final PixelPolygon line = new PixelPolygon();

    public PolylineMapObject(GeoCoordinate[] coordinates, int color, MapObjectLayer layer) {
        super(layer);
        this.coordinates = coordinates;
        // An empty coordinates array throws ArrayIndexOutOfBoundsException here. Merging element 0
        // again in the loop changes nothing.
        GeoBoundingBox bb = new GeoBoundingBox(coordinates[0]);
        for (int i = 0; i < coordinates.length; i++) {
            bb = bb.merge(new GeoBoundingBox(coordinates[i]));
            line.addPoint(new PixelPoint(coordinates[i]));
        }
        this.boundingBox = bb;
        // Must come after every point has been added, because it compares each point with the one
        // before it.
        line.setWorldSize(PixelPoint.worldSizeAt(MapProjection.maxZoom));
        super.setColor(color);
    }

    public GeoCoordinate getNearest(GeoCoordinate coordinate) {
        return coordinates[getNearestIndex(coordinate)];
    }

    public int getNearestIndex(GeoCoordinate coordinate) {
        // Ties keep the earlier index because the comparison is strict.
        int nearest = 0;
        for (int i = 1; i < coordinates.length; i++) {
            if (ApplicationContext$Session.getDistance(coordinates[i], coordinate) < ApplicationContext$Session.getDistance(coordinates[nearest], coordinate)) {
                nearest = i;
            }
        }
        return nearest;
    }

    public void collectInRect(PixelRect r, Vector objects, int zoomLevel) {
        // The query corners are built with zoomLevel, so they can be compared with the stored line
        // points, which are at the maximum zoom.
        PixelPoint topLeft = new PixelPoint(r.left, r.top, zoomLevel);
        PixelPoint bottomRight = new PixelPoint(r.right, r.bottom, zoomLevel);
        for (int i = 0; i < line.points.size(); i++) {
            PixelPoint a = line.getPoint(i);
            // The last index pairs the final point with itself. That zero-length segment still
            // hits when the point lies inside the rectangle, so a one-point line can be found.
            PixelPoint b = line.getPoint(Math.min(i + 1, line.points.size() - 1));
            if (crosses(topLeft, bottomRight, a.getX(), a.getY(), b.getX() - a.getX(), b.getY() - a.getY())) {
                objects.addElement(this);
                return;
            }
        }
    }

    /* Whether the segment from (x, y) by (dx, dy) meets the rectangle (Liang-Barsky). */
    private static boolean crosses(PixelPoint topLeft, PixelPoint bottomRight, double x, double y, double dx, double dy) {
        // The four entries stand for the left, right, top and bottom edges of the rectangle, in
        // that order.
        double[] p = {-dx, dx, -dy, dy};
        double[] q = {x - topLeft.getX(), bottomRight.getX() - x, y - topLeft.getY(), bottomRight.getY() - y};
        double t0 = 0;
        double t1 = 1;
        for (int i = 0; i < 4; i++) {
            double t = q[i] / p[i];
            // If the segment runs parallel to an edge (p == 0), it misses when it lies outside
            // that edge (q < 0). If it enters across the edge, it misses when it would enter after
            // t1; if it leaves, it misses when it would leave before t0.
            if (p[i] == 0 ? q[i] < 0 : p[i] < 0 ? t > t1 : t < t0) {
                return false;
            }
            if (p[i] < 0) {
                t0 = Math.max(t0, t);
            } else if (p[i] > 0) {
                t1 = Math.min(t1, t);
            }
        }
        // Example: from (0, 5) by (10, 0) against x 2..4, y 0..10: t0 becomes 0.2 and t1 becomes
        // 0.4, and the parallel edges have q = 5 >= 0, so the result is true.
        return true;
    }

    public void redraw(MapCanvas canvas, Vector selectableObjects) {
        if (collectIfSelectable(selectableObjects)) {
            canvas.setColor(getColor());
            // Example: reference zoom 18 at canvas zoom 15 gives scale 1/8.
            double scale = 1.0 / (1 << (canvas.referenceZoom - canvas.zoomLevel));
            for (int i = 1; i < line.points.size(); i++) {
                PixelPoint a = line.getPoint(i - 1);
                PixelPoint b = line.getPoint(i);
                canvas.drawLine(a.getX() * scale - canvas.offsetX, a.getY() * scale - canvas.offsetY, b.getX() * scale - canvas.offsetX, b.getY() * scale - canvas.offsetY);
            }
            // Called once, after all the segments are drawn.
            canvas.finishDrawing();
        }
    }
}
