package com.nokia.maps.kml;

/**
 * Interface to represent a Style that is used in a Placemark.
 */

public interface Style {
	/**
	 * The id is what styleUrl references and Document.getStyle look up.
	 */
	public static final String ELEMENT = "Style";

	String getId();

	IconStyle getIconStyle();

	LineStyle getLineStyle();

	/**
	 * Typed as the ColorStyle base interface rather than PolyStyle.
	 */
	ColorStyle getPolyStyle();
}
