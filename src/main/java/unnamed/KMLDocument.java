/*
 * Adds a style registry to a parsed Document. Styles and style maps that have an id are stored by
 * that id instead of as children. getStyle resolves a reference and follows one style-map hop to
 * the style that map names for the given type.
 */
package unnamed;

import com.nokia.maps.kml.Document;
import com.nokia.maps.kml.Style;

import java.util.Hashtable;

/* A parsed KML Document; also holds its shared styles and style maps by id. */
public final class KMLDocument extends KMLContainer implements Document {
    private final Hashtable styles = new Hashtable();

    void add(KMLObject child) {
        // A style or style map without an id goes to the container's add, which drops it, since it
        // could never be looked up.
        if ((child instanceof KMLStyle || child instanceof KMLStyleMap) && child.getId() != null) {
            styles.put(child.getId(), child);
        } else {
            super.add(child);
        }
    }

    public String getType() {
        return ELEMENT;
    }

    public Style getStyle(String id, String type) {
        Object style = find(id);
        if (style instanceof KMLStyleMap) {
            style = find(((KMLStyleMap) style).getStyleUrl(type));
        }
        return style instanceof Style ? (Style) style : null;
    }

    /* The style or style map a url such as "#id" or "id" names, or null. */
    private Object find(String url) {
        if (url == null) {
            return null;
        }
        // For example, "#red" and "red" both find the entry stored under id "red".
        return styles.get(url.startsWith("#") ? url.substring(1) : url);
    }
}
