/*
 * Keeps the view state on a MapCanvas and rebuilds it through show and move. Every change of view
 * or providers goes through changed, which asks the UpdateThread for an update and tells the
 * MapListener. handleUpdate walks visibleTiles for each provider, takes the bytes from the
 * TileStore or the provider, and decodes them into the in-memory tiles table that renderMap draws
 * from. Map objects live in the MapObjectLayer, which both paints them onto the canvas and answers
 * hit tests; components are kept in a ComponentList and attached as they are added.
 */
package unnamed;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.*;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* The map display: its view, its tiles (held in memory, kept in a TileStore, fetched on an UpdateThread), objects and components. */
public final class MapDisplayImpl extends MapDisplay implements UpdateListener {
    /* The tile service's scheme names of the MapSchemeType values, in their order. */
    private static final String[] SCHEMES = {"normal.day", "terrain.day", "satellite.day", "hybrid.day", "normal.day.transit"};
    /* Half the side of the square that a tap hits, so that it finds a thin line. */
    private static final int TOUCH = 3;

    private final ComponentList componentList = new ComponentList();
    private final MapObjectLayer layer;
    private final MapCanvas canvas;
    /**
     * The tile side in pixels, given to the canvas and to every provider made by scheme.
     */
    private final int resolution;
    private final UpdateThread updateThread = new UpdateThread(this);
    private final Vector overlays = new Vector();
    /**
     * Starts at 0,0 with a NaN altitude; show and move replace it rather than change it.
     */
    private GeoCoordinate center = new GeoCoordinate(0, 0, Float.NaN);
    private MapListener listener;
    /**
     * Always first in providers(), so its tiles are fetched and drawn before the overlays'.
     */
    private MapProvider baseMap;
    /* Tile images by key(); replaced whole when trimmed to the view. */
    private Hashtable tiles = new Hashtable();
    /**
     * Null while no store is set; handleUpdate copies it to a local before use.
     */
    private TileStore cache;
    /* Set by a failed download: no network until reconnect. */
    private boolean offline;
    /* The pending getAvailableBaseMaps request; null once cancelled. */
    private Object schemeRequest;

    public MapDisplayImpl(MapObjectLayer layer, int resolution, int width, int height) {
        this.layer = layer;
        this.resolution = resolution;
        canvas = new MapCanvas(resolution);
        canvas.setViewportSize(width, height);
        canvas.setCenter(center);
        // The viewport and centre reach the canvas before this call, whose changed() asks for an
        // update; with no listener yet, handleUpdate fetches nothing.
        setBaseMapType(MapSchemeType.NORMAL);
        updateThread.start();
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
        Vector visible = visibleTiles();
        Vector missing = new Vector();
        int size = MapProjection.tileSize;
        for (int i = 0; i < visible.size(); i++) {
            int[] t = (int[]) visible.elementAt(i);
            // Only the base map is checked, so overlay tiles that are still loading leave no
            // rectangle.
            if (!tiles.containsKey(key(baseMap, t))) {
                // Inclusive corners: a 256-pixel tile at screen 10, 20 gives the rectangle 10,20
                // to 265,275.
                missing.addElement(new PixelRect(t[3], t[4], t[3] + size - 1, t[4] + size - 1));
            }
        }
        PixelRect[] result = new PixelRect[missing.size()];
        missing.copyInto(result);
        return result;
    }

    public synchronized void resize(int width, int height) {
        canvas.setViewportSize(width, height);
        // Reapplies the current zoom and centre so that the centre is placed again in the new
        // viewport.
        show(canvas.zoomLevel, center);
    }

    public int getZoomLevel() {
        return canvas.zoomLevel;
    }

    public synchronized void setZoomLevel(double value, int x, int y) {
        // Checked before the fraction is dropped: 18.7 passes and shows level 18.
        if (value < getMinZoomLevel() || value > getMaxZoomLevel()) {
            throw new IllegalArgumentException("zoom level " + value + " is out of range");
        }
        // the point under (x, y), dx, dy from the centre, is 2^d times as far from it at the new zoom
        int d = (int) value - canvas.zoomLevel;
        int dx = x - canvas.viewportWidth / 2;
        int dy = y - canvas.viewportHeight / 2;
        show((int) value, center);
        if (dx != 0 || dy != 0) {
            // Zooming from 10 to 12 with the point 40 pixels right of centre leaves it 160 pixels
            // right after show, so the view moves 120 to bring it back under x.
            move(scaled(dx, d) - dx, scaled(dy, d) - dy);
        }
    }

