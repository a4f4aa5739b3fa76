/*
 * Keeps the sub-styles the parser hands to add, one of each kind; the getters give null for kinds
 * the Style lacked.
 */
package unnamed;

import com.nokia.maps.kml.ColorStyle;
import com.nokia.maps.kml.IconStyle;
import com.nokia.maps.kml.LineStyle;
import com.nokia.maps.kml.PolyStyle;
import com.nokia.maps.kml.Style;

/* A parsed KML Style. */
public final class KMLStyle extends KMLObject implements Style {
    private IconStyle iconStyle;
    private LineStyle lineStyle;
    private ColorStyle polyStyle;

    /**
     * A later sub-style of a kind replaces an earlier one, and other kinds are ignored. The
     * PolyStyle is kept as the ColorStyle type that getPolyStyle returns.
     */
    void add(KMLObject child) {
        if (child instanceof IconStyle) {
            iconStyle = (IconStyle) child;
        } else if (child instanceof LineStyle) {
            lineStyle = (LineStyle) child;
        } else if (child instanceof PolyStyle) {
            polyStyle = (ColorStyle) child;
        }
    }

    public IconStyle getIconStyle() {
        return iconStyle;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public ColorStyle getPolyStyle() {
        return polyStyle;
    }
}
