package com.nokia.maps.kml.component;

import com.nokia.maps.kml.Feature;

/**
 * The listener to get event for the user selection of certain iteams
 */
public interface KMLEventListener {
    /**
     * Receives the feature behind the newly focused map item.
     */
    void onFocusChanged(Feature feature);
}
