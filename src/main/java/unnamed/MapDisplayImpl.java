package unnamed;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.*;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/* SKELETON (display helper replaces it) */
public final class MapDisplayImpl extends MapDisplay {
    private final ComponentList componentList = new ComponentList();
    private final MapObjectLayer layer;
    private final MapCanvas canvas;

    public MapDisplayImpl(MapObjectLayer layer, int resolution, int width, int height) {
        this.layer = layer;
        this.canvas = new MapCanvas(resolution);
        canvas.setViewportSize(width, height);
    }

    public ComponentList getComponentList() {
        return componentList;
    }

    /* The display's projection and drawing surface. */
    public MapCanvas getCanvas() {
        return canvas;
    }

    /* Screen rectangles of the visible base-map tiles that are still loading. */
    public PixelRect[] getMissingTiles() {
        return new PixelRect[0];
    }

    public void resize(int width, int height) {
    }

    public int getZoomLevel() { return canvas.zoomLevel; }
    public void setZoomLevel(double value, int x, int y) { }
    public void pan(Point point1, Point point2) { }
    public void drag(Point point1, Point point2) { }
    public void reconnect() { }
    public GeoCoordinate getCenter() { return null; }
    public void setCenter(GeoCoordinate center) { }
    public void zoomTo(GeoBoundingBox boundingBox, boolean useAnimation) { }
    public Point geoToPixel(GeoCoordinate coordinate) { return null; }
    public GeoCoordinate pixelToGeo(Point point) { return null; }
    public MapDisplayState getState() { return null; }
    public void setState(MapDisplayState state) { }
    public void addMapObject(MapObject obj) { layer.addMapObject(obj); }
    public void removeMapObject(MapObject obj) { layer.removeMapObject(obj); }
    public MapObject[] getAllMapObjects() { return layer.getAllMapObjects(); }
    public void getAvailableBaseMaps(MapSchemeListener listener) { }
    public void cancelGetAvailableBaseMaps() { }
    public MapProvider[] getAvailableMapOverlays() { return null; }
    public MapProvider getBaseMap() { return null; }
    public void setBaseMapType(MapProvider mapType) { }
    public void setBaseMapType(int type) { }
    public void addMapOverlay(MapProvider mapOverlay) { }
    public void removeMapOverlay(MapProvider mapOverlay) { }
    public MapProvider[] getAllMapOverlays() { return null; }
    public MapObject getObjectAt(Point point) { return null; }
    public MapObject[] getObjectsAt(Point point) { return null; }
    public MapObject[] getObjectsWithin(Point topLeft, Point bottomRight) { return null; }
    public void addMapComponent(MapComponent component) { componentList.add(component); component.attach(this); }
    public void removeMapComponent(MapComponent component) { componentList.remove(component); component.detach(this); }
    public MapComponent[] getAllMapComponents() { return componentList.getComponents(); }
    public MapComponent getMapComponent(String name) { return null; }
    public double getMinZoomLevel() { return 0; }
    public double getMaxZoomLevel() { return 20; }
    public void renderMap(Graphics g) { }
    public void setMapListener(MapListener eventListener) { layer.setMapListener(eventListener); }
    public void removeAllMapObjects() { layer.removeAllMapObjects(); }
    public void removeAllMapObjects(boolean cleanCache) { layer.removeAllMapObjects(); }
    public int getWidth() { return canvas.viewportWidth; }
    public int getHeight() { return canvas.viewportHeight; }
    public void setCache(String filePrefix, int tilesMaxCount, int tilesMaxSize) throws IOException { }
    public void clearCache() { }
    public void disableCache() { }
    public void resetCache(int tilesMaxCount, int tilesMaxSize) { }
    public int getNumberOfCachedObjects() { return 0; }
    public int getCurrentFreePercentage() { return 0; }
    public int getResolution() { return MapProjection.tileSize; }
}
