/*
 * Pairs a centre with a zoom level. Both fields are final and are set only by the constructor,
 * which checks neither value.
 */
package com.nokia.maps.map;

import com.nokia.maps.common.GeoCoordinate;

/**
 * State of a MapDisplay: its center and zoom level.
 *
 * @see MapDisplay#getState()
 */
public class MapDisplayState {
    private final GeoCoordinate center;
    private final int zoomLevel;

    public MapDisplayState(GeoCoordinate center, int zoomLevel) {
        this.center = center;
        this.zoomLevel = zoomLevel;
    }

    public GeoCoordinate getCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }
}
