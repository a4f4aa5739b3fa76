package com.nokia.maps.map;

import com.nokia.maps.common.GeoCoordinate;

/**
 * Circle representing a circle area from center-point to radius in meters. Draw
 * using given color
 */
public interface MapCircle extends MapObject {

    /**
     * Get the current center of circle. See {@link MapCircle#setCenter}
     * 
     * @return center point
     */
    GeoCoordinate getCenter();

    /**
     * Set the center point of circle
     * 
     * @see MapCircle#getCenter
     * @param center
     */
    void setCenter(GeoCoordinate center);

    /**
     * Get color representing of circle. See {@link MapCircle#setColor}
     * 
     * @return color of circle represented as ARGB integer.
     */
    int getColor();

    /**
     * Set color representing of circle. See {@link MapCircle#getColor}
     * 
     * @param color
     *            of circle represented as ARGB integer
     */
    void setColor(int color);


    /**
     * 
     * @return radius of circle see See {@link MapCircle#setRadius}
     */
    double getRadius();
    
    /**
     * Defines the radius of the circle in meters
     * 
     * @param radius, radius in meters
     * 
     * @see MapCircle#getRadius
     */
    void setRadius(double radius);
}
