/*
 * Gives every style subclass the colour and colour-mode values kept among the parsed fields.
 */
package unnamed;

import com.nokia.maps.kml.ColorStyle;

/* Base of the parsed IconStyle, LineStyle and PolyStyle. */
public abstract class KMLColorStyle extends KMLObject implements ColorStyle {
    public String getColor() {
        return get(COLOR);
    }

    public String getColorMode() {
        return get(COLOR_MODE);
    }
}
