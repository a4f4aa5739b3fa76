package com.nokia.maps.map;

import com.nokia.maps.common.GeoCoordinate;

/**
 * Marker represents indicated geographical position e.g. for navigation.
 */

public interface MapMarker extends MapObject {

	/**
	 * Get current anchor point.
	 * 
	 * @see #setAnchor(Point)
	 * @return anchor point.
	 */
	Point getAnchor();

	/**
	 * Anchor point is point in marker counted from upper/left corner
	 * that will focus the point of the marker in screen coordinate.
	 *
	 * @see #getAnchor()
	 * @param anchor new anchor point.
	 */
	void setAnchor(Point anchor);


	/**
	 * Get current coordinate.
	 * 
	 * @see #setCoordinate(GeoCoordinate)
	 * @return coordinate of marker.
	 */
	GeoCoordinate getCoordinate();


	/**
	 * Set coordinate of marker.
	 * 
	 * @see #getCoordinate()
	 * @param coordinate
	 *            of marker.
	 */
	void setCoordinate(GeoCoordinate coordinate);


}
