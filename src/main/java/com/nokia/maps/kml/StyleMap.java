package com.nokia.maps.kml;

/**
 * Interface to repersent the style map on the map surface
 */
public interface StyleMap {
	public static final String ELEMENT = "StyleMap";
	/**
	 * These are the keys passed to getStyleUrl to choose between the normal and highlighted style.
	 */
	public static final String NORMAL_STYLE = "normal";
	public static final String HIGHLIGHT_STYLE = "highlight";

	String getId();

	String getStyleUrl(final String styleId);
}
