/*
 * Builds map displays and map objects for one screen size and tile resolution, and hands every one
 * of them the same MapObjectLayer, so they all share one zIndex-ordered list of objects. The
 * constructor must run before any object is made: the MapCanvas it creates and discards fixes
 * MapProjection's static tile size and maximum zoom. The PixelPoint conversions done in each
 * object's constructor read those values.
 */
package unnamed;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.*;

import javax.microedition.lcdui.Image;

/* The MapFactory: its displays share one layer, on which it makes every map object. */
public final class MapFactoryImpl extends MapFactory {
    /**
     * Passed to every display and object created here, so all of them work on one list of objects
     * and one listener slot.
     */
    private final MapObjectLayer layer = new MapObjectLayer();
    private final int resolution;
    private final int width;
    private final int height;

    public MapFactoryImpl(int resolution, int width, int height) {
        // Screens smaller than 240 pixels on a side get the small tiles.
        if (resolution == MapDisplay.MAP_RESOLUTION_AUTO) {
            // Example: a 240x320 screen has a smaller side of 240, which is not below 240, so it
            // gets 256x256; a 176x208 screen gets 128x128.
            resolution = Math.min(width, height) < 240 ? MapDisplay.MAP_RESOLUTION_128_x_128 : MapDisplay.MAP_RESOLUTION_256_x_256;
        }
        // A resolution other than MAP_RESOLUTION_AUTO is kept exactly as the caller gave it.
        this.resolution = resolution;
        this.width = width;
        this.height = height;
        // Sets MapProjection's static tileSize and maxZoom, which PixelPoint reads for every object.
        new MapCanvas(resolution);
    }

    public MapDisplay createMapDisplay() {
        return new MapDisplayImpl(layer, resolution, width, height);
    }

    public MapCircle createMapCircle(double radius, GeoCoordinate coordinate) {
        return new CircleMapObject(radius, coordinate, layer);
    }

    public MapPolyline createMapPolyline(GeoCoordinate[] coordinates, int color) {
        return new PolylineMapObject(coordinates, color, layer);
    }

    public MapPolyline createMapPolyline(GeoCoordinate[] coordinates) {
        // Same as the two-argument form, with a fixed colour value.
        return new PolylineMapObject(coordinates, 0xFF000000, layer);
    }

    public MapPolygon createMapPolygon(GeoCoordinate[] geoCoordinates) {
        return new PolygonMapObject(geoCoordinates, layer);
    }

    public MapRectangle createMapRectangle(GeoBoundingBox geoBoundingBox) {
        return new RectangleMapObject(geoBoundingBox, layer);
    }

    public MapMarker createMapMarker(GeoCoordinate coordinates, Image bitmap) {
        return new MarkerMapObject(coordinates, bitmap, layer);
    }

    public MapStandardMarker createStandardMarker(GeoCoordinate coordinate) {
        // With null text, redraw draws the shape only and no label.
        return new StandardMarkerMapObject(coordinate, MapStandardMarker.BALLOON, null, 0xFF2060C0, layer);
    }

    public MapStandardMarker createStandardMarker(GeoCoordinate coordinate, int typeOfMarker, String text, int argbColor) {
        return new StandardMarkerMapObject(coordinate, typeOfMarker, text, argbColor, layer);
    }

    public MapContainer createMapContainer() {
        // The container shares the factory's layer, like every other object made here.
        return new ContainerMapObject(layer);
    }
}
