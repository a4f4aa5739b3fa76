package com.nokia.maps.kml.component;

import com.nokia.maps.kml.Feature;
import com.nokia.maps.map.MapContainer;

/**
 * The result of iteams selected for the kml factory and the selected iteam is
 * placed on the map
 */
public interface KMLResultSet {
    /**
     * Returns the list of features of the markers in the container.
     * 
     * @return features
     */
    Feature[] getFeatures();

    /**
     * Returns the container that constains the KML data.
     * 
     * @return The KML container.
     */
    MapContainer getContainer();

    /**
     * Returns a map component for the search result.
     * 
     * @return The KML map component.
     */
    KMLMapComponent getKMLMapComponent();
}
