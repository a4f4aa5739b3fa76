/*
 * Decodes an image from a prefix of a byte buffer, so a buffer larger than its content can be
 * used.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageDecoder {
    /* Makes an Image of the first length bytes of data (PNG, JPEG or another format the phone reads). */
    public static Image decode(byte[] data, int length) {
        return Image.createImage(data, 0, length);
    }
}
