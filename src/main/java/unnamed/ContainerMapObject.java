/*
 * Groups map objects under one parent inside the owning layer. Children live in a Vector that
 * MapObjectLayer's static helpers manage, and each child's parent field points back to this
 * container. Every structural or visibility change notifies the layer through onObjectChanged.
 * Drawing, collecting objects in a rectangle and bounds all work by delegating to the children.
 */
package unnamed;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.map.MapContainer;
import com.nokia.maps.map.MapObject;

import java.util.Vector;

/* Group of map objects in zIndex order; drawn and hit-tested through its children, hidden with them. */
public final class ContainerMapObject extends BaseMapObject implements MapContainer {
    private final Vector children = new Vector();

    public ContainerMapObject(MapObjectLayer layer) {
        super(layer);
    }

    public void addMapObject(MapObject obj) throws IllegalArgumentException {
        // If the layer helper throws, the parent is not set and the layer is not notified.
        MapObjectLayer.add(children, obj);
        ((BaseMapObject) obj).parent = this;
        layer.onObjectChanged(this);
    }

    public void removeMapObject(MapObject obj) {
        // The parent field is cleared and the layer notified only when the object really was a
        // child; removing anything else does nothing.
        if (children.removeElement(obj)) {
            ((BaseMapObject) obj).parent = null;
            layer.onObjectChanged(this);
        }
    }

    public void removeAllMapObjects() {
        // Parents are cleared before the Vector is emptied, because the children can no longer be
        // reached afterwards.
        for (int i = 0; i < children.size(); i++) {
            ((BaseMapObject) children.elementAt(i)).parent = null;
        }
        children.removeAllElements();
        layer.onObjectChanged(this);
    }

    public MapObject[] getAllMapObjects() {
        return MapObjectLayer.toArray(children);
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        layer.onObjectChanged(this);
    }

    /* The box holding the children's boxes, null while it holds none; worked out on each call as they may move. */
    public GeoBoundingBox getBoundingBox() {
        GeoBoundingBox box = null;
        for (int i = 0; i < children.size(); i++) {
            GeoBoundingBox b = ((MapObject) children.elementAt(i)).getBoundingBox();
            if (b != null) {
                // Children without a box are skipped. A single child's box is returned as it is,
                // and each further box is merged into the result.
                box = box == null ? b : box.merge(b);
            }
        }
        return box;
    }

    public void collectInRect(PixelRect rect, Vector objects, int zoomLevel) {
        MapObjectLayer.collectInRect(children, rect, objects, zoomLevel);
    }

    public void redraw(MapCanvas canvas, Vector selectableObjects) {
        MapObjectLayer.redraw(children, canvas, selectableObjects);
    }
}
