package unnamed;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.Point;

/* SKELETON (objects helper replaces it) */
public final class MarkerGeometry {
    public PixelPoint position;
    public Point anchor;

    public MarkerGeometry(GeoCoordinate coord, Point anchor, int width, int height) {
        this.position = new PixelPoint(coord);
        this.anchor = anchor;
    }

    public void setCoordinate(GeoCoordinate coord) {
    }

    public void setAnchor(Point anchor) {
    }

    public PixelRect getBounds(int zoomLevel) {
        return new PixelRect();
    }

    public boolean wrapsAround(int zoomLevel) {
        return false;
    }
}
