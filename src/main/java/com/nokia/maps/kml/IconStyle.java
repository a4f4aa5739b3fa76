package com.nokia.maps.kml;

/**
 * Icon style interface that repersents teh seletecd icon have an scale and hot spot locationon the map.
 */
public interface IconStyle extends ColorStyle {
    /**
     * Scale is a string, so callers convert it themselves before doing any arithmetic.
     */
    public static final String ELEMENT = "IconStyle";
    public static final String SCALE = "scale";

    Icon getIcon();

    String getScale();

    /**
     * Read the hot spot's x/y values together with its units, not as plain pixels.
     */
    HotSpot getHotSpot();
}
