package com.nokia.maps.map;

/**
 * Rectangle representing a rectangular area by geographical bounds
 */
public interface MapRectangle extends MapObject {

    /**
     * Get color of rectangle
     * 
     * @see MapRectangle#setColor
     * @return color of rectangle
     */
    int getColor();

    /**
     * Set color of rectangle
     * 
     * @see MapRectangle#getColor
     * @param color
     */
    void setColor(int color);

    /**
     * @return width of rectangle
     */
    double getWidth();

    /**
     * @return height of rectangle
     */
    double getHeight();
}
