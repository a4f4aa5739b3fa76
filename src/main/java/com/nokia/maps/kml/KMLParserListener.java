package com.nokia.maps.kml;

/**
 * KMLParserListener provides methods to get the listener for a KMLParse Document
 */
public interface KMLParserListener {

	/**
	 * Called when the document has been successfully Parsed.
	 * 
	 * @param kmlManager
	 * @param document
	 */
	void onParseComplete(KMLManager kmlManager, Document document);

	/**
	 * Called when parsing failed.
	 * 
	 * @param kmlManager
	 * @param exception
	 */
	void onParseError(KMLManager kmlManager, Throwable exception);
}
