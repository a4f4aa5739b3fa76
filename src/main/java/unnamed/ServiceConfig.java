/*
 * Lazily created singleton that reads the tile server's base URL from a system property on every
 * call, so a changed property is seen on the next call.
 */
package unnamed;

/* Where the services are: the tile server's base URL comes from the system property tile.server.url. */
public final class ServiceConfig {
    private static ServiceConfig instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ServiceConfig getInstance() {
        if (instance == null) {
            instance = new ServiceConfig();
        }
        return instance;
    }

    /* The base URL, ending in "/"; null when the setting is missing. */
    public String getTileServerUrl() {
        String url = System.getProperty("tile.server.url");
        // A value without a trailing slash gets one, so a tile path can be appended directly.
        if (url != null && !url.endsWith("/")) {
            url += "/";
        }
        return url;
    }
}
