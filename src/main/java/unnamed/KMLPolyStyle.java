package unnamed;

import com.nokia.maps.kml.PolyStyle;

/* A parsed KML PolyStyle. */
public final class KMLPolyStyle extends KMLColorStyle implements PolyStyle {
}
