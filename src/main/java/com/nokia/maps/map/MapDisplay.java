package com.nokia.maps.map;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * @see MapFactory
 */

public abstract class MapDisplay {

	/**
	 * used for intialize the MapDisplay. Resolution of tile will be selected based 
	 * on canvas height and width.
	 * 
	 * @see MapFactory#createMapFactory
	 */
	public static final int MAP_RESOLUTION_AUTO = -1;
	/**
	 * used for intialize the MapDisplay. Resolution of tile will be 128x128 pixels
	 * 
	 * @see MapFactory#createMapFactory
	 */
    public static final int MAP_RESOLUTION_128_x_128 = 128;
	/**
	 * used for intialize the MapDisplay. Resolution of tile will be 256x256 pixels
	 * 
	 * @see MapFactory#createMapFactory
	 */
    public static final int MAP_RESOLUTION_256_x_256 = 256;
	

	/**
     * Method returns value of the current zoom of map
     * 
     * @return Integer value representing current zoom level of mapdisplay
     */
    public abstract int getZoomLevel();

    /**
     * Method sets zoom level for specific map display
     * 
     * @param value
     *            value representing zoom level of mapdisplay
     * @param x
     *            screen coordinate for x-axes of used display 
     * @param y
     *            screen coordinate for y-axes of used display 
     * @throws IllegalArgumentException
     *             the value is greater than {@link #getMaxZoomLevel()},
     *             or smaller then {@link #getMinZoomLevel()}.
     */
    public abstract void setZoomLevel(double value, int x, int y);

    /**
     * Pan the map from starting linear point1 to release linear point2 
     * coordinates
     * 
     * @param point1 the point from where the start the pan.
     * point1 and point2 should be within the screen coordinates
     * @param point2 the release point of the pan.
     * point1 and point2 should be within the screen coordinates
     */
    public abstract void pan(Point point1, Point point2);

    /**
     * Drag the map from starting linear point1 to release linear point2 
     * coordinates, point1 and point2 should be within the screen coordinates
     * 
     * @param point1 the starting point of the drag
     * @param point2 the release point of the drag
     */
    public abstract void drag(Point point1, Point point2);

    /**
     * Reconnects cached tiles after map content update error is encountered. Call this method
     * when you want to continue disconnected from server, but with cached tiles.
     */
    public abstract void reconnect();

    /**
     * Get current center coordinate.
     * 
     * @return GeoCoordinate
     */
    public abstract GeoCoordinate getCenter();

    /**
     * Sets the center of the MapDisplay. 
     * 
     * @param center
     */
    public abstract void setCenter(GeoCoordinate center);
    
	/**
	 * Method zoom to the current bounding box.
	 * MapDisplay will center on the GeoBoundingBox provided by the user and zoom
	 * so all points fit on the screen
	 * 
	 * @param boundingBox containing all markers which needs to be viewable on 
	 * the screen.
	 * @param useAnimation boolean value to animation of zooming
	 */
	public abstract void zoomTo(GeoBoundingBox boundingBox,boolean useAnimation);
    

    
    /**
     * Convert geographic coordinate of map to screen point.
     * 
     * @param coordinate
     *            to be converted to pixel
     * @return screen point
     */
    public abstract Point geoToPixel(GeoCoordinate coordinate);

    /**
     * Convert screen coordinate to geographical coordinate.
     * 
     * @param point
     *            to be converted to geocoordinate
     * @return GeoCoordinate
     */
    public abstract GeoCoordinate pixelToGeo(Point point);

    /**
     * Get current display state.
     * 
     * @return MapDisplayState
     */
    public abstract MapDisplayState getState();

    /**
     * Set state of display.
     * 
     * @see #getState()
     * @param state
     *            MapDisplayState
     */
    public abstract void setState(MapDisplayState state);

    /**
     * Method adds MapObject to MapDisplay.
     * 
     * @param obj
     *            MapObject to be added
     */
    public abstract void addMapObject(MapObject obj)
            throws IllegalArgumentException;

    /**
     * Method removes MapObject from MapDisplay.
     * 
     * @param obj
     *            MapObject to be removed
     */
    public abstract void removeMapObject(MapObject obj);

    /**
     * Get all MapObjects added to the MapDisplay.
     * 
     * @return MapObject[]
     */
    public abstract MapObject[] getAllMapObjects();

    /**
     * Method for getting the base maps which can be used as tiles.
     * 
     * @param listener  to be notified when scemes are available
     */
    public abstract void getAvailableBaseMaps(MapSchemeListener listener);

    /**
     * Cancels an ongoing request for retrieving base maps.
     */
    public abstract void cancelGetAvailableBaseMaps();

    /**
     * Method for getting all the map overlays which are available.
     * 
     * @return MapProvider array
     */
    public abstract MapProvider[] getAvailableMapOverlays();

    /**
     * Get current base map provider.
     * 
     * @return base map provider.
     */
    public abstract MapProvider getBaseMap();

    /**
     * Set base map provider and update. Replaces old one.
     * 
     * @param mapType
     */
    public abstract void setBaseMapType(MapProvider mapType);

