package com.nokia.maps.map;

/**
 * Enumeration of base map scheme types.
 */

public interface MapSchemeType {

    /** normal base map type */
    public static final int NORMAL = 0;

    /** terrain base map type */
    public static final int TERRAIN = 1;

    /** satellite base map type */
    public static final int SATELLITE = 2;

    /** hybrid base map type */
    public static final int HYBRID = 3;

    /** transit base map type */
    public static final int TRANSIT = 4;

}
