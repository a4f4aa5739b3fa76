package com.nokia.maps.map;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;

import javax.microedition.lcdui.Image;

import unnamed.MapFactoryImpl;

/**
 * 
 * @see com.nokia.maps.map.MapDisplay
 *
 */
public abstract class MapFactory {

    /**
     * Returns a new instance of the MapFactory which has been initialized.
	 * 
	 * @param resolution
	 * @param width
	 * @param height
	 * @return MapFactory
	 */
	public static MapFactory createMapFactory(int resolution, int width, int height) {
        // Each call builds a fresh factory, unlike the singleton KML factory and manager.
        // Resolution may be MAP_RESOLUTION_AUTO (-1), MAP_RESOLUTION_128_x_128 or
        // MAP_RESOLUTION_256_x_256.
        return new MapFactoryImpl(resolution,width,height);
	}

	/**
	 * Returns a new instance of MapDisplay.
	 * 
	 * @see MapDisplay
	 * @return MapDisplay
	 */
    public abstract MapDisplay createMapDisplay();

    /**
	 * createMapCircle creates a circle on already drawn Map. Fills the area with
	 * a given color.
	 * 
     * @param radius in meters
     * @param coordinate
     * @return MapCircle
     */
   public abstract MapCircle createMapCircle(double radius, GeoCoordinate coordinate);

   /**
    * createMapPolyline creates line on the map with coordinates passed with full ARGB color value
    * 
    * @param coordinates, array of coordinates
    * @param color, A ARGB color
    * @return MapPolyline
    */
	public abstract MapPolyline createMapPolyline(GeoCoordinate[] coordinates, int color);

	/**
	 * createMapPolyline creates line on the map with coordinates passed
	 * 
	 * @param coordinates list of coordinates to be drawn
	 * @return MapPolyline
	 */
	public abstract MapPolyline createMapPolyline(GeoCoordinate[] coordinates);
	
	/**
	 * createMapPolygon creates polygon on the map with corners at coordinates
	 * passed as array.
	 * 
	 * @param geoCoordinates
	 * @return MapPolygon
	 */
	public abstract MapPolygon createMapPolygon(GeoCoordinate[] geoCoordinates);

    /**
	 * createMapRectangle creates a rectangle object in map ,
	 * which can be used to represent a some area over Map. e.g. current viewport
	 * 
     * @param geoBoundingBox
     * @return MapRectangle
     */
    public abstract MapRectangle createMapRectangle(GeoBoundingBox geoBoundingBox);

    /**
	 * createMapMarker creates a image on indicated geographical position e.g. on a poi.
	 *
     * @param coordinates
     * @param bitmap
     * @return MapMarker
     */
    public abstract MapMarker createMapMarker(GeoCoordinate coordinates, Image bitmap);

    /**
     * createStandardMarker creates a standard marker filled with default color of map marker. 
     * @param coordinate containing geo position of marker
     * @return MapStandardMarker
     */
    public abstract MapStandardMarker createStandardMarker(GeoCoordinate coordinate);

    /**
     * createStandardMarker creates a standard marker filled with specified color.
     * @param coordinate containing geo position of marker
     * @param typeOfMarker shape of marker should be one of predefined in {@link MapStandardMarker}
     * @param text to be shown on the marker
     * @param argbColor to be shown on the marker. Expected 0xAARRGGBB format color.
     * @return MapStandardMarker
     */
    public abstract MapStandardMarker createStandardMarker(GeoCoordinate coordinate, int typeOfMarker, String text, int argbColor);

    /**
	 * createMapContainer creates a MapContainer to which MapObjects added.
	 *
     * @see MapContainer
     * @return MapContainer
     */
    public abstract MapContainer createMapContainer();

}
