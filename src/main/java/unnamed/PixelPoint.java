/*
 * A point in pixels of the world at MapProjection.maxZoom, converted from geographic coordinates
 * and shifted down to lower zooms with right shifts. It reads the static tileSize and maxZoom that
 * a MapProjection constructor sets.
 */
package unnamed;

import com.nokia.maps.common.ApplicationContext$Session;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.Point;

/* Point in pixel coordinates at the maximum zoom level. */
public final class PixelPoint extends Point {
    PixelPoint(GeoCoordinate position) {
        setFromGeo(position);
    }

    public PixelPoint(int x, int y) {
        super(x, y);
    }

    /**
     * x and y at zoomLevel, scaled up to max zoom; maxZoom 20, zoomLevel 18 turns x 100 into
     * 400.
     */
    public PixelPoint(int x, int y, int zoomLevel) {
        int shift = MapProjection.maxZoom - zoomLevel;
        setX(x << shift);
        setY(y << shift);
    }

    public final Point scaledTo(int z) {
        Point scaled = new Point(this);
        int shift = MapProjection.maxZoom - z;
        scaled.setX(getX() >> shift);
        scaled.setY(getY() >> shift);
        return scaled;
    }

    public final void setFromGeo(GeoCoordinate position) {
        double x = ((position.getLongitude() / 180.0d) + 1.0d) / 2.0d;
        double y = (ApplicationContext$Session.getYFromLatitude(position.getLatitude()) + 1.0d) / 2.0d;
        double tileCount = (1 << MapProjection.maxZoom) * MapProjection.tileSize;
        // Scaling by tileCount - 1 keeps longitude 180 on the last pixel instead of one past the
        // world.
        setX(ApplicationContext$Session.round((tileCount - 1.0d) * x));
        setY(ApplicationContext$Session.round((tileCount - 1.0d) * (1.0d - y)));
    }

    public static int worldSizeAt(int zoomLevel) {
        return (1 << zoomLevel) * MapProjection.tileSize;
    }

    /**
     * Right shifts floor the value: with maxZoom 20, x 1000 at zoom 18 gives 250, and so does x
     * 1003.
     */
    public final int xAtZoom(int z) {
        int dz = MapProjection.maxZoom - z;
        return getX() >> dz;
    }

    public final int yAtZoom(int z) {
        int dz = MapProjection.maxZoom - z;
        return getY() >> dz;
    }

    public final GeoCoordinate toGeo() {
        double tileCount = (1 << MapProjection.maxZoom) * MapProjection.tileSize;
        // A zero shift returns the raw coordinates, which are divided by the world size and mapped
        // back to -1..1 for latitude and longitude.
        double x = xAtZoom(MapProjection.maxZoom) / tileCount;
        double y = 1.0d - (yAtZoom(MapProjection.maxZoom) / tileCount);
        return new GeoCoordinate(ApplicationContext$Session.getLatitudeFromY((2.0d * y) - 1.0d), ((2.0d * x) - 1.0d) * 180.0d, Float.NaN);
    }
}
