/*
 * A map marker that draws an icon at a geographic coordinate; MarkerGeometry holds its position,
 * anchor and per-zoom pixel bounds. It is made selectable at construction, so a redraw given a
 * selectable list adds it to that list instead of painting it.
 */
package unnamed;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.MapMarker;
import com.nokia.maps.map.Point;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class MarkerMapObject extends BaseMapObject implements MapMarker {
    private MarkerGeometry layout;
    private Image icon;

    public MarkerMapObject(GeoCoordinate coord, Image icon, MapObjectLayer layer) {
        super(layer);
        this.icon = icon;
        this.selectable = true;
        // The anchor defaults to the icon center. The geographic bounding box is the single
        // coordinate, not the icon's extent.
        this.layout = new MarkerGeometry(coord, new Point(icon.getWidth() / 2, icon.getHeight() / 2), icon.getWidth(), icon.getHeight());
        this.boundingBox = new GeoBoundingBox(coord);
    }

    public final GeoCoordinate getCoordinate() {
        return this.layout.position.toGeo();
    }

    public final void setCoordinate(GeoCoordinate coord) {
        this.layout.setCoordinate(coord);
        this.layer.onObjectChanged(this);
    }

    public final Point getAnchor() {
        return this.layout.anchor;
    }

    public final void setAnchor(Point anchor) {
        this.layout.setAnchor(anchor);
        this.layer.onObjectChanged(this);
    }

    public final void collectInRect(PixelRect r, Vector objects, int zoomLevel) {
        // The test uses the icon's pixel bounds at zoomLevel, so r must be in pixels of that same
        // zoom.
        if (r.intersects(this.layout.getBounds(zoomLevel))) {
            objects.addElement(this);
        }
    }

    public final void setVisible(boolean visible) {
        if (isVisible() != visible) {
            super.setVisible(visible);
            this.layer.onObjectChanged(this);
        }
    }

    public final void redraw(MapCanvas canvas, Vector selectableObjects) {
        if (collectIfSelectable(selectableObjects)) {
            canvas.setColor(0);
            PixelRect pos = this.layout.getBounds(canvas.zoomLevel);
            // The icon goes at its bounds' top-left minus the canvas offset. When the geometry
            // wraps at this zoom, a copy one world width to the left covers the other side of the
            // edge.
            int x = pos.left - canvas.offsetX;
            int y = pos.top - canvas.offsetY;
            canvas.drawImage(this.icon, x, y);
            if (this.layout.wrapsAround(canvas.zoomLevel)) {
                canvas.drawImage(this.icon, x - canvas.getWorldWidth(), y);
            }
            canvas.finishDrawing();
        }
    }
}