    /**
     * Set base map provider and update. Replaces old one.
     * 
     * @param type base map type from {@link MapSchemeType}
     */
    public abstract void setBaseMapType(int type);

    /**
     * Adds MapProvider as overlay. An overlay map is added on top of the base map(s).
     * 
     * @param mapOverlay
     *            map overlay to be added
     */
    public abstract void addMapOverlay(MapProvider mapOverlay);

    /**
     * Removes MapProvider from overlay.
     * 
     * @param mapOverlay
     */
    public abstract void removeMapOverlay(MapProvider mapOverlay);

    /**
     * Gets all current overlay MapProviders
     * 
     * @return array of MapProviders of all overlay MapProviders
     */
    public abstract MapProvider[] getAllMapOverlays();


    /**
	 * 
	 * @param point
	 *            screen point
	 * @return The MapObject at the specified screen point.
	 */
    public abstract MapObject getObjectAt(Point point);
	 
    /**
	 * 
	 * @param point
	 *            screen point
	 * @return Array of all MapObjects at the specified screen point.
	 */

    public abstract MapObject[] getObjectsAt(Point point);
	 
    /**
	 * Gets the objects from the screen area specified by
	 * {@code topLeft} and {@code bottomRight}.
	 * 
	 * @param topLeft
	 *            as starting coordinate.
	 * @param bottomRight
	 *            as end coordinate.
	 * @return Array of all MapObjects within the screen area.
	 */


    public abstract MapObject[] getObjectsWithin(Point topLeft,
            Point bottomRight);

    /**
     * Adds MapComponent to the MapDisplay.
     * 
     * @param component
     *            to be added
     */
    public abstract void addMapComponent(MapComponent component);

    /**
     * Remove MapComponent from MapDisplay.
     * 
     * @param component
     *            to be removed
     */
    public abstract void removeMapComponent(MapComponent component);

    /**
     * Get all MapComponents added to the MapDisplay.
     * 
     * @return MapComponent[]
     */
    public abstract MapComponent[] getAllMapComponents();

    /**
     * Get MapComponent by name added to the MapDisplay.
     * 
     * @param name of MapComponent to be returned
     * @return MapComponent with specified name
     */
    public abstract MapComponent getMapComponent(String name);

    /**
     * Return the minimum possible zoom level for this MapDisplay.
     */
    public abstract double getMinZoomLevel();

    /**
     * Return the maximum possible zoom level for this MapDisplay.
     */
    public abstract double getMaxZoomLevel();

    /**
     * Paint Map on specified graphics context
     * 
     * @param g
     *            Graphics context of used map display
     */
    public void paint(Graphics g) {
        // Painting is delegated wholly to renderMap, which every concrete display must implement.
        // Subclasses can override paint to wrap extra drawing around the map while renderMap stays
        // the plain map rendering. MapCanvas calls paint first and then draws each component on
        // top, so whatever paint draws ends up underneath the components. The Graphics object is
        // passed on unchanged, so any clip or translation the caller has set applies to the map as
        // well.
        renderMap(g);
    }

    /**
     * Paint Map on specified graphics context
     * 
     * @param g
     *            Graphics context of used map display
     */
    public abstract void renderMap(Graphics g);

    /**
     * Sets the listener for map content events.
     */
    public abstract void setMapListener(MapListener eventListener);

    /**
     * Removes all previously added map objects.
     */
    public abstract void removeAllMapObjects();
    
    /**
     * Removes all previously added map objects and optionally clears cached images (added with setCache)
     * 
     * @param cleanCache if true, will also clean previously cached images, otherwise cache is not affected.
     */
    public abstract void removeAllMapObjects(boolean cleanCache);
    
    /**
     * Returns width of the map display.
     * 
     * @return width of map display.
     */
    public abstract int getWidth();
    
    /**
     * 
     * @return height of map display.
     */
    public abstract int getHeight();
   
    /**
     * Set cache for map tiles.
     *
     * @param filePrefix defines where to store cache file
     * @param tilesMaxCount maximum tiles to cache
     * @param tilesMaxSize maximum amount to use for cache
     * @throws IOException
     */
    public abstract void setCache(String filePrefix, int tilesMaxCount, int tilesMaxSize) throws IOException;
    
    /**
     * Clear cache if previously set with {@link #setCache}
     */
    public abstract void clearCache();
    
    /**
     * Disables cache
     */
    public abstract void disableCache();
    
    /**
     * Reset currently set cache
     */
    public abstract void resetCache(int tilesMaxCount, int tilesMaxSize);
    
    /**
     * Method can be used for monitoring purposes.
     * 
     * @return Number of objects in cache.
     */
    public abstract int getNumberOfCachedObjects();

    /**
     * Method can be used for monitoring purposes.
     * 
     * @return free amount of memory percentage
     */
    public abstract int getCurrentFreePercentage();

    /**
     * Returns the resolution which map display operates on
     *
     * @return  {@link MapDisplay#MAP_RESOLUTION_128_x_128},
     *          {@link MapDisplay#MAP_RESOLUTION_256_x_256}
     */
    public abstract int getResolution();
}
