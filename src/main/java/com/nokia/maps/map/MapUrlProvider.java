package com.nokia.maps.map;

import java.io.IOException;

import unnamed.TileDownloader;

/**
 * Any tile provider implementation only has to provide the url getting and an
 * optional mime type. The tile downloading is handled automatically
 */
public abstract class MapUrlProvider extends MapProvider {

    /**
     * A single static default shared by all URL providers; a subclass changes the type by
     * overriding getMimeType.
     */
    private static String defaultMimeType = "image/png";

    public MapUrlProvider(final int resolution, final long validityPeriod) {
        // The parent constructor still applies its rule that only 128 or 256 pixel tiles are
        // allowed.
        super(resolution, validityPeriod);
    }

	/**
	 * Final, so subclasses control only the URL and MIME type and never the download itself. A new
	 * TileDownloader is made on every call, and IOException and InterruptedException from it are
	 * passed straight to the caller.
	 */
	public final byte[] get(int x, int y, int zoom) throws IOException, InterruptedException {
        // The URL is rebuilt from x, y and zoom on every request.
		return new TileDownloader().download(getTileUrl(x, y, zoom), getMimeType());
	}

	/**
     * Calculates the tile url given x, y and zoom
     * @param x the x coordinate of the tile
     * @param y the y coordinate of the tile
     * @param zoom the zoom of the tile
     * @return the url of the location of the tile
     */
    public abstract String getTileUrl(final int x, final int y, final int zoom);

    /**
     * @return the mime type of the tiles eg image/png or image/jpg
     */
    public String getMimeType(){
        // Returns "image/png" unless a subclass overrides this method.
        return defaultMimeType;
    }

}
