package com.nokia.maps.map;

import com.nokia.maps.common.GeoBoundingBox;

/**
 * Abstract interface defining objects that can be drawn on map.
 */
public interface MapObject {

    /**
     * Get current parent MapContainer which object belongs to
     * 
     * @see MapContainer
     * @return parent MapContainer
     */
    MapContainer getParent();

    /**
     * Get current visibility of object.
     * 
     * @return boolean value of MapObject visibility
     */
    boolean isVisible();

    /**
     * Set visibility of object.
     * 
     * @param visible
     *            boolean value of MapObject visibility
     */
    void setVisible(boolean visible);

    /**
     * Get current bounding box of object.
     * 
     * @see GeoBoundingBox
     * @return bounding box of MapObject.
     */
    GeoBoundingBox getBoundingBox();

    /**
     * The z-order value of the MapObject. MapObject with higher value will be on more top in 
     * comperstion to MapObject with lover zindex if they are overlapping.  
     * 
     * @return zIndex value of MapObject.
     */
    int getzIndex();

    /**
     * Method will set the zIndex for the specific MapObject.
     * 
     * @param zindex to be set for the MapObject
     */
    void setzIndex(int zindex);

}
