package com.nokia.maps.kml;

/**
 * A PolyStyle repersents colour style on the map
 */
public interface PolyStyle extends ColorStyle {
    /**
     * Adds only the element name; colour and colour mode come from ColorStyle.
     */
    public static final String ELEMENT = "PolyStyle";
}
