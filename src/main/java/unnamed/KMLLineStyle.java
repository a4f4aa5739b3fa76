/*
 * Adds the line width, as raw text, to the colour style.
 */
package unnamed;

import com.nokia.maps.kml.LineStyle;

/* A parsed KML LineStyle. */
public final class KMLLineStyle extends KMLColorStyle implements LineStyle {
    public String getWidth() {
        return get(WIDTH);
    }
}
