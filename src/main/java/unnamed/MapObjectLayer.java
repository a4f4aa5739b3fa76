/*
 * Holds a display's top-level map objects in a Vector sorted by zIndex, paints them in two passes
 * and finds them inside a rectangle. It tells one MapListener whenever anything changes. Objects
 * must be BaseMapObjects: add rejects anything else before storing it. Each object reports its own
 * changes through onObjectChanged, which only forwards them, so nothing is reported until a
 * listener is set. The static helpers accept any Vector, not only this layer's list, and order,
 * draw and search it the same way.
 */
package unnamed;

import com.nokia.maps.map.MapListener;
import com.nokia.maps.map.MapObject;

import java.util.Vector;

/* The objects of a display, kept in zIndex order; draws them and finds them in a rectangle. */
public final class MapObjectLayer {
    private final Vector objects = new Vector();
    /**
     * Null until setMapListener is called; until then, changes are silently dropped.
     */
    private MapListener listener;

    /* Whose onMapContentUpdated is called when an object changes; the display sets it. */
    public void setMapListener(MapListener listener) {
        this.listener = listener;
    }

    /**
     * The argument is never read, which is why the removal paths can pass null.
     */
    public void onObjectChanged(BaseMapObject object) {
        if (listener != null) {
            listener.onMapContentUpdated();
        }
    }

    public void addMapObject(MapObject object) {
        // add throws before storing anything, so a rejected object causes no notification.
        add(objects, object);
        // This cast cannot fail, because add has just checked the type.
        onObjectChanged((BaseMapObject) object);
    }

    public void removeMapObject(MapObject object) {
        // Only the first occurrence is removed. Removing an absent object changes nothing, but the
        // listener is still notified.
        objects.removeElement(object);
        onObjectChanged(null);
    }

    public MapObject[] getAllMapObjects() {
        // A fresh array, so changing it does not change the layer.
        return toArray(objects);
    }

    public void removeAllMapObjects() {
        objects.removeAllElements();
        onObjectChanged(null);
    }

    /* Draws the visible objects, the selectable ones on top; canvas.setGraphics was called before. */
    public void paint(MapCanvas canvas) {
        // Top-level objects have no parent to re-place them when their zIndex changes.
        sort(objects);
        // Filled during the first pass; the loop below redraws its entries with null instead of a
        // vector, so they are painted after, and so over, everything else.
        Vector selectable = new Vector();
        redraw(objects, canvas, selectable);
        for (int i = 0; i < selectable.size(); i++) {
            ((BaseMapObject) selectable.elementAt(i)).redraw(canvas, null);
        }
    }

    /* The objects in a rectangle of world pixels at zoomLevel, in drawing order (the topmost last). */
    public MapObject[] getObjectsIn(PixelRect rect, int zoomLevel) {
        // Sorted again because an object's zIndex may have changed since it was added.
        sort(objects);
        Vector found = new Vector();
        collectInRect(objects, rect, found, zoomLevel);
        // Selectable objects are drawn in a second pass, over the others.
        Vector ordered = new Vector();
        // Pass 0 keeps the non-selectable objects and pass 1 the selectable ones, each in zIndex
        // order. Example: found [A selectable, B, C selectable] becomes [B, A, C].
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < found.size(); i++) {
                BaseMapObject o = (BaseMapObject) found.elementAt(i);
                if (o.selectable == (pass == 1)) {
                    ordered.addElement(o);
                }
            }
        }
        return toArray(ordered);
    }

    /**
     * Only visible objects are asked to draw; each one decides whether to draw now or to put
     * itself into selectable.
     */
    static void redraw(Vector objects, MapCanvas canvas, Vector selectable) {
        for (int i = 0; i < objects.size(); i++) {
            BaseMapObject o = (BaseMapObject) objects.elementAt(i);
            if (o.isVisible()) {
                o.redraw(canvas, selectable);
            }
        }
    }

    /**
     * Invisible objects are skipped, so they can never be hit.
     */
    static void collectInRect(Vector objects, PixelRect rect, Vector found, int zoomLevel) {
        for (int i = 0; i < objects.size(); i++) {
            BaseMapObject o = (BaseMapObject) objects.elementAt(i);
            if (o.isVisible()) {
                o.collectInRect(rect, found, zoomLevel);
            }
        }
    }

    /* Adds an object made by this library after those with a lower or equal zIndex. */
    static void add(Vector objects, MapObject object) {
        if (!(object instanceof BaseMapObject)) {
            throw new IllegalArgumentException("Not an object of this library's MapFactory");
        }
        // Appended at the end, then sorted. The sort moves an element only past strictly greater
        // zIndex values, so the new object ends up after existing objects with an equal zIndex.
        objects.addElement(object);
        sort(objects);
    }

    /* Stable insertion sort by zIndex. */
    private static void sort(Vector objects) {
        // Each element moves left past every earlier element with a greater zIndex. An already
        // sorted list costs one comparison per element. Example: zIndex [1, 3, 2]: at i = 2, j
        // stops at 1, so the result is [1, 2, 3].
        for (int i = 1; i < objects.size(); i++) {
            MapObject o = (MapObject) objects.elementAt(i);
            int j = i;
            while (j > 0 && ((MapObject) objects.elementAt(j - 1)).getzIndex() > o.getzIndex()) {
                j--;
            }
            if (j < i) {
                objects.removeElementAt(i);
                objects.insertElementAt(o, j);
            }
        }
    }

    static MapObject[] toArray(Vector objects) {
        MapObject[] array = new MapObject[objects.size()];
        // copyInto needs an array at least as long as the Vector, and this one is sized exactly.
        objects.copyInto(array);
        return array;
    }
}
