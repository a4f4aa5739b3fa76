package com.nokia.maps.kml;

/**
 * A polygon repersents teh style of geometry on the map display.
 */
public interface Polygon extends Geometry {
    /**
     * A polygon has one outer boundary but any number of inner boundaries, so the inner ones come
     * as an array.
     */
    public static final String ELEMENT = "Polygon";
    public static final String OUTER_BOUNDARY = "outerBoundaryIs";
    public static final String INNER_BOUNDARY = "innerBoundaryIs";

    LinearRing getOuterBoundary();

    LinearRing[] getInnerBoundaries();
}
