package com.nokia.maps.kml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import unnamed.ClassSupport;
import unnamed.KMLManagerImpl;

/**
 * KMLManager parses KML into documents.
 */

public abstract class KMLManager {

	/**
	 * Holds the single shared manager once the first getInstance call has created it.
	 */
	private static KMLManager instance;

	/**
	 * Returns the singleton instance of the KMLManager, creating it on the
	 * first call.
	 * 
	 * @return KMLManager
	 * @throws IllegalStateException if no SAX parser is available
	 */
	public static KMLManager getInstance() {
		// The SAX parser check runs on every call, before the cached instance is returned. A
		// platform without javax.xml.parsers therefore always fails here instead of later inside a
		// parse.
		if (null == ClassSupport.findClass("javax.xml.parsers.SAXParser")) {
			throw new IllegalStateException("no SAX Parser found");
		}
		// Created lazily, so the parser check above has already passed on the call that creates
		// it.
		if (instance == null) {
			instance = new KMLManagerImpl();
		}
		return instance;
	}

	/**
	 * Returns a char encoded Document
	 * 
	 * @param document
	 * @return KMLDocument
	 * @throws org.xml.sax.SAXException
	 * @throws javax.xml.parsers.ParserConfigurationException
	 * @throws java.io.IOException
	 */
	public abstract Document parseKML(String document) throws SAXException,
			ParserConfigurationException, IOException;

	/**
	 * Parses a char encoded Document and reports it to the listener
	 * 
	 * @param document
	 * @param parserListener
	 */
	public abstract void parseKML(String document,
			KMLParserListener parserListener);

	/**
	 * Returns a byte encoded Document
	 * 
	 * @param stream
	 * @return
	 * @throws org.xml.sax.SAXException
	 * @throws javax.xml.parsers.ParserConfigurationException
	 * @throws java.io.IOException
	 */
	public abstract Document parse(InputStream stream) throws SAXException,
			ParserConfigurationException, IOException;

	/**
	 * Parses a byte encoded Document and reports it to the listener
	 * 
	 * @param stream
	 * @param parserListener
	 */
	public abstract void parse(InputStream stream,
			KMLParserListener parserListener);

}
