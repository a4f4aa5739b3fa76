/*
 * Collects placemarks together with the map objects made from them, and adds each object to the
 * given container as it comes. KMLMapComponentImpl reads the two vectors by index to focus and
 * name them.
 */
package unnamed;

import com.nokia.maps.kml.Feature;
import com.nokia.maps.kml.PlaceMark;
import com.nokia.maps.kml.component.KMLMapComponent;
import com.nokia.maps.kml.component.KMLResultSet;
import com.nokia.maps.map.MapContainer;
import com.nokia.maps.map.MapObject;

import java.util.Vector;

/* The placemarks of a KML document that became map objects, their container and their component. */
public final class KMLResultSetImpl implements KMLResultSet {
    /* The placemarks, and at the same index the object made of each. */
    final Vector features = new Vector();
    final Vector objects = new Vector();
    private final MapContainer container;
    /**
     * One per result set, built with this set so that it reads the same vectors.
     */
    private final KMLMapComponentImpl component = new KMLMapComponentImpl(this);

    KMLResultSetImpl(MapContainer container) {
        this.container = container;
    }

    /**
     * The only place where both vectors grow, so an index always names the same placemark and
     * object.
     */
    void add(PlaceMark placeMark, MapObject object) {
        features.addElement(placeMark);
        objects.addElement(object);
        container.addMapObject(object);
    }

    public Feature[] getFeatures() {
        // A new array each call.
        Feature[] result = new Feature[features.size()];
        features.copyInto(result);
        return result;
    }

    public MapContainer getContainer() {
        return container;
    }

    public KMLMapComponent getKMLMapComponent() {
        return component;
    }
}
