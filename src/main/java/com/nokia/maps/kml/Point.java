package com.nokia.maps.kml;

/**
 * A Point repersents a point on the map for displaying.
 */
public interface Point extends Geometry {
    /**
     * The coordinate string is left unparsed, so callers split it themselves.
     */
    public static final String ELEMENT = "Point";

    String getCoordinates();
}
