/*
 * JUnit tests that parse small KML documents with KMLManager and turn them into map objects with
 * the KMLFactory for a 176 by 176 map factory. They check the objects, colours, styles and icon
 * anchors, the KML map component's pointer and key handling, and the listener forms. parse wraps a
 * body in kml and Document elements and starts the emulator first. mark names each Placemark after
 * the first letter of its geometry's tag, so a Point is named P and a LineString L.
 */
package unnamed;

import static org.junit.Assert.*;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.kml.*;
import com.nokia.maps.kml.component.*;
import com.nokia.maps.map.*;
import com.nokia.maps.map.Point;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class KMLFactoryImplTest {
    private static final MapFactory MAPS = MapFactory.createMapFactory(MapDisplay.MAP_RESOLUTION_256_x_256, 176, 176);

    private static final String POINT = "<Point><coordinates>1,2</coordinates></Point>";

    private static Document parse(String body) throws Exception {
        Emulator.start();
        return KMLManager.getInstance().parseKML("<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>" + body + "</Document></kml>");
    }

    private static KMLResultSet create(String body, double max) throws Exception {
        return KMLFactory.getInstance(MAPS).createKMLResultSet(parse(body), max);
    }

    private static String mark(String style, String geometry) {
        return "<Placemark><name>" + geometry.charAt(1) + "</name>" + style + geometry + "</Placemark>";
    }

    @Test
    public void placemarksBecomeObjectsAndATapOrFireFocusesThem() throws Exception {
        String s = "<styleUrl>#s</styleUrl>";
        KMLResultSet r = create("""
                <Style id="s"><IconStyle><color>ff0000ff</color></IconStyle><LineStyle><color>8000ff00</color></LineStyle>
                <PolyStyle><color>40ff0000</color></PolyStyle></Style>""" + mark(s, "<Point><coordinates>13.4,52.5</coordinates></Point>")
                + "<Folder><Folder>" + mark(s, "<LineString><coordinates>13,52 14,53,10</coordinates></LineString>") + mark(s, """
                <Polygon><outerBoundaryIs><LinearRing><coordinates>13,52 14,52 14,53 13,52</coordinates></LinearRing></outerBoundaryIs>
                </Polygon>""") + "</Folder></Folder>", 32);
        Feature[] f = r.getFeatures();
        // Placemarks inside nested folders end up in one feature list in document order: Point,
        // LineString, Polygon.
        assertEquals("PLP", f[0].getName() + f[1].getName() + f[2].getName());
        MapObject[] o = r.getContainer().getAllMapObjects();
        MapStandardMarker marker = (MapStandardMarker) o[0];
        assertEquals(0xFFFF0000, marker.getColor());
        // KML coordinates give longitude first, so 13.4,52.5 is latitude 52.5.
        assertEquals("52.5 13.4", marker.getCoordinate().getLatitude() + " " + marker.getCoordinate().getLongitude());
        assertEquals(0x8000FF00, ((MapPolyline) o[1]).getColor());
        // The line's third value 10 is an altitude; the vertex nearest to 53,14 is index 1.
        assertEquals(1, ((MapPolyline) o[1]).getNearestIndex(new GeoCoordinate(53, 14, 0)));
        assertEquals(0x400000FF, ((MapPolygon) o[2]).getColor());
        assertEquals(14, o[2].getBoundingBox().getBottomRight().getLongitude(), 1e-9);

        MapDisplay display = MAPS.createMapDisplay();
        display.setCenter(new GeoCoordinate(52.5, 13.4, 0));
        display.setZoomLevel(10, 88, 88);
        display.addMapObject(r.getContainer());
        KMLMapComponent c = r.getKMLMapComponent();
        display.addMapComponent(c);
        Feature[] focused = new Feature[1];
        c.setEventListener(feature -> focused[0] = feature);
        // A press and release at 5,5, away from every object, focus nothing, and the release isn't
        // taken.
        c.pointerEvent(MapComponent.POINTER_PRESSED, 5, 5);
        assertFalse(c.pointerEvent(MapComponent.POINTER_RELEASED, 5, 5));
        assertNull(focused[0]);
        Point p = display.geoToPixel(marker.getCoordinate());
        // At the marker's pixel the press isn't taken but the release is, and the listener
        // receives the marker's feature.
        assertFalse(c.pointerEvent(MapComponent.POINTER_PRESSED, p.getX(), p.getY()));
        assertTrue(c.pointerEvent(MapComponent.POINTER_RELEASED, p.getX(), p.getY()));
        assertSame(f[0], focused[0]);
        Image screen = Image.createImage(176, 176);
        c.paint(screen.getGraphics());
        int[] px = new int[1];
        screen.getRGB(px, 0, 1, 88, 0, 1, 1);
        // With a feature focused, paint draws a name box whose black border reaches the top row at
        // x 88.
        assertEquals(0xFF000000, px[0]); // the name box's border

        // FIRE moves the focus to the next feature, the line, and centres the map on it: 13.5 lies
        // midway between its longitudes 13 and 14.
        assertTrue(c.keyEvent(MapComponent.KEY_PRESSED, 0, Canvas.FIRE));
        assertSame(f[1], focused[0]);
        assertEquals(13.5, display.getCenter().getLongitude(), 0.01);
    }

    @Test
    public void stylesColoursAndPlacemarksWithoutGeometry() throws Exception {
        String line = "<LineString><coordinates>1,2 3,4</coordinates></LineString>";
        KMLResultSet r = create("""
                <Style id="n"><LineStyle><color>80112233</color></LineStyle></Style><Style id="h"/><StyleMap id="m">
                <Pair><key>highlight</key><styleUrl>#h</styleUrl></Pair><Pair><key>normal</key><styleUrl>#n</styleUrl></Pair></StyleMap>"""
                + mark("<styleUrl>#m</styleUrl>", line) + "<Placemark><name>no geometry</name></Placemark>" + mark("", line)
                + mark("<styleUrl>#m</styleUrl><Style><LineStyle><color>ff00ff00</color></LineStyle></Style>", line), 32);
        // The placemark without geometry yields no feature. The StyleMap's normal pair gives
        // 80112233 as 0x80332211, and the unstyled line gets 0xFF0000FF. The inline style ff00ff00
        // takes precedence over the styleUrl it comes with.
        assertEquals(3, r.getFeatures().length);
        String colours = "";
        for (MapObject o : r.getContainer().getAllMapObjects()) {
            colours += Integer.toHexString(((MapPolyline) o).getColor()) + " ";
        }
        assertEquals("80332211 ff0000ff ff00ff00 ", colours);
    }

    @Test
    public void iconsAreScaledToAtMostMaxPixelSizeAndAnchoredAtTheHotSpot() throws Exception {
        String icon = "<Icon><href>" + StubServer.start() + "pin.png</href></Icon>";
        String body = mark("<Style><IconStyle><scale>3</scale>" + icon + "<hotSpot x=\"0.5\" y=\"0\" xunits=\"fraction\" yunits=\"fraction\"/></IconStyle></Style>", POINT)
                + mark("<Style><IconStyle><scale>0.5</scale>" + icon + "<hotSpot x=\"4\" y=\"4\" xunits=\"pixels\" yunits=\"insetPixels\"/></IconStyle></Style>", POINT);
        // The scale-3 icon is shrunk to 32 pixels at most size 32 and is 48 pixels at 100; the hot
        // spot x 0.5, y 0 counts y from the bottom, giving 16,32 and 24,48. Pixel offsets scale
        // with the icon: 4 at scale 0.5 gives 2, and insetPixels counts from the top, so 2,2.
        assertEquals("16,32 2,2 ", anchors(create(body, 32)));
        assertEquals("24,48 2,2 ", anchors(create(body, 100)));
    }

    private static String anchors(KMLResultSet r) {
        String s = "";
        for (MapObject o : r.getContainer().getAllMapObjects()) {
            Point a = ((MapMarker) o).getAnchor();
            s += a.getX() + "," + a.getY() + " ";
        }
        return s;
    }

    @Test
    public void listenerFormsReportOnTheirOwnThread() throws Exception {
        Document d = parse(mark("", POINT));
        ArrayBlockingQueue<Object> q = new ArrayBlockingQueue<>(4);
        KMLFactoryListener l = new KMLFactoryListener() {
            public void onCreateKMLResultSetComplete(KMLFactory k, KMLResultSet r) {
                q.add(Thread.currentThread());
                q.add(r);
            }

            public void onCreateKMLResultSetError(KMLFactory k, Throwable t) {
                q.add(t);
            }
        };
        // The listener form returns at once and reports from another thread; the first item queued
        // is that thread.
        KMLFactory.getInstance(MAPS).createKMLResultSet(d, l);
        assertNotSame(Thread.currentThread(), q.poll(5, TimeUnit.SECONDS));
        assertEquals(1, ((KMLResultSet) q.poll(5, TimeUnit.SECONDS)).getFeatures().length);
        // A null document is reported to onCreateKMLResultSetError as a NullPointerException; it
        // is not thrown to the caller.
        KMLFactory.getInstance(MAPS).createKMLResultSet(null, 8, l);
        assertTrue(q.poll(5, TimeUnit.SECONDS) instanceof NullPointerException);
    }
}
