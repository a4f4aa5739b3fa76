package com.nokia.maps.kml;

import com.nokia.maps.kml.component.KMLResultSet;
import com.nokia.maps.map.MapFactory;

import unnamed.KMLFactoryImpl;

/**
 * A factory class for creating a KMLResultSet with teh features and MapContanier to add on the map.
 */
public abstract class KMLFactory {

	/**
	 * Holds the single shared factory once the first getInstance call has created it.
	 */
	private static KMLFactory instance;

	/**
	 * Returns the singleton instance of the KMLFactory, creating it on the
	 * first call.
	 * 
	 * @param mapFactory
	 * @return KMLFactory
	 */
	public static KMLFactory getInstance(MapFactory mapFactory) {
		// Only the first call uses mapFactory. Every later call returns the existing instance and
		// ignores its argument, even if it is a different factory.
		if (instance == null) {
			instance = new KMLFactoryImpl(mapFactory);
		}
		return instance;
	}

	/**
	 * It creates a new KMLResultSet with its features and its MapContainer.
	 * 
	 * @param document
	 * @return
	 */
	public abstract KMLResultSet createKMLResultSet(Document document);

	/**
	 * It creates a new KMLResultSet with its features and its MapContainer
	 * 
	 * @param document
	 * @param maxPixelSize
	 * @return
	 */
	public abstract KMLResultSet createKMLResultSet(Document document,
			double maxPixelSize);

	/**
	 * It creates a new KMLResultSet with its features and its MapContainer to
	 * be added to map.
	 * 
	 * @param document
	 * @param listener
	 */
	public abstract void createKMLResultSet(Document document,
			KMLFactoryListener listener);

	/**
	 * It creates a new KMLResultSet with its features and its MapContainer to
	 * be added to map.
	 * 
	 * @param document
	 * @param maxPixelSize
	 * @param listener
	 */
	public abstract void createKMLResultSet(Document document,
			double maxPixelSize, KMLFactoryListener listener);

}
