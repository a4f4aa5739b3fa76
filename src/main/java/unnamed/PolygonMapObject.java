/*
 * A filled polygon of at least three geographic points, kept as an outline of max-zoom PixelPoints
 * together with a merged bounding box. Drawing clips the outline to the canvas area and fills it,
 * a second time shifted by a world width when it crosses the date line. Hit collection accepts the
 * polygon when a vertex lies in the query rectangle or a rectangle corner lies inside it.
 */
package unnamed;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.MapPolygon;
import com.nokia.maps.map.Point;

import java.util.Vector;

public final class PolygonMapObject extends ColoredMapObject implements MapPolygon {
    private PixelPolygon outline;

    public PolygonMapObject(GeoCoordinate[] points, MapObjectLayer layer) {
        super(layer);
        if (points.length < 3) {
            throw new RuntimeException("Need at least three points for a polygon.");
        }
        GeoBoundingBox bb = new GeoBoundingBox(points[0]);
        for (int i = 1; i < points.length; i++) {
            bb = bb.merge(new GeoBoundingBox(points[i]));
        }
        this.boundingBox = bb;
        this.outline = new PixelPolygon();
        for (int i = 0; i < points.length; i++) {
            this.outline.addPoint(new PixelPoint(points[i]));
        }
        // The world size matches the max-zoom scale of the PixelPoints in the outline.
        this.outline.setWorldSize((1 << MapProjection.maxZoom) * MapProjection.tileSize);
    }

    private void drawSpans(MapCanvas canvas, int originX, int offsetX, int offsetY) {
        canvas.setColor(getColor());
        if (this.outline.points.size() > 0) {
            // The canvas area is shifted up from canvas zoom to referenceZoom; with dz 2, offsetX
            // 100 becomes 400 and size 256 spans 1024.
            int dz = canvas.referenceZoom - canvas.zoomLevel;
            int x0 = canvas.offsetX << dz;
            int y0 = canvas.offsetY << dz;
            int x1 = x0 + (canvas.size << dz);
            int y1 = y0 + (canvas.size << dz);
            PixelRect clipRect = new PixelRect(x0, y0, x1, y1);
            canvas.fillPolygon(this.outline.clip(clipRect), originX, offsetX, offsetY, canvas.zoomLevel);
        }
    }

    /* Ray-casting point-in-polygon test. */
    private boolean containsPoint(Point point) {
        boolean contains = false;
        int px = point.getX();
        int py = point.getY();
        int i = 0;
        int j = this.outline.points.size() - 1;
        while (i < this.outline.points.size()) {
            int ix = this.outline.getPoint(i).getX();
            int iy = this.outline.getPoint(i).getY();
            int jx = this.outline.getPoint(j).getX();
            int jy = this.outline.getPoint(j).getY();
            // An edge toggles the result when it straddles py (lower end inclusive) and its
            // crossing at row py lies right of px. The long cast keeps the product from
            // overflowing. A flat edge fails the straddle test, so jy - iy is never zero here.
            if ((iy <= py && py < jy || jy <= py && py < iy) && px < (long) (jx - ix) * (py - iy) / (jy - iy) + ix) {
                contains = !contains;
            }
            // j trails i, so the first pass pairs the last vertex with the first and closes the
            // outline.
            j = i++;
        }
        return contains;
    }

    public final void collectInRect(PixelRect r, Vector objects, int zoomLevel) {
        Point topLeftPx = new PixelPoint(r.left, r.top, zoomLevel);
        Point bottomRightPx = new PixelPoint(r.right, r.bottom, zoomLevel);
        PixelRect viewRectPx = new PixelRect();
        viewRectPx.left = topLeftPx.getX();
        viewRectPx.top = topLeftPx.getY();
        viewRectPx.right = bottomRightPx.getX();
        viewRectPx.bottom = bottomRightPx.getY();
        for (int i = 0; i < this.outline.points.size(); i++) {
            PixelPoint p1 = this.outline.getPoint(i);
            if (viewRectPx.contains(new Point(p1))) {
                objects.addElement(this);
                return;
            }
        }
        // The corner checks catch a query rectangle lying wholly inside the polygon, where no
        // vertex falls within it.
        if (containsPoint(new Point(viewRectPx.left, viewRectPx.top)) || containsPoint(new Point(viewRectPx.right, viewRectPx.bottom)) || containsPoint(new Point(viewRectPx.right, viewRectPx.top)) || containsPoint(new Point(viewRectPx.left, viewRectPx.bottom))) {
            objects.addElement(this);
        }
    }

    public final void redraw(MapCanvas canvas, Vector selectableObjects) {
        if (collectIfSelectable(selectableObjects)) {
            canvas.setColor(getColor());
            drawSpans(canvas, 0, canvas.offsetX, canvas.offsetY);
            if (this.outline.crossesDateLine) {
                drawSpans(canvas, canvas.getWorldWidth(), canvas.offsetX, canvas.offsetY);
            }
            canvas.finishDrawing();
        }
    }
}
