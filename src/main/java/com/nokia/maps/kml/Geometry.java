package com.nokia.maps.kml;

/**
 * It is the base Geometry Interface that is used in various styles
 */
public interface Geometry {
}
