/*
 * A filled circle given by a geographic center and a radius, mirrored by a rectangular geographic
 * bounding box. Each setter rebuilds that box and notifies the layer. Hit collection compares the
 * box with the query rectangle in max-zoom pixels and falls back to a distance test. Drawing fills
 * the ellipse inscribed in the box, and draws it twice when it straddles the world's horizontal
 * edge.
 */
package unnamed;

import com.nokia.maps.common.ApplicationContext$Session;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.MapCircle;
import com.nokia.maps.map.Point;

import java.util.Vector;

public final class CircleMapObject extends ColoredMapObject implements MapCircle {
    private GeoCoordinate center;
    private double radius;

    public final void setRadius(double radius) {
        this.radius = radius;
        updateBounds();
        this.layer.onObjectChanged(this);
    }

    public final void setCenter(GeoCoordinate coord) {
        this.center = coord;
        updateBounds();
        this.layer.onObjectChanged(this);
    }

    public final double getRadius() {
        return this.radius;
    }

    public final GeoCoordinate getCenter() {
        return this.center;
    }

    private void updateBounds() {
        // Box edges come from points at distance radius at bearings 0, 90, 180 and 270: north
        // gives the top latitude, west the left, south the bottom and east the right.
        GeoCoordinate north = ApplicationContext$Session.getDestinationPoint(this.center, this.radius, 0.0d);
        GeoCoordinate east = ApplicationContext$Session.getDestinationPoint(this.center, this.radius, 90.0d);
        GeoCoordinate south = ApplicationContext$Session.getDestinationPoint(this.center, this.radius, 180.0d);
        GeoCoordinate west = ApplicationContext$Session.getDestinationPoint(this.center, this.radius, 270.0d);
        this.boundingBox = new GeoBoundingBox(new GeoCoordinate(north.getLatitude(), west.getLongitude(), Float.NaN), new GeoCoordinate(south.getLatitude(), east.getLongitude(), Float.NaN));
    }

    /**
     * Unlike the setters, the constructor computes the box without calling onObjectChanged.
     */
    public CircleMapObject(double radius, GeoCoordinate center, MapObjectLayer layer) {
        super(layer);
        this.center = center;
        this.radius = radius;
        updateBounds();
    }

    public final void collectInRect(PixelRect r, Vector objects, int zoomLevel) {
        // The circle's box is taken in max-zoom pixels, and r, which is given at zoomLevel, is
        // shifted up to that same scale so both rectangles are compared in one space.
        Point topLeftPx = new PixelPoint(getBoundingBox().getTopLeft());
        Point bottomRightPx = new PixelPoint(getBoundingBox().getBottomRight());
        PixelRect rect = new PixelRect(topLeftPx.getX(), topLeftPx.getY(), bottomRightPx.getX(), bottomRightPx.getY());
        PixelPoint topLeft = new PixelPoint(r.left, r.top, zoomLevel);
        PixelPoint bottomRight = new PixelPoint(r.right, r.bottom, zoomLevel);
        PixelRect viewRectPx = new PixelRect();
        viewRectPx.left = topLeft.getX();
        viewRectPx.top = topLeft.getY();
        viewRectPx.right = bottomRight.getX();
        viewRectPx.bottom = bottomRight.getY();
        if ((viewRectPx.contains(rect.left, rect.top) && viewRectPx.contains(rect.right, rect.bottom)) || viewRectPx.intersects(rect)) {
            objects.addElement(this);
            return;
        }
        // no overlap of the boxes: accept when the view center lies within the radius
        PixelPoint tl = new PixelPoint(viewRectPx.left, viewRectPx.top);
        PixelPoint br = new PixelPoint(viewRectPx.right, viewRectPx.bottom);
        GeoCoordinate viewCenter = new GeoBoundingBox(tl.toGeo(), br.toGeo()).getCenter();
        if (ApplicationContext$Session.getDistance(getCenter(), viewCenter) <= radius) {
            objects.addElement(this);
        }
    }

    public final void redraw(MapCanvas canvas, Vector selectableObjects) {
        if (collectIfSelectable(selectableObjects)) {
            canvas.setColor(getColor());
            PixelPoint topLeftPx = new PixelPoint(getBoundingBox().getTopLeft());
            PixelPoint bottomRightPx = new PixelPoint(getBoundingBox().getBottomRight());
            // Corners are shifted down from max zoom to the canvas zoom, then made screen-relative
            // by subtracting the canvas offset.
            int x1 = topLeftPx.xAtZoom(canvas.zoomLevel);
            int y1 = topLeftPx.yAtZoom(canvas.zoomLevel);
            int x2 = bottomRightPx.xAtZoom(canvas.zoomLevel);
            int y2 = bottomRightPx.yAtZoom(canvas.zoomLevel);
            int x = x1 - canvas.offsetX;
            int y = y1 - canvas.offsetY;
            int width = x2 - x1;
            int height = y2 - y1;
            int drawWidth = width;
            // a negative width means the circle wraps around the world edge
            if (width < 0) {
                drawWidth += canvas.getWorldWidth();
            }
            canvas.fillEllipse(x, y, drawWidth, height);
            if (width < 0) {
                // Example: with world width 1024, x1 1000 and x2 20 give width -980 and drawWidth
                // 44; this copy, one world width to the left, shows the part past the right edge.
                canvas.fillEllipse(x - canvas.getWorldWidth(), y, drawWidth, height);
            }
            canvas.finishDrawing();
        }
    }
}
