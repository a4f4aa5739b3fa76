package com.nokia.maps.map;

import com.nokia.maps.common.GeoCoordinate;

/**
 * Interface for standard markers with predefined shapes.
 */
public interface MapStandardMarker extends MapObject {

	/** pre defined rectangle shape for the marker to be used in createStandardMarker */
	int RECTANGLE = 9;

	/** pre defined pentagon shape for marker to be used in createStandardMarker */
	int PENTAGON = 8;

	/** pre defined hexagon shape for marker to be used in createStandardMarker */
	int HEXAGON = 7;

	/** pre defined octagon shape for marker to be used in createStandardMarker */
	int OCTAGON = 6;

	/** pre defined square shape for marker to be used in createStandardMarker */
	int SQUARE = 5;

	/** pre defined star shape for marker to be used in createStandardMarker */
	int STAR = 4;
	
	/** pre defined balloon shape for marker to be used in createStandardMarker */
	int BALLOON = 11;
	
	/** pre defined triangle shape for marker to be used in createStandardMarker */
	int TRIANGLE = 10;

	/**
	 * Get current Color of marker. Returns ARGB color value
	 * 
	 * @return color of marker.
	 * @see MapStandardMarker#setColor
	 */
	int getColor();

	/**
	 * Set fill color of marker.
	 * 
	 * @param color
	 *            ARGB for marker.
	 * @see MapStandardMarker#getColor
	 */
	void setColor(int color);

	/**
	 * Sets the textColor of the text on marker.
	 * 
	 * @param textColor, for writing text on marker. ARGB color value.
	 * @see MapStandardMarker#getTextColor
	 */
	void setTextColor(int textColor);

	/**
	 * Get text of current displayed marker.
	 * 
	 * @return text shown on marker.
	 * @see MapStandardMarker#setText
	 */
	String getText();

	/**
	 * Set text on marker.
	 * 
	 * @param displayText
	 *            text to be shown.
	 * @see MapStandardMarker#getText
	 */
	void setText(String displayText);

	/**
	 * Get current coordinate.
	 * 
	 * @return coordinate of location of marker on the map. Is geographical point location.
	 */
	GeoCoordinate getCoordinate();

	/**
	 * Anchor point is point on bitmap that will focus the point of the marker
	 * on the map.
	 * 
	 * @param anchorPoint to be set.
	 */
	void setAnchor(Point anchorPoint);

	/**
	 * Get current anchor point.
	 * 
	 * @return anchor in coordinates starting on left upper point on frame.
	 * @see MapStandardMarker#setAnchor
	 */
	Point getAnchor();

	/**
	 * Set new geographical coordinate point on the location of marker.
	 * 
	 * @param coordinate
	 *            new point to be set.
	 */
	void setCoordinate(GeoCoordinate coordinate);

	/**
	 * Get shape type of current marker.
	 * 
	 * @see MapStandardMarker#setShapeType
	 * @return type of marker
	 */
	int getShapeType();

	/**
	 * Set type of marker.
	 * 
	 * @param type of marker
	 * @see MapStandardMarker#getShapeType
	 */
	void setShapeType(int type);


	/**
	 * Get current text color. (text is shown on marker)
	 * 
	 * @return color of text on marker.
	 * @see MapStandardMarker#setTextColor
	 */
	int getTextColor();
}
