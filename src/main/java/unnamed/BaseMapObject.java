/*
 * Base for map objects that belong to a MapObjectLayer. It holds the parent container, layer,
 * visibility, selectability, z-index and a geographic bounding box, and leaves hit collection and
 * drawing to subclasses. Each subclass's redraw starts with collectIfSelectable, so that a
 * selectable object is gathered into a list instead of being painted.
 */
package unnamed;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.map.MapContainer;
import com.nokia.maps.map.MapObject;

import java.util.Vector;

public abstract class BaseMapObject implements MapObject {
    public MapContainer parent;
    public MapObjectLayer layer;
    boolean selectable;
    private int zIndex;
    public GeoBoundingBox boundingBox;
    private boolean visible;

    public abstract void collectInRect(PixelRect rect, Vector objects, int zoomLevel);

    public abstract void redraw(MapCanvas canvas, Vector selectableObjects);

    public BaseMapObject(MapObjectLayer layer) {
        this.layer = layer;
        this.visible = true;
        // Subclasses set the bounding box; until one does, getBoundingBox returns null.
        this.boundingBox = null;
    }

    /* Adds a selectable object to the list instead of drawing it; returns whether it should be drawn. */
    protected final boolean collectIfSelectable(Vector allObjects) {
        if (allObjects == null || !this.selectable) {
            return true;
        }
        allObjects.addElement(this);
        return false;
    }

    public MapContainer getParent() {
        return this.parent;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public GeoBoundingBox getBoundingBox() {
        return this.boundingBox;
    }

    public int getzIndex() {
        return this.zIndex;
    }

    public void setzIndex(int z) {
        // While attached, the object is removed and re-added around the z-index change so the
        // container can place it again. The container is kept in m so that the re-add goes to the
        // same one.
        if (this.parent != null) {
            MapContainer m = this.parent;
            this.parent.removeMapObject(this);
            this.zIndex = z;
            m.addMapObject(this);
            return;
        }
        this.zIndex = z;
    }
}
