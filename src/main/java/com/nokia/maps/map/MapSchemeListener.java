package com.nokia.maps.map;

/**
 * This is a listener for the  getAvailableBaseMaps in case of errors or something
 */
public interface MapSchemeListener {

	/**
	 * Method get all the MapSchemes provided with the provider
	 * @param mapSchemes base map schemes
	 */
	void onMapSchemesAvailable(final MapProvider[] mapSchemes);


	/**
	 * handler method for error while getting mapschemes
	 * @param throwable 
	 */
	void onMapSchemesError(final Throwable throwable);

}
