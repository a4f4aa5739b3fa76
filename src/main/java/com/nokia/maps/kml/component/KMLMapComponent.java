package com.nokia.maps.kml.component;

import com.nokia.maps.map.MapComponent;

/**
 * An map component that listens to features for a feature return being added in
 * a map.
 */
public interface KMLMapComponent extends MapComponent {
    /**
     * Sets the event for the user selectd in the map.
     * 
     * @param eventListener
     */
    void setEventListener(KMLEventListener eventListener);
}
