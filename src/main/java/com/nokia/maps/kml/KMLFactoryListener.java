package com.nokia.maps.kml;

import com.nokia.maps.kml.component.KMLResultSet;

/**
 * Listener interface that listens to KMLResultset of documents
 */

public interface KMLFactoryListener {

	/**
	 * Called with the new KMLResultSet of the respective document.
	 * 
	 * @param kmlFactory
	 * @param resultSet
	 */
	void onCreateKMLResultSetComplete(KMLFactory kmlFactory,
			KMLResultSet resultSet);

	/**
	 * Called when creating the KMLResultSet failed.
	 * 
	 * @param kmlFactory
	 * @param exception
	 */
	void onCreateKMLResultSetError(KMLFactory kmlFactory, Throwable exception);

}
