package com.nokia.maps.map;

/**
 * Polygon representing an area on the map.
 */
public interface MapPolygon extends MapObject
{
    /**
     * Set color of polygon.
     * 
     * @see MapPolygon#getColor
     * @param color
     */
    void setColor(int color);

    /**
     * Get color of polygon.
     * 
     * @return color of polygon
     * @see MapPolygon#setColor
     */
    int getColor();

}
