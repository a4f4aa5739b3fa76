/*
 * Keeps components in insertion order, which is the painting order. getComponents returns a new
 * array on each call, so callers can iterate it while the list changes. removeElement drops only
 * the first matching entry.
 */
package unnamed;

import com.nokia.maps.map.MapComponent;

import java.util.Vector;

/* The display's components in drawing order. */
public final class ComponentList {
    private final Vector components = new Vector();

    public void add(MapComponent component) {
        components.addElement(component);
    }

    public void remove(MapComponent component) {
        components.removeElement(component);
    }

    public MapComponent[] getComponents() {
        MapComponent[] result = new MapComponent[components.size()];
        components.copyInto(result);
        return result;
    }
}
