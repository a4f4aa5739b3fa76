/*
 * Loads the icon image lazily and at most once. The first getImage call with an href sets loaded
 * before trying, so a failed load is never retried and later calls return the same image or null.
 */
package unnamed;

import com.nokia.maps.common.ApplicationContext$Session;
import com.nokia.maps.kml.Icon;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/* A parsed KML Icon; loads the image its href names on the first getImage. */
public final class KMLIcon extends KMLObject implements Icon {
    private Image image;
    private boolean loaded;

    public String getHref() {
        return get(HREF);
    }

    /* An http(s) href is downloaded, any other is a resource on the class path; null when it can't be had. */
    public Image getImage() {
        String href = getHref();
        if (!loaded && href != null) {
            loaded = true;
            InputStream in = null;
            try {
                // Remote images go through TileDownloader and the shared decoder; on this path in
                // stays null when it reaches the finally block.
                if (href.startsWith("http://") || href.startsWith("https://")) {
                    byte[] data = new TileDownloader().download(href, null);
                    image = ImageDecoder.decode(data, data.length);
                } else {
                    in = getClass().getResourceAsStream(href.startsWith("/") ? href : "/" + href);
                    if (in != null) {
                        image = Image.createImage(in);
                    }
                }
            } catch (IOException e) {
                // not to be had: the image stays null
            } finally {
                ApplicationContext$Session.closeIgnoreErrors(in);
            }
        }
        return image;
    }
}
