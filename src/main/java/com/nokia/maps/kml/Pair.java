package com.nokia.maps.kml;

/**
 * A pair of a key and a style url.
 */
public interface Pair {
    /**
     * STYLE_URL repeats Feature.STYLE_URL with the same value "styleUrl".
     */
    public static final String ELEMENT = "Pair";
    public static final String KEY = "key";
    public static final String STYLE_URL = "styleUrl";

    String getKey();

    String getStyleUrl();
}
