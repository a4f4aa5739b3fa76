/*
 * Describes a rectangular area by two corner coordinates and derives its centre and its union with
 * another box. Each operation returns a new object, and the fields are final.
 */
package com.nokia.maps.common;

/**
 * Geographical area given by its top-left (north-west) and bottom-right (south-east) corners.
 */
public class GeoBoundingBox {
    private final GeoCoordinate topLeft;
    private final GeoCoordinate bottomRight;

    /**
     * The corners are stored as given; their order is not checked.
     */
    public GeoBoundingBox(GeoCoordinate topLeft, GeoCoordinate bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    /**
     * A box of one point.
     *
     * @param point both corners of the box
     */
    public GeoBoundingBox(GeoCoordinate point) {
        this(point, point);
    }

    public GeoCoordinate getTopLeft() {
        return topLeft;
    }

    public GeoCoordinate getBottomRight() {
        return bottomRight;
    }

    public GeoCoordinate getCenter() {
        // Averages each coordinate of the two corners, e.g. latitudes 53 and 51 give 52. Altitude
        // is NaN because the box carries none.
        return new GeoCoordinate((topLeft.getLatitude() + bottomRight.getLatitude()) / 2,
                (topLeft.getLongitude() + bottomRight.getLongitude()) / 2, Float.NaN);
    }

    /**
     * @param box box to merge with
     * @return the smallest box that holds this box and the given one
     */
    public GeoBoundingBox merge(GeoBoundingBox box) {
        // Takes the larger top latitude, the smaller left longitude, the smaller bottom latitude
        // and the larger right longitude. For example, (53,12)-(51,14) merged with (54,13)-(52,15)
        // gives (54,12)-(51,15).
        return new GeoBoundingBox(
                new GeoCoordinate(Math.max(topLeft.getLatitude(), box.topLeft.getLatitude()),
                        Math.min(topLeft.getLongitude(), box.topLeft.getLongitude()), Float.NaN),
                new GeoCoordinate(Math.min(bottomRight.getLatitude(), box.bottomRight.getLatitude()),
                        Math.max(bottomRight.getLongitude(), box.bottomRight.getLongitude()), Float.NaN));
    }
}
