/*
 * Names the hotSpot element and its attributes, and returns the x, y and unit values as raw
 * strings that the caller must parse.
 */
package com.nokia.maps.kml;

/**
 * The hotspot for x and y co-ordinates
 */
public interface HotSpot {

	public static final String ELEMENT = "hotSpot";
	public static final String X = "x";
	public static final String Y = "y";
	public static final String X_UNITS = "xunits";
	public static final String Y_UNITS = "yunits";

	/**
	 * Allowed values of the xunits and yunits attributes.
	 */
	public static final String UNIT_PIXELS = "pixels";
	public static final String UNIT_FRACTION = "fraction";
	public static final String UNIT_INSET_PIXELS = "insetPixels";

	public String getX();

	public String getY();

	public String getxUnits();

	public String getyUnits();
}
