/*
 * Map rectangle covering a GeoBoundingBox. Its size in metres comes from distances along its top
 * and left edges. Its pixel box is recomputed from the corners at each zoom, for hit tests and for
 * drawing alike. The box's right and bottom are inside it, so redraw adds one to each to get the
 * outer edge of the pixels it fills.
 */
package unnamed;

import com.nokia.maps.common.ApplicationContext$Session;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.MapRectangle;

import java.util.Vector;

/* The filled area of a GeoBoundingBox in its colour. */
public final class RectangleMapObject extends ColoredMapObject implements MapRectangle {
    public RectangleMapObject(GeoBoundingBox box, MapObjectLayer layer) {
        super(layer);
        this.boundingBox = box;
    }

    /* Metres along the top edge. */
    public double getWidth() {
        GeoCoordinate topLeft = boundingBox.getTopLeft();
        // The second point keeps the top-left latitude and takes the bottom-right longitude.
        return ApplicationContext$Session.getDistance(topLeft, new GeoCoordinate(topLeft.getLatitude(), boundingBox.getBottomRight().getLongitude(), Float.NaN));
    }

    /* Metres along the left edge. */
    public double getHeight() {
        GeoCoordinate topLeft = boundingBox.getTopLeft();
        // The second point keeps the top-left longitude and takes the bottom-right latitude.
        return ApplicationContext$Session.getDistance(topLeft, new GeoCoordinate(boundingBox.getBottomRight().getLatitude(), topLeft.getLongitude(), Float.NaN));
    }

    public void collectInRect(PixelRect r, Vector objects, int zoomLevel) {
        PixelRect box = pixels(zoomLevel);
        if (box.intersects(r)) {
            objects.addElement(this);
        }
    }

    public void redraw(MapCanvas canvas, Vector selectableObjects) {
        if (collectIfSelectable(selectableObjects)) {
            canvas.setColor(getColor());
            PixelRect box = pixels(canvas.zoomLevel);
            double left = box.left - canvas.offsetX;
            // Example: a box with columns 10..19 covers 10 pixels, so the filled shape runs from
            // 10 to 20.
            double right = box.right + 1 - canvas.offsetX;
            double top = box.top - canvas.offsetY;
            double bottom = box.bottom + 1 - canvas.offsetY;
            // The coordinates are already relative to the screen, so the trailing offsets are 0.
            canvas.fill(new double[] {left, right, right, left}, new double[] {top, top, bottom, bottom}, 4, 0, 0);
            canvas.finishDrawing();
        }
    }

    /* The box in world pixels at zoomLevel; across the date line its right runs past the world's edge. */
    private PixelRect pixels(int zoomLevel) {
        PixelPoint topLeft = new PixelPoint(boundingBox.getTopLeft());
        PixelPoint bottomRight = new PixelPoint(boundingBox.getBottomRight());
        PixelRect box = new PixelRect(topLeft.xAtZoom(zoomLevel), topLeft.yAtZoom(zoomLevel), bottomRight.xAtZoom(zoomLevel), bottomRight.yAtZoom(zoomLevel));
        // Example: with worldSize 1024, left 1000 and right 20, right becomes 1044, so the box
        // stays contiguous past the world's edge.
        if (box.right < box.left) {
            box.right += PixelPoint.worldSizeAt(zoomLevel);
        }
        return box;
    }
}
