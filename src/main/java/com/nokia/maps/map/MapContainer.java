package com.nokia.maps.map;

/**
 * Container containing MapObjects. Container is map object.
 */
public interface MapContainer extends MapObject {

    /**
     * Add MapObject to MapContainer
     * 
     * @param obj
     * @throws IllegalArgumentException
     */
    void addMapObject(MapObject obj) throws IllegalArgumentException; 
    
    /**
     * Remove MapObject from the MapContainer. 
     * 
     * @param obj object to be removed
     */
    void removeMapObject(MapObject obj);
    
    /**
     * Remove all MapObjects from the MapContainer.
     */
    void removeAllMapObjects();
    
    /**
     * Get all MapObjects from the MapContainer. Size of returned array equals number of objects. 
     * 
     * @return array of MapObjects contained in this container
     */
    MapObject[] getAllMapObjects();
}
