/*
 * Returns the hotSpot's coordinates and units as the raw strings the parser stored; they are
 * converted to pixels where they are used.
 */
package unnamed;

import com.nokia.maps.kml.HotSpot;

/* A parsed hotSpot of a KML IconStyle. */
public final class KMLHotSpot extends KMLObject implements HotSpot {
    public String getX() {
        return get(X);
    }

    public String getY() {
        return get(Y);
    }

    public String getxUnits() {
        return get(X_UNITS);
    }

    public String getyUnits() {
        return get(Y_UNITS);
    }
}