    private static int scaled(int pixels, int d) {
        // Arithmetic shift, so zooming out rounds toward negative infinity: -5 one level out
        // becomes -3.
        return d < 0 ? pixels >> -d : pixels << d;
    }

    /* Moves the view from point1 to point2: what was under point2 comes under point1. */
    public synchronized void pan(Point point1, Point point2) {
        move(point2.getX() - point1.getX(), point2.getY() - point1.getY());
    }

    /* Moves the map with the pointer: what was under point1 comes under point2. */
    public void drag(Point point1, Point point2) {
        pan(point2, point1);
    }

    /* Moves the view by dx, dy pixels; the centre stays within the world, x wrapped round it. */
    private void move(int dx, int dy) {
        canvas.offsetX += dx;
        canvas.offsetY += dy;
        canvas.adjustOffsetY(dx, dy);
        int x = canvas.viewportWidth / 2;
        // offsetX is re-based on the wrapped position of the screen's centre column; only x is
        // taken from wrapPoint.
        canvas.offsetX = canvas.wrapPoint(new Point(x, 0)).getX() - x;
        // Read back from the moved view, so getCenter follows pans and drags.
        center = canvas.screenToGeo(x, canvas.viewportHeight / 2);
        changed();
    }

    public void reconnect() {
        // Later passes of handleUpdate try downloads again, and changed() asks for one now.
        offline = false;
        changed();
    }

    public GeoCoordinate getCenter() {
        return center;
    }

    public synchronized void setCenter(GeoCoordinate center) {
        show(canvas.zoomLevel, center);
    }

    private void show(int zoomLevel, GeoCoordinate center) {
        this.center = center;
        // zoomLevel and worldSize are set before canvas.setCenter, so the centre is placed with
        // the new level's values.
        canvas.zoomLevel = zoomLevel;
        canvas.worldSize = PixelPoint.worldSizeAt(zoomLevel);
        canvas.setCenter(center);
        changed();
    }

    /* With useAnimation the zoom goes a level at a time, each step shown through the listener. */
    public synchronized void zoomTo(GeoBoundingBox boundingBox, boolean useAnimation) {
        PixelPoint topLeft = new PixelPoint(boundingBox.getTopLeft());
        PixelPoint bottomRight = new PixelPoint(boundingBox.getBottomRight());
        int zoom = MapProjection.maxZoom;
        // Finds the highest level at which both the box's pixel width and height fit the viewport,
        // 0 at worst: a box 300 pixels wide at level 10 in a 240-pixel view fits at 9, where it is
        // 150.
        while (zoom > 0 && (bottomRight.xAtZoom(zoom) - topLeft.xAtZoom(zoom) > canvas.viewportWidth
                || bottomRight.yAtZoom(zoom) - topLeft.yAtZoom(zoom) > canvas.viewportHeight)) {
            zoom--;
        }
        int step = useAnimation ? 1 : MapProjection.maxZoom;
        int z = canvas.zoomLevel;
        // The do-while recentres the view on the box at least once, even when already at the
        // target level. Without animation the step of maxZoom clamps to a single jump. From 5 to 9
        // with animation it shows 6, 7, 8 and 9, each with its changed().
        do {
            z = z < zoom ? Math.min(z + step, zoom) : Math.max(z - step, zoom);
            show(z, boundingBox.getCenter());
        } while (z != zoom);
    }

    public Point geoToPixel(GeoCoordinate coordinate) {
        return canvas.geoToScreen(coordinate);
    }

    public GeoCoordinate pixelToGeo(Point point) {
        return canvas.screenToGeo(point.getX(), point.getY());
    }

    public MapDisplayState getState() {
        return new MapDisplayState(center, canvas.zoomLevel);
    }

    public synchronized void setState(MapDisplayState state) {
        show(state.getZoomLevel(), state.getCenter());
    }

    public void addMapObject(MapObject obj) {
        layer.addMapObject(obj);
    }

    public void removeMapObject(MapObject obj) {
        layer.removeMapObject(obj);
    }

    public MapObject[] getAllMapObjects() {
        return layer.getAllMapObjects();
    }

