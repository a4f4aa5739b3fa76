package com.nokia.maps.kml;

/**
 * Interface to read a KML Document.
 * Document elements contain the placemarks, folders and styles of it.
 */
public interface Document extends Feature {
	
	/**
	 * XML element names are case-sensitive, so this must match the tag spelling exactly.
	 */
	public static final String ELEMENT = "Document";
	
	/**
	 * Placemarks and folders come back as separate arrays, so a nested placemark is reached
	 * through its folder.
	 */
	PlaceMark[] getPlaceMarks();
	
	Folder[] getFolders();
	
	Style getStyle(String id, String type);

}
