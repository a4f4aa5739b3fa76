package com.nokia.maps.kml;

/**
 * Interface that repersents an Folder represented by an iteam stored in the map
 */
public interface Folder extends Feature {
	
	/**
	 * Same case-sensitive tag rule as Document.ELEMENT.
	 */
	public static final String ELEMENT = "Folder";
	
	PlaceMark[] getPlaceMarks();
	
	/**
	 * Folders can nest, so walking a whole tree needs recursion through getFolders().
	 */
	Folder[] getFolders();

}
