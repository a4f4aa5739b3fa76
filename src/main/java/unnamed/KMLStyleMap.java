/*
 * Collects a StyleMap's pairs as the parser adds them and looks up a style url by key.
 */
package unnamed;

import com.nokia.maps.kml.Pair;
import com.nokia.maps.kml.StyleMap;

import java.util.Vector;

/* A parsed KML StyleMap: its pairs of key and style url. */
public final class KMLStyleMap extends KMLObject implements StyleMap {
    private final Vector pairs = new Vector();

    /**
     * Only Pair children are kept, in order of arrival.
     */
    void add(KMLObject child) {
        if (child instanceof Pair) {
            pairs.addElement(child);
        }
    }

    /* The styleUrl of the pair with that key (NORMAL_STYLE or HIGHLIGHT_STYLE), or null. */
    public String getStyleUrl(String key) {
        // Linear search: of two pairs with one key the first wins, and a pair with a null key
        // never matches.
        for (int i = 0; i < pairs.size(); i++) {
            Pair pair = (Pair) pairs.elementAt(i);
            if (key.equals(pair.getKey())) {
                return pair.getStyleUrl();
            }
        }
        return null;
    }
}
