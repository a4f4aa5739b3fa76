package com.nokia.maps.map;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Abstract document representing map data specific construct that is used
 * to specify/excplictely define which data to grab and display in the follwing
 * form
 *
 * <li> {@link #getName()}
 * <li> {@link #getResolution()}
 * <li> {@link #getValidityPeriod()}
 * <li> {@link #isTileSupported}
 * <li> {@link #get}
 * <li> {@link #decode(byte[] bytes)}
 * <li> ...
 */
public abstract class MapProvider{

    //there can be only 2 resolutions available
    private final int resolution;

    //the period of time the image is valid for
    private final long validityPeriod;

    /**
     * Constructor
     * @param resolution the resolution of tiles returned by this provider, this can only be
     *            {@link MapDisplay#MAP_RESOLUTION_128_x_128} or {@link MapDisplay#MAP_RESOLUTION_256_x_256}
     * @param validityPeriod the lifetime
     */
    public MapProvider(final int resolution, final long validityPeriod){
        // Only 128 and 256 are accepted, so MAP_RESOLUTION_AUTO (-1) and every other value are
        // rejected for providers.
        if(MapDisplay.MAP_RESOLUTION_128_x_128 == resolution
                || MapDisplay.MAP_RESOLUTION_256_x_256 == resolution){
            // Both final fields are assigned only in this branch; the other branch throws before
            // construction completes.
            this.resolution = resolution;
            // validityPeriod is not checked, so any long value is stored as given, including zero
            // and negative values.
            this.validityPeriod = validityPeriod;
        }else{
            // For example, a resolution of 64 fails with the message "... 64 isn't valid.".
            throw new IllegalArgumentException("Providers can only provide 128x128 or 256x256 pixel tiles "+resolution+" isn't valid.");
        }
    }

    /**
     * @return the name of this tile provider
     */
    public abstract String getName();

    /**
     * Called to determine if a tile can be loaded.
     *
     * @param x the tile's x coordinate
     * @param y the tile's y coordinate
     * @param zoom the tile's zoom
     * @return <code>true</code> if this provider is able to load the specified tile
     */
    public abstract boolean isTileSupported(int x, int y, int zoom);

    /**
     * Called to load a tile.
     *
     * @param x the tile's x coordinate
     * @param y the tile's y coordinate
     * @param zoom the tile's zoom
     * @return the bytes of the loaded tile
     */
    public abstract byte[] get(int x, int y, int zoom) throws IOException, InterruptedException;


    /**
     * Convenience method to convert the bytes read from a URL resource.
     *
     * @param bytes the bytes to decode
     * @return the decoded tile image
     */
    public abstract Image decode(byte[] bytes);

	/**
	 * Final so subclasses cannot report a different value from the one checked and stored by the
	 * constructor.
	 */
	public final long getValidityPeriod() {
		return validityPeriod;
	}

    /**
     * Always 128 or 256, because the constructor rejects every other value.
     */
    public final int getResolution() {
        return resolution;
    }

}
