/*
 * Holds one geometry of each kind and one inline Style, filled as the parser hands children to
 * add; the getters return null for whatever the Placemark lacked.
 */
package unnamed;

import com.nokia.maps.kml.LineString;
import com.nokia.maps.kml.LinearRing;
import com.nokia.maps.kml.PlaceMark;
import com.nokia.maps.kml.Point;
import com.nokia.maps.kml.Polygon;
import com.nokia.maps.kml.Style;

/* A parsed KML Placemark: its geometry and its inline style. */
public final class KMLPlaceMark extends KMLFeature implements PlaceMark {
    private Point point;
    private LineString lineString;
    private LinearRing linearRing;
    private Polygon polygon;
    private Style style;

    /**
     * Dispatch is by the KML interface each child implements. A later child of a kind replaces the
     * earlier one, and other kinds, a StyleMap among them, are dropped.
     */
    void add(KMLObject child) {
        if (child instanceof Point) {
            point = (Point) child;
        } else if (child instanceof LineString) {
            lineString = (LineString) child;
        } else if (child instanceof LinearRing) {
            linearRing = (LinearRing) child;
        } else if (child instanceof Polygon) {
            polygon = (Polygon) child;
        } else if (child instanceof Style) {
            style = (Style) child;
        }
    }

    public String getType() {
        return ELEMENT;
    }

    public Point getPoint() {
        return point;
    }

    public LineString getLineString() {
        return lineString;
    }

    public LinearRing getLinearRing() {
        return linearRing;
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public Style getStyle() {
        return style;
    }
}
