package com.nokia.maps.common;

/**
 * Latitude and longitude are range-checked inclusively on every write, including in both
 * constructors. Altitude is never checked, and the Session helpers set it to NaN.
 */
public final class GeoCoordinate {

    private double latitude;
    private double longitude;
    private float altitude;

    /**
     * Constructor that makes copy of the provided parameters and assigns those
     * to internal variables.
     *
     * @param lat Latitude in degrees.
     * @param lon Longitude in degrees.
     * @param alt Altitude.
     */
    public GeoCoordinate(double lat, double lon, float alt) {
        setLatitude(lat);
        setLongitude(lon);
        altitude = alt;
    }

    /**
     * Copy constructor that uses the parameters form copied coordinate to
     * fill out new point.
     *
     * @param copy GeoCoordinate object to copy data from.
     */
    public GeoCoordinate(GeoCoordinate copy) {
        setLatitude(copy.latitude);
        setLongitude(copy.longitude);
        altitude = copy.altitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final void setLatitude(double lat) {
        // NaN passes, since comparisons with NaN are false.
        if(lat < -90.0 || lat > 90.0)
            throw new IllegalArgumentException(lat + " is not [-90,90]");
        latitude = lat;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setLongitude(double lon) {
        if(lon < -180.0 || lon > 180.0)
            throw new IllegalArgumentException(lon + " is not [-180,180]");
        longitude = lon;
    }

    public final float getAltitude() {
        return altitude;
    }

    public final void setAltitude(float alt) {
        altitude = alt;
    }

    /**
     * Haversine formula
     *
     * @param coord
     * @return Distance in meters
     */
    public final double distanceTo(GeoCoordinate coord) {
        // Spherical distance; the altitude of both points is ignored.
        return ApplicationContext$Session.getDistance(this, coord);
    }
}
