/*
 * Declares the element names a KML feature is read from and the getters that return their values,
 * shared by the Document, Folder and PlaceMark interfaces that extend it.
 */
package com.nokia.maps.kml;

import java.util.Hashtable;

/**
 * This interface is the base feature that is used in Kml for placing in map.
 */
public interface Feature {
	
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	public static final String ADDRESS = "address";
	public static final String PHONENUMBER = "phoneNumber";
	public static final String SNIPPET = "Snippet";
	public static final String STYLE_URL = "styleUrl";
    /**
     * Names for the extended data block, whose values come back from getExtendedData as an untyped
     * Hashtable.
     */
    public static final String EXTENDED_DATA = "ExtendedData";
    public static final String SIMPLE_DATA = "SimpleData";
	public static final String DATA = "Data";
	
	
	String getId();
	
	String getName();
	
	String getDescription();

	String getAddress();

	String getPhoneNumber();

	String getSnippet();

	String getStyleUrl();

	String getType();
	
	Hashtable getExtendedData();
	
}
