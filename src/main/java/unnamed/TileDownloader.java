/*
 * Reads a whole response body into memory with one GET, sending an Accept header only when a MIME
 * type is given. The status check, the read and the cleanup share one try block, whose finally
 * closes the stream and then the connection on success and on failure alike.
 */
package unnamed;

import com.nokia.maps.common.ApplicationContext$Session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/* Fetches one URL with an HTTP GET. */
public final class TileDownloader {

    /* Returns the body of a 200 answer; any other answer is an IOException that names the status. */
    public byte[] download(String url, String mimeType) throws IOException {
        HttpConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpConnection) Connector.open(url);
            connection.setRequestMethod(HttpConnection.GET);
            if (mimeType != null) {
                connection.setRequestProperty("Accept", mimeType);
            }
            // Asking for the status ends the connection's setup phase, so the Accept header has to
            // be set before this line.
            int status = connection.getResponseCode();
            if (status != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            in = connection.openInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies up to 4096 bytes per read until the stream reports its end.
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            return body.toByteArray();
        } finally {
            ApplicationContext$Session.closeIgnoreErrors(in);
            ApplicationContext$Session.closeIgnoreErrors(connection);
        }
    }
}
