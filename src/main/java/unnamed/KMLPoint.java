/*
 * Hands back the coordinates text as the parser stored it, unparsed, or null.
 */
package unnamed;

import com.nokia.maps.kml.Point;

/* A parsed KML Point. */
public final class KMLPoint extends KMLObject implements Point {
    public String getCoordinates() {
        return get("coordinates");
    }
}
