package com.nokia.maps.kml;

/**
 * A Linear ring represents co-ordinates of the map
 */
public interface LinearRing extends Geometry {
    /**
     * Coordinates stay as unparsed text, the same as in LineString and Point.
     */
    public static final String ELEMENT = "LinearRing";

    String getCoordinates();
}
