package com.nokia.maps.kml;

/**
 * Colour style interface that sets the defrent properties for it.
 */
public interface ColorStyle {

	/**
	 * Values accepted for colorMode. MODE_NORMAL is the same string as StyleMap.NORMAL_STYLE, but
	 * the two belong to different elements.
	 */
	public static final String COLOR = "color";
	public static final String COLOR_MODE = "colorMode";
	public static final String MODE_NORMAL = "normal";
	public static final String MODE_RANDOM = "random";

	/**
	 * Returned as the raw text of the color element and never parsed here.
	 */
	public String getColor();

	public String getColorMode();
}
