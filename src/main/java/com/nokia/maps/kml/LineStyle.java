package com.nokia.maps.kml;

/**
 * The Linestyle colour and width on the map
 */
public interface LineStyle extends ColorStyle {
    /**
     * Width is the raw text of the width element; it is not converted to a number.
     */
    public static final String ELEMENT = "LineStyle";
    public static final String WIDTH = "width";

    public String getWidth();
}
