/*
 * Sorts the children the parser passes to add into placemarks and folders, each list in document
 * order; any other kind of child is dropped. Both getters build a new array on each call, so
 * callers can change the array without affecting the container.
 */
package unnamed;

import com.nokia.maps.kml.Folder;
import com.nokia.maps.kml.PlaceMark;

import java.util.Vector;

/* Base of the parsed Document and Folder: their own placemarks and folders. */
public abstract class KMLContainer extends KMLFeature {
    private final Vector placeMarks = new Vector();
    private final Vector folders = new Vector();

    void add(KMLObject child) {
        if (child instanceof PlaceMark) {
            placeMarks.addElement(child);
        } else if (child instanceof Folder) {
            folders.addElement(child);
        }
    }

    public PlaceMark[] getPlaceMarks() {
        PlaceMark[] result = new PlaceMark[placeMarks.size()];
        placeMarks.copyInto(result);
        return result;
    }

    public Folder[] getFolders() {
        Folder[] result = new Folder[folders.size()];
        folders.copyInto(result);
        return result;
    }
}
