/*
 * Turns a parsed KML document into map objects. It walks the document's placemarks, then recurses
 * into its folders, and makes one marker, polyline or polygon for each placemark from its geometry
 * and style. The objects are collected, each with its placemark, in a KMLResultSetImpl built
 * around a new map container. A style given inline on the placemark wins; otherwise its styleUrl
 * is resolved through the document using the normal style of a style map. The listener variants do
 * the same work on a new thread.
 */
package unnamed;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.kml.*;
import com.nokia.maps.kml.component.KMLResultSet;
import com.nokia.maps.map.*;
import com.nokia.maps.map.Point;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/* Makes map objects of a KML document's placemarks with the MapFactory it was given. */
public final class KMLFactoryImpl extends KMLFactory {
    /* Largest icon side of the forms without maxPixelSize. */
    private static final double DEFAULT_MAX_PIXEL_SIZE = 32;
    /* ARGB colour of a style without a colour: opaque blue, which shows on every map scheme. */
    private static final int DEFAULT_COLOR = 0xFF0000FF;

    /**
     * The source of every map object and container this factory makes.
     */
    private final MapFactory mapFactory;

    public KMLFactoryImpl(MapFactory mapFactory) {
        this.mapFactory = mapFactory;
    }

    public KMLResultSet createKMLResultSet(Document document) {
        return createKMLResultSet(document, DEFAULT_MAX_PIXEL_SIZE);
    }

    public KMLResultSet createKMLResultSet(Document document, double maxPixelSize) {
        // A new container is made on every call, so separate result sets share no objects.
        KMLResultSetImpl results = new KMLResultSetImpl(mapFactory.createMapContainer());
        addPlaceMarks(results, document, document.getPlaceMarks(), document.getFolders(), maxPixelSize);
        return results;
    }

    public void createKMLResultSet(Document document, KMLFactoryListener listener) {
        createKMLResultSet(document, DEFAULT_MAX_PIXEL_SIZE, listener);
    }

    public void createKMLResultSet(final Document document, final double maxPixelSize, final KMLFactoryListener listener) {
        // The listener is called on this new thread, not the caller's. Exactly one of its two
        // methods runs, and any Throwable, errors included, counts as a failure.
        new Thread() {
            public void run() {
                KMLResultSet results;
                try {
                    results = createKMLResultSet(document, maxPixelSize);
                } catch (Throwable t) {
                    listener.onCreateKMLResultSetError(KMLFactoryImpl.this, t);
                    return;
                }
                listener.onCreateKMLResultSetComplete(KMLFactoryImpl.this, results);
            }
        }.start();
    }

    private void addPlaceMarks(KMLResultSetImpl results, Document document, PlaceMark[] placeMarks, Folder[] folders, double maxPixelSize) {
        // A level's own placemarks come before those of its folders, so results follow a
        // depth-first order.
        for (int i = 0; i < placeMarks.length; i++) {
            MapObject object = createObject(document, placeMarks[i], maxPixelSize);
            // Placemarks without geometry give null and are left out of the results.
            if (object != null) {
                results.add(placeMarks[i], object);
            }
        }
        for (int i = 0; i < folders.length; i++) {
            addPlaceMarks(results, document, folders[i].getPlaceMarks(), folders[i].getFolders(), maxPixelSize);
        }
    }

    /* The placemark's object, or null where it has no geometry. */
    private MapObject createObject(Document document, PlaceMark placeMark, double maxPixelSize) {
        Style style = placeMark.getStyle();
        // The styleUrl is consulted only when the placemark has no inline style. A style map there
        // resolves to its normal style.
        if (style == null && placeMark.getStyleUrl() != null) {
            style = document.getStyle(placeMark.getStyleUrl(), StyleMap.NORMAL_STYLE);
        }
        // Geometry is checked in a fixed order: point, then line string or linear ring, then
        // polygon. A placemark that has several keeps only the first one found.
        if (placeMark.getPoint() != null) {
            IconStyle iconStyle = style == null ? null : style.getIconStyle();
            // Only the first tuple of the point's coordinate text is used.
            return createMarker(parseCoordinates(placeMark.getPoint().getCoordinates())[0], iconStyle, maxPixelSize);
        }
        String line = placeMark.getLineString() != null ? placeMark.getLineString().getCoordinates()
                : placeMark.getLinearRing() != null ? placeMark.getLinearRing().getCoordinates() : null;
        if (line != null) {
            return mapFactory.createMapPolyline(parseCoordinates(line), toArgb(style == null ? null : style.getLineStyle()));
        }
        if (placeMark.getPolygon() != null) {
            // Only the outer boundary's coordinates are read, and a missing style gives
            // DEFAULT_COLOR.
            MapPolygon polygon = mapFactory.createMapPolygon(parseCoordinates(placeMark.getPolygon().getOuterBoundary().getCoordinates()));
            polygon.setColor(toArgb(style == null ? null : style.getPolyStyle()));
            return polygon;
        }
        return null;
    }

