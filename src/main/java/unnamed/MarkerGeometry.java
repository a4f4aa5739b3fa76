/*
 * Works out a marker icon's area in world pixels from its coordinate, converted once to a
 * PixelPoint, its anchor offset inside the icon, and its fixed size. getBounds scales the position
 * to a zoom level and subtracts the anchor, so the anchor pixel lands on the coordinate; markers
 * use the result both to draw and to hit-test.
 */
package unnamed;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.Point;

/* Where a marker's icon lies: its coordinate at the reference zoom, its anchor and its size. */
public final class MarkerGeometry {
    public PixelPoint position;
    public Point anchor;
    private final int width;
    private final int height;

    public MarkerGeometry(GeoCoordinate coord, Point anchor, int width, int height) {
        this.position = new PixelPoint(coord);
        this.anchor = anchor;
        this.width = width;
        this.height = height;
    }

    public void setCoordinate(GeoCoordinate coord) {
        // Updates the existing PixelPoint in place rather than replacing it.
        position.setFromGeo(coord);
    }

    public void setAnchor(Point anchor) {
        this.anchor = anchor;
    }

    /* The icon's world pixels at zoomLevel, right and bottom included. */
    public PixelRect getBounds(int zoomLevel) {
        // Example: anchor (12, 24), size 24x24, position (1000, 500) at this zoom gives left 988,
        // top 476, right 1011, bottom 499.
        int left = position.xAtZoom(zoomLevel) - anchor.getX();
        int top = position.yAtZoom(zoomLevel) - anchor.getY();
        return new PixelRect(left, top, left + width - 1, top + height - 1);
    }

    public boolean wrapsAround(int zoomLevel) {
        // True when the icon's last column lies at or past the world width at that zoom, meaning
        // the icon runs across the world's right edge.
        return getBounds(zoomLevel).right >= PixelPoint.worldSizeAt(zoomLevel);
    }
}