    /* Asks the tile service for its schemes on a thread of its own. */
    public void getAvailableBaseMaps(final MapSchemeListener listener) {
        // Each call makes a new token. A thread whose token is no longer current, after a later
        // call or a cancel, drops its result without calling the listener.
        final Object request = new Object();
        schemeRequest = request;
        new Thread() {
            public void run() {
                MapProvider[] schemes = null;
                Exception error = null;
                try {
                    String text = new String(new TileDownloader().download(
                            ServiceConfig.getInstance().getTileServerUrl() + "schemes", "text/plain"));
                    Vector found = new Vector();
                    // Splits on newlines; trim also drops a trailing carriage return, and blank
                    // lines are skipped.
                    for (int start = 0, end; start < text.length(); start = end + 1) {
                        end = text.indexOf('\n', start);
                        if (end < 0) {
                            end = text.length();
                        }
                        String name = text.substring(start, end).trim();
                        if (name.length() > 0) {
                            found.addElement(scheme(name));
                        }
                    }
                    schemes = new MapProvider[found.size()];
                    found.copyInto(schemes);
                } catch (Exception e) {
                    error = e;
                }
                if (schemeRequest != request) {
                    return;
                }
                schemeRequest = null;
                // The listener is called on this background thread.
                if (error != null) {
                    listener.onMapSchemesError(error);
                } else {
                    listener.onMapSchemesAvailable(schemes);
                }
            }
        }.start();
    }

    public void cancelGetAvailableBaseMaps() {
        // A running request still finishes, but its result is dropped.
        schemeRequest = null;
    }

    public MapProvider[] getAvailableMapOverlays() {
        // A new provider each call.
        return new MapProvider[] {scheme("traffic")};
    }

    private NetworkTileProvider scheme(String name) {
        // Every provider shares the display's resolution and the same extra parameter.
        return new NetworkTileProvider(name, resolution, "style=default");
    }

    public MapProvider getBaseMap() {
        return baseMap;
    }

    public void setBaseMapType(MapProvider mapType) {
        baseMap = mapType;
        changed();
    }

    public void setBaseMapType(int type) {
        // type indexes SCHEMES directly, so it must be 0..4.
        setBaseMapType(scheme(SCHEMES[type]));
    }

    public void addMapOverlay(MapProvider mapOverlay) {
        overlays.addElement(mapOverlay);
        changed();
    }

    public void removeMapOverlay(MapProvider mapOverlay) {
        overlays.removeElement(mapOverlay);
        changed();
    }

    public MapProvider[] getAllMapOverlays() {
        // Copied under the Vector's lock, so the array matches one state of the list.
        synchronized (overlays) {
            MapProvider[] result = new MapProvider[overlays.size()];
            overlays.copyInto(result);
            return result;
        }
    }

    /* The topmost of getObjectsAt. */
    public MapObject getObjectAt(Point point) {
        MapObject[] found = getObjectsAt(point);
        // The last object is the topmost, since the array is in drawing order; null when nothing
        // is near.
        return found.length == 0 ? null : found[found.length - 1];
    }

    /* The objects within TOUCH pixels of the point, in drawing order. */
    public MapObject[] getObjectsAt(Point point) {
        // A tap at 100, 50 searches 97..103 by 47..53.
        return getObjectsWithin(new Point(point.getX() - TOUCH, point.getY() - TOUCH),
                new Point(point.getX() + TOUCH, point.getY() + TOUCH));
    }

    public MapObject[] getObjectsWithin(Point topLeft, Point bottomRight) {
        // Only the top-left corner's x is wrapped, and the right edge is set the same width to its
        // right, so the rectangle is not split where the world wraps; each y comes from its own
        // wrapped corner.
        Point corner = canvas.wrapPoint(topLeft);
        return layer.getObjectsIn(new PixelRect(corner.getX(), corner.getY(),
                corner.getX() + bottomRight.getX() - topLeft.getX(), canvas.wrapPoint(bottomRight).getY()),
                canvas.zoomLevel);
    }

    public void addMapComponent(MapComponent component) {
        componentList.add(component);
        component.attach(this);
    }

    public void removeMapComponent(MapComponent component) {
        componentList.remove(component);
        component.detach(this);
    }

