package com.nokia.maps.kml;

import javax.microedition.lcdui.Image;

/**
 * It is an Icon interface that is represented by it icon draw name and image
 */
public interface Icon {

	/**
	 * HREF names the child element that holds the icon's link.
	 */
	public static final String ELEMENT = "Icon";
	public static final String HREF = "href";

	/**
	 * The decoded image; getHref() keeps the link it came from.
	 */
	Image getImage();

	String getHref();
}
