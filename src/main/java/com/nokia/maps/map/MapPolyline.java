package com.nokia.maps.map;

import com.nokia.maps.common.GeoCoordinate;

/**
 * Line representing way consisting of more than 2 points in
 * map.
 *
 */

public interface MapPolyline extends MapObject {

	/**
	 * get nearest point from array added to line.
	 * 
	 * @param coordinate
	 * @return nearest {@link GeoCoordinate} from {@link MapPolyline}
	 */

	GeoCoordinate getNearest(GeoCoordinate coordinate);

	/**
	 * get index of nearest point from array added to line.
	 * 
	 * @param coordinate
	 * @return index of nearest {@link GeoCoordinate} from {@link MapPolyline}
	 */

	int getNearestIndex(GeoCoordinate coordinate);


	/**
	 * Set color of polyline.
	 * 
	 * @see MapPolyline#getColor
	 * @param color
	 */
    void setColor(int color);

	/**
	 * Get color of polyline.
	 * 
	 * @return color of polyline
	 * @see MapPolyline#setColor
	 */
	int getColor();

}
