package unnamed;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.*;

import javax.microedition.lcdui.Image;

/* SKELETON (objects helper replaces it) */
public final class MapFactoryImpl extends MapFactory {
    private final MapObjectLayer layer = new MapObjectLayer();
    private final int resolution;
    private final int width;
    private final int height;

    public MapFactoryImpl(int resolution, int width, int height) {
        this.resolution = resolution == MapDisplay.MAP_RESOLUTION_AUTO ? 256 : resolution;
        this.width = width;
        this.height = height;
        new MapCanvas(this.resolution);
    }

    public MapDisplay createMapDisplay() {
        return new MapDisplayImpl(layer, resolution, width, height);
    }

    public MapCircle createMapCircle(double radius, GeoCoordinate coordinate) {
        return new CircleMapObject(radius, coordinate, layer);
    }

    public MapPolyline createMapPolyline(GeoCoordinate[] coordinates, int color) {
        return null;
    }

    public MapPolyline createMapPolyline(GeoCoordinate[] coordinates) {
        return null;
    }

    public MapPolygon createMapPolygon(GeoCoordinate[] geoCoordinates) {
        return new PolygonMapObject(geoCoordinates, layer);
    }

    public MapRectangle createMapRectangle(GeoBoundingBox geoBoundingBox) {
        return null;
    }

    public MapMarker createMapMarker(GeoCoordinate coordinates, Image bitmap) {
        return new MarkerMapObject(coordinates, bitmap, layer);
    }

    public MapStandardMarker createStandardMarker(GeoCoordinate coordinate) {
        return null;
    }

    public MapStandardMarker createStandardMarker(GeoCoordinate coordinate, int typeOfMarker, String text, int argbColor) {
        return null;
    }

    public MapContainer createMapContainer() {
        return null;
    }
}