    public MapComponent[] getAllMapComponents() {
        return componentList.getComponents();
    }

    public MapComponent getMapComponent(String name) {
        MapComponent[] components = componentList.getComponents();
        for (int i = 0; i < components.length; i++) {
            // The first component whose id matches; a KMLMapComponentImpl answers to
            // "KMLMapComponent".
            if (name.equals(components[i].getId())) {
                return components[i];
            }
        }
        return null;
    }

    public double getMinZoomLevel() {
        return 0;
    }

    public double getMaxZoomLevel() {
        return MapProjection.maxZoom;
    }

    /* The held tiles of the base map, then of each overlay, then the objects. */
    public void renderMap(Graphics g) {
        Vector visible = visibleTiles();
        MapProvider[] providers = providers();
        // The base map first, then each overlay over it. A tile not held yet is skipped, leaving
        // whatever g already had there.
        for (int i = 0; i < providers.length; i++) {
            for (int j = 0; j < visible.size(); j++) {
                int[] t = (int[]) visible.elementAt(j);
                Image image = (Image) tiles.get(key(providers[i], t));
                if (image != null) {
                    g.drawImage(image, t[3], t[4], Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        // Must come before layer.paint: it sets the target that finishDrawing blends onto and
        // resizes the buffer.
        canvas.setGraphics(g);
        layer.paint(canvas);
    }

    public void setMapListener(MapListener eventListener) {
        listener = eventListener;
        layer.setMapListener(eventListener);
        // The layer gets the same listener, and changed() then starts the first fetch, which
        // handleUpdate skips while no listener is set.
        changed();
    }

    public void removeAllMapObjects() {
        layer.removeAllMapObjects();
    }

    public void removeAllMapObjects(boolean cleanCache) {
        layer.removeAllMapObjects();
        if (cleanCache) {
            // Empties the TileStore only; the tiles held in memory stay.
            clearCache();
        }
    }

    public int getWidth() {
        return canvas.viewportWidth;
    }

    public int getHeight() {
        return canvas.viewportHeight;
    }

    /* Keeps downloaded tiles in an RMS record store named from filePrefix; tiles come from it before the network
       while younger than their provider's validity period. */
    public void setCache(String filePrefix, int tilesMaxCount, int tilesMaxSize) throws IOException {
        // Any earlier store is closed first, so if the new TileStore throws, the display is left
        // with no cache.
        disableCache();
        cache = new TileStore(filePrefix, tilesMaxCount, tilesMaxSize);
    }

    public void clearCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    public void disableCache() {
        if (cache != null) {
            cache.close();
        }
        cache = null;
    }

    public void resetCache(int tilesMaxCount, int tilesMaxSize) {
        if (cache != null) {
            // Without a store there is nothing to change.
            cache.setLimits(tilesMaxCount, tilesMaxSize);
        }
    }

    /* The tiles held in memory. */
    public int getNumberOfCachedObjects() {
        return tiles.size();
    }

    public int getCurrentFreePercentage() {
        Runtime runtime = Runtime.getRuntime();
        // freeMemory and totalMemory are longs, so the product with 100 doesn't overflow:
        // 2,000,000 free of 8,000,000 gives 25.
        return (int) (runtime.freeMemory() * 100 / runtime.totalMemory());
    }

    public int getResolution() {
        return resolution;
    }

    /* A change of view or of providers: load what is missing and repaint. */
    private void changed() {
        // The fetch runs on the update thread; the listener is told at once, so it can repaint
        // with what is already held.
        updateThread.requestUpdate(false);
        if (listener != null) {
            listener.onMapContentUpdated();
        }
    }

    /* Fetches the visible tiles not held yet, base map first: from the cache, else from the provider unless offline. */
    public void handleUpdate(boolean force) {
        // Read once, so a whole pass reports to one listener even if setMapListener runs
        // meanwhile; without a listener nothing is fetched.
        MapListener listener = this.listener;
        if (listener == null) {
            return;
        }
        Vector visible = visibleTiles();
        MapProvider[] providers = providers();
        boolean complete = true;
        for (int i = 0; i < providers.length; i++) {
            MapProvider provider = providers[i];
            for (int j = 0; j < visible.size(); j++) {
                int[] t = (int[]) visible.elementAt(j);
                String key = key(provider, t);
                // Held tiles and tiles the provider does not serve are skipped, and they don't
                // make the pass incomplete.
                if (tiles.containsKey(key) || !provider.isTileSupported(t[0], t[1], t[2])) {
                    continue;
                }
                try {
                    TileStore store = cache;
                    // A stored copy younger than the provider's validity period comes back;
                    // otherwise the result is null and a download is needed.
                    byte[] data = store == null ? null : store.get(key, provider.getValidityPeriod());
                    boolean download = data == null;
                    // While offline only stored tiles are used; the others leave the pass
                    // incomplete until reconnect.
                    if (download && offline) {
                        complete = false;
                        continue;
                    }
                    if (download) {
                        data = provider.get(t[0], t[1], t[2]);
                    }
                    // Decoded before storing, so data that fails to decode ends up in the catch
                    // and never reaches the store.
                    hold(key, provider.decode(data), visible, providers);
                    if (download && store != null) {
                        store.put(key, data);
                    }
                    // Once per tile, so the listener can repaint as tiles arrive.
                    listener.onMapContentUpdated();
                } catch (Exception e) {
                    // Any failure, a store read included, switches to offline for the rest of this
                    // pass and for later ones: downloads stop until reconnect, while stored tiles
                    // still load.
                    offline = true;
                    complete = false;
                    listener.onMapUpdateError(e.getMessage(), e, false);
                }
            }
        }
        if (complete) {
            // Only when nothing was skipped or failed in this pass.
            listener.onMapContentComplete();
        }
    }

    public void handleStop() {
    }

    /* The update thread has ended. */
    public void handleError(Throwable throwable) {
        // Reported with the third argument true, unlike the per-tile errors of handleUpdate.
        listener.onMapUpdateError(throwable.toString(), throwable, true);
    }

    /* Holds the tile; past twice what the view shows, only the tiles in view are kept. */
    private void hold(String key, Image image, Vector visible, MapProvider[] providers) {
        tiles.put(key, image);
        // Trims when the table holds more than twice the view: with 12 visible tiles and 2
        // providers it trims past 48 and keeps at most 24.
        if (tiles.size() > 2 * visible.size() * providers.length) {
            Hashtable kept = new Hashtable();
            for (int i = 0; i < providers.length; i++) {
                for (int j = 0; j < visible.size(); j++) {
                    String k = key(providers[i], (int[]) visible.elementAt(j));
                    Object tile = tiles.get(k);
                    if (tile != null) {
                        kept.put(k, tile);
                    }
                }
            }
            // The new table replaces the old one whole, instead of entries being removed from it.
            tiles = kept;
        }
    }

    private MapProvider[] providers() {
        MapProvider[] overlays = getAllMapOverlays();
        MapProvider[] result = new MapProvider[overlays.length + 1];
        // The base map sits at index 0, and both fetching and drawing follow this order.
        result[0] = baseMap;
        System.arraycopy(overlays, 0, result, 1, overlays.length);
        return result;
    }

    private static String key(MapProvider provider, int[] tile) {
        // Provider name, zoom, x and y: a provider named traffic at zoom 3 with tile 4, 2 gives
        // "traffic/3/4/2".
        return provider.getName() + '/' + tile[2] + '/' + tile[0] + '/' + tile[1];
    }

    /* The tiles in view: {x wrapped round the world, y, zoom, screen x, screen y}. */
    private synchronized Vector visibleTiles() {
        // Synchronized like the view setters, so the offsets and zoom are read from one state.
        PixelRect view = canvas.getViewRect();
        PixelRect visible = canvas.getVisibleRect();
        int size = MapProjection.tileSize;
        Vector result = new Vector();
        // Rows come from the visible rectangle shifted by offsetY, columns from the view
        // rectangle: with 256-pixel tiles and a view.left of 300, the first column is 1, at screen
        // x -44.
        for (int y = (canvas.offsetY + visible.top) / size; y * size < canvas.offsetY + visible.bottom; y++) {
            for (int x = view.left / size; x * size < view.right; x++) {
                // x is taken modulo the number of tiles per row at this zoom: at zoom 2 there are
                // four, so column 5 loads tile 1.
                result.addElement(new int[] {x % (1 << canvas.zoomLevel), y, canvas.zoomLevel,
                        x * size - view.left, y * size - canvas.offsetY});
            }
        }
        return result;
    }
}
