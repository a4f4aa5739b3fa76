package unnamed;

import com.nokia.maps.map.MapListener;
import com.nokia.maps.map.MapObject;

/* SKELETON (objects helper replaces it): the objects of a display. */
public final class MapObjectLayer {
    /* Whose onMapContentUpdated is called when an object changes; the display sets it. */
    public void setMapListener(MapListener listener) {
    }

    public void onObjectChanged(BaseMapObject object) {
    }

    public void addMapObject(MapObject object) {
    }

    public void removeMapObject(MapObject object) {
    }

    public MapObject[] getAllMapObjects() {
        return new MapObject[0];
    }

    public void removeAllMapObjects() {
    }

    /* Draws the visible objects, the selectable ones on top; canvas.setGraphics was called before. */
    public void paint(MapCanvas canvas) {
    }

    /* The objects in a rectangle of world pixels at zoomLevel, in drawing order (the topmost last). */
    public MapObject[] getObjectsIn(PixelRect rect, int zoomLevel) {
        return new MapObject[0];
    }
}
