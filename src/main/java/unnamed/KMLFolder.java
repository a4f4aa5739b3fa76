/*
 * A container whose type is the Folder element name.
 */
package unnamed;

import com.nokia.maps.kml.Folder;

/* A parsed KML Folder. */
public final class KMLFolder extends KMLContainer implements Folder {
    public String getType() {
        return ELEMENT;
    }
}
