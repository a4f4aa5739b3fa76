/*
 * Reads a pair's key and style url from the strings the parser stored under the KEY and STYLE_URL
 * names.
 */
package unnamed;

import com.nokia.maps.kml.Pair;

/* A parsed Pair of a KML StyleMap. */
public final class KMLPair extends KMLObject implements Pair {
    public String getKey() {
        return get(KEY);
    }

    public String getStyleUrl() {
        return get(STYLE_URL);
    }
}