    /* An image marker scaled by the style's scale to at most maxPixelSize a side, else a standard marker. */
    private MapObject createMarker(GeoCoordinate coordinate, IconStyle style, double maxPixelSize) {
        Image image = style == null || style.getIcon() == null ? null : style.getIcon().getImage();
        if (image == null) {
            // When no image can be had, a balloon standard marker with empty text is used,
            // coloured from the icon style or with DEFAULT_COLOR.
            return mapFactory.createStandardMarker(coordinate, MapStandardMarker.BALLOON, "", toArgb(style));
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // scale is KML text such as "1.5", and an absent scale means 1.
        double factor = style.getScale() == null ? 1 : Double.parseDouble(style.getScale());
        // For example, a 40x20 icon with scale 1.5 would be 60x30, which exceeds 32, so the factor
        // becomes 32/40 = 0.8 and the icon is 32x16. The cap replaces the scale rather than
        // multiplying it.
        if (width * factor > maxPixelSize || height * factor > maxPixelSize) {
            factor = maxPixelSize / Math.max(width, height);
        }
        // Each side is at least 1 pixel, so a very small factor never asks for an empty image.
        MapMarker marker = mapFactory.createMapMarker(coordinate, scale(image, Math.max(1, (int) (width * factor)), Math.max(1, (int) (height * factor))));
        HotSpot hotSpot = style.getHotSpot();
        if (hotSpot != null) {
            // The anchor is measured from the top, while KML's y counts from the bottom, hence the
            // subtraction from height. For example, y 0.5 as a fraction on a 20-pixel image gives
            // 20 - 10 = 10, and times 0.8 gives 8.
            marker.setAnchor(new Point((int) (factor * fromLeft(hotSpot.getX(), hotSpot.getxUnits(), width)),
                    (int) (factor * (height - fromLeft(hotSpot.getY(), hotSpot.getyUnits(), height)))));
        }
        return marker;
    }

    /* A hot spot value as pixels from the image's left (or bottom) edge; KML's default unit is fraction. */
    private static double fromLeft(String value, String units, int size) {
        double v = Double.parseDouble(value);
        // insetPixels count from the far edge, so 4 on a 32-pixel side gives 28. pixels are used
        // as they are. Any other units value, null included, is read as a fraction.
        if (HotSpot.UNIT_INSET_PIXELS.equals(units)) {
            return size - v;
        }
        return HotSpot.UNIT_PIXELS.equals(units) ? v : v * size;
    }

    /* Nearest-neighbour scaling; the image itself where the size is unchanged. */
    private static Image scale(Image image, int width, int height) {
        int w = image.getWidth();
        int h = image.getHeight();
        if (w == width && h == height) {
            return image;
        }
        int[] in = new int[w * h];
        image.getRGB(in, 0, w, 0, 0, w, h);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each output pixel samples the input row and column scaled in proportion with
                // integer division. For example, scaling 40 wide to 32, x = 31 reads column
                // 31*40/32 = 38.
                out[y * width + x] = in[y * h / height * w + x * w / width];
            }
        }
        // true keeps the alpha channel of the sampled pixels.
        return Image.createRGBImage(out, width, height, true);
    }

    /* KML's aabbggrr hex as ARGB. */
    private static int toArgb(ColorStyle style) {
        if (style == null || style.getColor() == null) {
            return DEFAULT_COLOR;
        }
        // Parsed as a long because eight hex digits with a high alpha byte exceed the int range;
        // the cast keeps the low 32 bits.
        int abgr = (int) Long.parseLong(style.getColor(), 16);
        // Keeps alpha and green and swaps the red and blue bytes; the & 0xFF masks off the sign
        // bits of the arithmetic shift. For example, ff0000ff becomes 0xFFFF0000.
        return abgr & 0xFF00FF00 | abgr >> 16 & 0xFF | (abgr & 0xFF) << 16;
    }

    /* Whitespace-separated "lon,lat[,alt]" tuples. */
    private static GeoCoordinate[] parseCoordinates(String text) {
        Vector coordinates = new Vector();
        int end = 0;
        // Splits on any character at or below space. Each token is lon,lat or lon,lat,alt, so
        // "13.4,52.52,34" gives latitude 52.52, longitude 13.4 and altitude 34. Without a second
        // comma the altitude is 0.
        while (end < text.length()) {
            int start = end;
            while (end < text.length() && text.charAt(end) > ' ') {
                end++;
            }
            if (end > start) {
                String tuple = text.substring(start, end);
                int a = tuple.indexOf(',');
                int b = tuple.indexOf(',', a + 1);
                coordinates.addElement(new GeoCoordinate(Double.parseDouble(tuple.substring(a + 1, b < 0 ? tuple.length() : b)),
                        Double.parseDouble(tuple.substring(0, a)), b < 0 ? 0 : Float.parseFloat(tuple.substring(b + 1))));
            }
            // Steps past the separator that ended the token. Text that is empty or only whitespace
            // gives an empty array.
            end++;
        }
        GeoCoordinate[] result = new GeoCoordinate[coordinates.size()];
        coordinates.copyInto(result);
        return result;
    }
}
