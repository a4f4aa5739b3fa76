/*
 * Converts between geographic coordinates and pixels of a square world tileSize * 2^zoomLevel
 * wide, with offsetX and offsetY placing the viewport in it. Horizontal pixels wrap around the
 * world width, while vertical ones are clamped. tileSize and maxZoom are static, so every
 * constructed projection resets them for all PixelPoint math.
 */
package unnamed;

import com.nokia.maps.common.ApplicationContext$Session;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.Point;

public abstract class MapProjection {
    public static int tileSize;
    public static int maxZoom;
    public int viewportWidth;
    public int viewportHeight;
    public int zoomLevel;
    public int worldSize;
    public int offsetX;
    public int offsetY;

    public MapProjection(int tileSize) {
        maxZoom = 20;
        MapProjection.tileSize = tileSize;
        this.zoomLevel = 0;
        // At zoom 0 the world is a single tile; with tileSize 256 it is 256 pixels wide.
        this.worldSize = (1 << this.zoomLevel) * MapProjection.tileSize;
    }

    public final void setViewportSize(int width, int height) {
        this.viewportWidth = width;
        this.viewportHeight = height;
        this.offsetX -= this.viewportWidth / 2 - this.worldSize / 2;
        this.offsetY -= this.viewportHeight / 2 - this.worldSize / 2;
    }

    public final Point geoToScreen(GeoCoordinate position) {
        Point point = new Point(0, 0);
        // Longitude -180..180 maps to 0..1, and the library's -1..1 Y maps to 0..1 and is flipped
        // so that north is row 0. Example: longitude 0 at zoom 2 with tileSize 256 gives pixel 512
        // before offsetX is subtracted.
        double x = ((position.getLongitude() / 180.0d) + 1.0d) / 2.0d;
        double y = (ApplicationContext$Session.getYFromLatitude(position.getLatitude()) + 1.0d) / 2.0d;
        double tileCount = (1 << this.zoomLevel) * tileSize;
        point.setX(ApplicationContext$Session.round(x * tileCount));
        point.setY(ApplicationContext$Session.round((1.0d - y) * tileCount));
        point.setX(point.getX() - this.offsetX);
        point.setY(point.getY() - this.offsetY);
        return point;
    }

    public final GeoBoundingBox getViewBounds() {
        PixelRect world = getViewRect();
        int screenWidth = world.right - world.left;
        // A view as wide as the world, or one reaching its right edge, reports the full longitude
        // range instead of a wrapped span.
        if (this.worldSize <= screenWidth || this.worldSize <= world.right) {
            world.right = this.worldSize;
            world.left = 0;
        }
        return new GeoBoundingBox(pixelToGeo(world.left, world.top), pixelToGeo(world.right, world.bottom));
    }

    public final Point wrapPoint(Point p) {
        return new Point(wrapX(p.getX()), clampY(p.getY()));
    }

    private int wrapX(int x) {
        // Java's % keeps the dividend's sign, so negative results are raised by one world width;
        // with worldSize 1024, -30 becomes 994.
        x = (this.offsetX + x) % this.worldSize;
        if (x < 0) {
            x += this.worldSize;
        }
        return x;
    }

    private int clampY(int y) {
        return Math.min(Math.max(0, this.offsetY + y), this.worldSize - 1);
    }

    public final GeoCoordinate screenToGeo(int x, int y) {
        return pixelToGeo(wrapX(x), clampY(y));
    }

    private GeoCoordinate pixelToGeo(int x, int y) {
        double longitude = ((((double) x) / this.worldSize) * 2.0d) - 1.0d;
        return new GeoCoordinate(ApplicationContext$Session.getLatitudeFromY(((1.0d - (((double) y) / this.worldSize)) * 2.0d) - 1.0d), 180.0d * longitude, Float.NaN);
    }

    public final synchronized void setCenter(GeoCoordinate pos) {
        double x = ((pos.getLongitude() / 180.0d) + 1.0d) / 2.0d;
        double y = (ApplicationContext$Session.getYFromLatitude(pos.getLatitude()) + 1.0d) / 2.0d;
        double pixelX = this.worldSize * x;
        double pixelY = this.worldSize * (1.0d - y);
        // This offset puts pos at the viewport center.
        this.offsetX = ((int) pixelX) - (this.viewportWidth / 2);
        this.offsetY = ((int) pixelY) - (this.viewportHeight / 2);
    }

    public synchronized void adjustOffsetY(int dx, int dy) {
        // dy is undone only once the viewport center has passed below the world's bottom or above
        // its top.
        if (this.offsetY + (this.viewportHeight / 2) > this.worldSize) {
            this.offsetY -= dy;
        } else if (this.offsetY < (-this.viewportHeight) / 2) {
            this.offsetY -= dy;
        }
    }

    public final PixelRect getViewRect() {
        PixelRect viewRect = new PixelRect();
        viewRect.left = this.offsetX % this.worldSize;
        viewRect.top = this.offsetY % this.worldSize;
        if (viewRect.left < 0) {
            viewRect.left += this.worldSize;
        }
        if (viewRect.top < 0) {
            // The world does not repeat vertically, so top is clamped at 0 instead of wrapped.
            viewRect.top = 0;
        }
        viewRect.setSize(this.viewportWidth, this.viewportHeight, this.worldSize);
        return viewRect;
    }

    public final PixelRect getVisibleRect() {
        PixelRect legalRect = new PixelRect();
        legalRect.right = this.viewportWidth;
        legalRect.bottom = this.viewportHeight;
        // In viewport coordinates, rows above the world top or below its bottom are cut from the
        // visible rectangle.
        if (this.offsetY < 0) {
            legalRect.top = -this.offsetY;
        }
        if (this.worldSize - this.offsetY < this.viewportHeight) {
            legalRect.bottom = this.worldSize - this.offsetY;
        }
        return legalRect;
    }
}
