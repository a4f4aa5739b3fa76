package com.nokia.maps.kml;

/**
 * A placemark contains styles to represent the geometry on the mapdisplay.
 */
public interface PlaceMark extends Feature {
    /**
     * The tag is "Placemark" with a lower-case m, unlike the interface name PlaceMark.
     */
    public static final String ELEMENT = "Placemark";

    Point getPoint();

    LineString getLineString();

    LinearRing getLinearRing();

    Polygon getPolygon();

    Style getStyle();
}
