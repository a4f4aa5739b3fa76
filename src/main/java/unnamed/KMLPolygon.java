/*
 * Sorts the rings the parser found into the outer boundary or the inner list, by the name of the
 * boundary element that held them.
 */
package unnamed;

import com.nokia.maps.kml.LinearRing;
import com.nokia.maps.kml.Polygon;

import java.util.Vector;

/* A parsed KML Polygon: its outer boundary and inner boundaries. */
public final class KMLPolygon extends KMLObject implements Polygon {
    private LinearRing outerBoundary;
    private final Vector innerBoundaries = new Vector();

    /* Takes a ring found inside the boundary element of that name. */
    void addBoundary(String boundary, LinearRing ring) {
        // A second outer ring replaces the first; names other than the two constants are dropped.
        if (OUTER_BOUNDARY.equals(boundary)) {
            outerBoundary = ring;
        } else if (INNER_BOUNDARY.equals(boundary)) {
            innerBoundaries.addElement(ring);
        }
    }

    public LinearRing getOuterBoundary() {
        return outerBoundary;
    }

    public LinearRing[] getInnerBoundaries() {
        // A new array each call, in the order the rings were added; empty when there are none.
        LinearRing[] result = new LinearRing[innerBoundaries.size()];
        innerBoundaries.copyInto(result);
        return result;
    }
}
