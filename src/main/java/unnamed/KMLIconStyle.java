/*
 * Keeps the Icon and hotSpot children the parser adds and ignores any other child; a second Icon
 * or hotSpot replaces the first. scale stays raw text.
 */
package unnamed;

import com.nokia.maps.kml.HotSpot;
import com.nokia.maps.kml.Icon;
import com.nokia.maps.kml.IconStyle;

/* A parsed KML IconStyle with its Icon and hotSpot. */
public final class KMLIconStyle extends KMLColorStyle implements IconStyle {
    private Icon icon;
    private HotSpot hotSpot;

    void add(KMLObject child) {
        if (child instanceof Icon) {
            icon = (Icon) child;
        } else if (child instanceof HotSpot) {
            hotSpot = (HotSpot) child;
        }
    }

    public Icon getIcon() {
        return icon;
    }

    public String getScale() {
        return get(SCALE);
    }

    public HotSpot getHotSpot() {
        return hotSpot;
    }
}
