package com.nokia.maps.kml;

/**
 * A line string geometry.
 */
public interface LineString extends Geometry {
	
    /**
     * Coordinates are kept as the element's raw text and never split into points here.
     */
    public static final String ELEMENT = "LineString";

    String getCoordinates();
}
