/*
 * Builds tile URLs from the tile server base that ServiceConfig supplies, and decodes downloaded
 * bytes into images. Every tile reports as supported.
 */
package unnamed;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.map.MapUrlProvider;

import javax.microedition.lcdui.Image;

public final class NetworkTileProvider extends MapUrlProvider {
    private final String baseUrl;
    private final String name;
    private final String query;

    public NetworkTileProvider(String name, int tileScalingFactor, String query) {
        super(tileScalingFactor, 86400000L);
        this.baseUrl = ServiceConfig.getInstance().getTileServerUrl();
        this.name = name;
        // The leading ? opens the parameter list, so the &lg= and other parameters appended later
        // can follow it.
        this.query = "?" + query;
    }

    public final boolean isTileSupported(int x, int y, int zoom) {
        return true;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTileUrl(int x, int y, int z) {
        // Example: name a, x 1, y 2, z 3 yields base + newest/a/1/2/3/<resolution>/png8?<query>,
        // followed by an optional lg language and whatever UrlParameters.append adds.
        StringBuffer url = new StringBuffer(this.baseUrl);
        url.append("newest");
        url.append("/");
        url.append(this.name);
        url.append("/");
        url.append(x);
        url.append("/");
        url.append(y);
        url.append("/");
        url.append(z);
        url.append("/");
        url.append(getResolution());
        url.append("/");
        url.append("png8");
        url.append(this.query);
        String displayLanguage = ApplicationContext.getInstance().getDefaultLanguage();
        if (displayLanguage != null) {
            // The display language is replaced by its service code when LanguageCodes has one;
            // otherwise the raw display language is sent.
            String servicesLang = LanguageCodes.toServiceLanguage(displayLanguage);
            if (servicesLang != null) {
                displayLanguage = servicesLang;
            }
            url.append("&lg=").append(displayLanguage);
        }
        UrlParameters.append(url);
        return url.toString();
    }

    public final Image decode(byte[] data) {
        return ImageDecoder.decode(data, data.length);
    }
}
