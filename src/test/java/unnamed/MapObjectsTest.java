/*
 * Checks that map objects are drawn at the right pixels and found by hit tests. Most tests paint a
 * shared MapObjectLayer straight into a MapCanvas built by paint(). They then read pixels back
 * with rgb() and hit-test with at(); the first test goes through a whole MapDisplay instead. The
 * layer is static and is emptied before each test, so tests share it but not its contents.
 */
package unnamed;

import static org.junit.Assert.*;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.*;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MapObjectsTest {
    static MapFactory factory;
    static MapObjectLayer layer;
    MapCanvas canvas;
    Image image;

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
        factory = MapFactory.createMapFactory(256, 176, 176);
        // The layer is reached through the package field of a new container and kept for the whole
        // class.
        layer = ((BaseMapObject) factory.createMapContainer()).layer;
    }

    @Before
    public void clear() {
        layer.removeAllMapObjects();
    }

    static GeoCoordinate geo(double lat, double lon) {
        return new GeoCoordinate(lat, lon, 0);
    }

    static GeoBoundingBox box(double top, double left, double bottom, double right) {
        return new GeoBoundingBox(geo(top, left), geo(bottom, right));
    }

    /* Paints the layer's objects at zoom about center into a white 176x176 image. */
    void paint(int zoom, GeoCoordinate center) {
        // zoomLevel and worldSize are set as plain fields, so they must be kept in step. The
        // mutable image starts white, which is why untouched pixels read 0xFFFFFF.
        canvas = new MapCanvas(256);
        canvas.setViewportSize(176, 176);
        canvas.zoomLevel = zoom;
        canvas.worldSize = PixelPoint.worldSizeAt(zoom);
        canvas.setCenter(center);
        image = Image.createImage(176, 176);
        canvas.setGraphics(image.getGraphics());
        layer.paint(canvas);
    }

    int rgb(int x, int y) {
        int[] p = new int[1];
        image.getRGB(p, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so pixels compare as 0xRRGGBB.
        return p[0] & 0xFFFFFF;
    }

    int rgb(GeoCoordinate c) {
        Point p = canvas.geoToScreen(c);
        return rgb(p.getX(), p.getY());
    }

    MapObject[] at(GeoCoordinate c) {
        // wrapPoint brings the screen point into the world's pixel range before the box reaching 2
        // pixels each way is hit-tested at the canvas zoom.
        Point p = canvas.wrapPoint(canvas.geoToScreen(c));
        return layer.getObjectsIn(new PixelRect(p.getX() - 2, p.getY() - 2, p.getX() + 2, p.getY() + 2), canvas.zoomLevel);
    }

    @Test
    public void objectsOnADisplayAreDrawnWhereTheyBelongAndHit() {
        MapDisplay map = factory.createMapDisplay();
        map.setCenter(geo(0, 0));
        map.setZoomLevel(6, 88, 88);
        MapCircle circle = factory.createMapCircle(20000, geo(1, -1));
        circle.setColor(0xFFFF0000);
        MapPolyline line = factory.createMapPolyline(new GeoCoordinate[] {geo(-1, -1.5), geo(-1, -0.5)}, 0xFF00FF00);
        MapPolygon polygon = factory.createMapPolygon(new GeoCoordinate[] {geo(0.5, 0.5), geo(0.5, 1.5), geo(1.5, 1)});
        polygon.setColor(0xFF0000FF);
        MapRectangle rect = factory.createMapRectangle(box(-0.5, 0.5, -1.5, 1.5));
        rect.setColor(0xFFFFFF00);
        Image icon = Image.createImage(8, 8);
        // A new Graphics draws in black, so the marker's icon is black and its pixel is expected
        // to be 0.
        icon.getGraphics().fillRect(0, 0, 8, 8);
        MapMarker marker = factory.createMapMarker(geo(0, 0), icon);
        MapStandardMarker pin = factory.createStandardMarker(geo(-1, 0.6));
        MapContainer group = factory.createMapContainer();
        group.addMapObject(rect);
        group.addMapObject(pin);
        // rect and pin are added only through group, yet the hit tests below return them, never
        // the container.
        for (MapObject o : new MapObject[] {circle, line, polygon, marker, group}) {
            map.addMapObject(o);
        }
        image = Image.createImage(176, 176);
        map.paint(image.getGraphics());
        int[] colors = {0xFF0000, 0x00FF00, 0x0000FF, 0, 0xFFFF00, 0x2060C0};
        GeoCoordinate[] places = {geo(1, -1), geo(-1, -1), geo(0.8, 1), geo(0, 0), geo(-0.8, 1), geo(-1, 0.6)};
        MapObject[] objects = {circle, line, polygon, marker, rect, pin};
        for (int i = 0; i < places.length; i++) {
            Point p = map.geoToPixel(places[i]);
            // The standard pin's coloured body sits above its anchor, so it is sampled 16 pixels
            // higher.
            p.setY(p.getY() - (i == 5 ? 16 : 0));
            assertEquals(colors[i], rgb(p.getX(), p.getY()));
            assertSame(objects[i], map.getObjectAt(p));
        }
        assertEquals(6, map.getObjectsWithin(new Point(0, 0), new Point(175, 175)).length);
        // At the pin's anchor both the rectangle under it and the pin are hit, in drawing order.
        assertEquals(Arrays.asList(rect, pin), Arrays.asList(map.getObjectsAt(map.geoToPixel(geo(-1, 0.6)))));
    }

    @Test
    public void markersOnTopThenZIndexHidingAndAlpha() {
        MapRectangle low = factory.createMapRectangle(box(1, -1, -1, 1));
        MapRectangle high = factory.createMapRectangle(box(1, -1, -1, 1));
        low.setColor(0xFFFF0000);
        high.setColor(0xFF00FF00);
        // high draws over low because of its zIndex, but the marker is still expected on top
        // despite zIndex -5.
        high.setzIndex(1);
        MapStandardMarker marker = factory.createStandardMarker(geo(0, 0), MapStandardMarker.SQUARE, "A", 0xFF0000FF);
        marker.setzIndex(-5);
        layer.addMapObject(marker);
        layer.addMapObject(high);
        layer.addMapObject(low);
        paint(6, geo(0, 0));
        assertEquals(0x0000FF, rgb(82, 83));
        boolean text = false;
        // The white label A is looked for anywhere in the 16-pixel square above the anchor.
        for (int x = 80; x < 96; x++) {
            for (int y = 68; y < 84; y++) {
                text |= rgb(x, y) == 0xFFFFFF;
            }
        }
        assertTrue(text);
        assertEquals(0x00FF00, rgb(geo(0.5, 0.5)));
        low.setzIndex(2);
        paint(6, geo(0, 0));
        assertEquals(0xFF0000, rgb(geo(0.5, 0.5)));
        low.setVisible(false);
        high.setColor(0x800000FF);
        paint(6, geo(0, 0));
        int c = rgb(geo(0.5, 0.5));
        // Alpha 0x80 over white leaves red and green near 255 × 127/255 = 127 and blue at 255,
        // about 0x7F7FFF.
        assertTrue(Integer.toHexString(c), Math.abs((c >> 16) - 127) < 3 && Math.abs((c >> 8 & 255) - 127) < 3 && (c & 255) == 255);
        // The hidden rectangle is not hit; the marker comes last, as it is drawn last.
        assertEquals(Arrays.asList(high, marker), Arrays.asList(at(geo(0, 0))));
    }

    @Test
    public void eachMarkerShapeIsFilled() {
        MapStandardMarker marker = factory.createStandardMarker(geo(0, 0));
        layer.addMapObject(marker);
        for (int type = 4; type <= 11; type++) {
            marker.setShapeType(type);
            // Adding the type to opaque black makes the expected pixel equal the shape number,
            // sampled 12 pixels above the anchor.
            marker.setColor(0xFF000000 + type);
            paint(6, geo(0, 0));
            assertEquals(type, rgb(88, 76));
        }
    }

    @Test
    public void polygonAcrossDateLineAndClipping() {
        MapPolygon p = factory.createMapPolygon(new GeoCoordinate[] {geo(10, 170), geo(10, -170), geo(-10, -170), geo(-10, 170)});
        p.setColor(0xFFFF0000);
        layer.addMapObject(p);
        // With 256-pixel tiles the world is 2048 pixels at zoom 3, so 10 degrees is about 57
        // pixels. Centred on 180, the fill then spans about 31 to 145 both ways: x 60 and 116 lie
        // on either side of the line and are red, and y 20 is white. The polygon must take the
        // short way across 180.
        paint(3, geo(0, 180));
        assertEquals(0xFF0000, rgb(60, 88));
        assertEquals(0xFF0000, rgb(116, 88));
        assertEquals(0xFFFFFF, rgb(88, 20));
        // At zoom 18 the outline runs far past every side of the view.
        paint(18, geo(1, -179));
        // Every vertex is far off screen, so the corners are red only if clipping keeps the fill.
        assertEquals(0xFF0000, rgb(0, 0));
        assertEquals(0xFF0000, rgb(175, 175));
    }

    @Test
    public void polylineNearestIndexAndHitTest() {
        GeoCoordinate[] points = {geo(0, 0), geo(0, 1), geo(1, 1)};
        MapPolyline line = factory.createMapPolyline(points, 0xFF0000FF);
        layer.addMapObject(line);
        // (0.9, 1.2) is nearest the vertex (1, 1). getNearest returns the array's own instance,
        // because (-0.1, 0.8) is nearer (0, 1) than (0, 0).
        assertEquals(2, line.getNearestIndex(geo(0.9, 1.2)));
        assertSame(points[1], line.getNearest(geo(-0.1, 0.8)));
        paint(6, geo(0, 0.5));
        assertEquals(0x0000FF, rgb(geo(0, 0.5)));
        assertEquals(0xFFFFFF, rgb(geo(0.5, 0.5)));
        assertEquals(1, at(geo(0.5, 1)).length);
        // Hits follow the segments: the point inside the bend is neither painted nor hit.
        assertEquals(0, at(geo(0.5, 0.5)).length);
        // One degree of latitude is about 6,371,000 m × π/180 ≈ 111,195 m, within 10 m.
        assertEquals(111195, factory.createMapRectangle(box(1, 0, 0, 1)).getHeight(), 10);
    }

    @Test
    public void nestedContainers() {
        MapContainer outer = factory.createMapContainer();
        MapContainer inner = factory.createMapContainer();
        MapCircle circle = factory.createMapCircle(20000, geo(0, 0));
        circle.setColor(0xFF00FF00);
        MapStandardMarker marker = factory.createStandardMarker(geo(1, 1));
        outer.addMapObject(circle);
        outer.addMapObject(inner);
        inner.addMapObject(marker);
        layer.addMapObject(outer);
        assertSame(inner, marker.getParent());
        assertEquals(1, outer.getBoundingBox().getBottomRight().getLongitude(), 1e-9);
        paint(6, geo(0, 0));
        assertEquals(0x00FF00, rgb(geo(0, 0)));
        assertEquals(Arrays.asList(circle, marker), Arrays.asList(layer.getObjectsIn(canvas.getViewRect(), 6)));
        circle.setzIndex(1);
        // Raising circle's zIndex to 1 puts it after inner, so outer's list is kept in zIndex
        // order.
        assertEquals(Arrays.asList(inner, circle), Arrays.asList(outer.getAllMapObjects()));
        // Hiding outer hides its children for painting and for hit tests alike.
        outer.setVisible(false);
        paint(6, geo(0, 0));
        assertEquals(0xFFFFFF, rgb(geo(0, 0)));
        assertEquals(0, at(geo(0, 0)).length);
        inner.removeMapObject(marker);
        assertNull(marker.getParent());
        try {
            // A MapObject the factory did not make, here a proxy answering null to every call, is
            // refused.
            outer.addMapObject((MapObject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {MapObject.class}, (o, m, a) -> null));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
