/*
 * Gives the raw coordinate text of a parsed line string.
 */
package unnamed;

import com.nokia.maps.kml.LineString;

/* A parsed KML LineString. */
public final class KMLLineString extends KMLObject implements LineString {
    public String getCoordinates() {
        return get("coordinates");
    }
}
