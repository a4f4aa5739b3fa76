/*
 * Gives the raw coordinate text of a parsed linear ring.
 */
package unnamed;

import com.nokia.maps.kml.LinearRing;

/* A parsed KML LinearRing. */
public final class KMLLinearRing extends KMLObject implements LinearRing {
    public String getCoordinates() {
        return get("coordinates");
    }
}
