/*
 * JUnit tests that drive a MapCanvas subclass in the headless emulator with key and pointer calls,
 * then check the map's centre and zoom or read pixels. screen sets the zoom around pixel 88,88 and
 * then centres the map on longitude 20 at the given latitude. pixel paints the whole canvas into a
 * fresh 176 by 176 image and reads one colour, so each check sees what the canvas draws at that
 * moment. The tests also check the order in which added components are painted and asked for
 * events.
 */
package com.nokia.maps.map;

import static org.junit.Assert.*;

import com.nokia.maps.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.Emulator;

/* The user's keys and pointer on a MapCanvas, and the components painted over the map. */
public class MapInputTest {

    /**
     * Leaves MapCanvas's completion and error callbacks empty; these tests only read map state and
     * pixels.
     */
    static class Screen extends MapCanvas {
        Screen(Display display) {
            super(display);
        }

        public void onMapContentComplete() {
        }

        public void onMapUpdateError(String message, Throwable t, boolean isFatal) {
        }
    }

    /* Takes key and pointer presses (not drags or releases), logs every event, paints a red square. */
    static class Own implements MapComponent {
        final String id;
        final List<String> log;

        Own(String id, List<String> log) {
            this.id = id;
            this.log = log;
        }

        public String getId() {
            return id;
        }

        public void attach(MapDisplay map) {
        }

        public void detach(MapDisplay map) {
        }

        public void paint(Graphics g) {
            g.setColor(0xFF0000);
            g.fillRect(10, 10, 20, 20);
        }

        public boolean keyEvent(int type, int keyCode, int gameAction) {
            log.add(id + "k" + type);
            // Only the component named low takes anything, and only presses, so high passes every
            // event on.
            return id.equals("low") && type == KEY_PRESSED;
        }

        public boolean pointerEvent(int type, int x, int y) {
            log.add(id + "p" + type);
            return id.equals("low") && type == POINTER_PRESSED;
        }
    }

    private Screen screen(double lat, int zoom) throws Exception {
        Display display = Emulator.start();
        Screen s = new Screen(display);
        display.setCurrent(s);
        s.map.setZoomLevel(zoom, 88, 88);
        s.map.setCenter(new GeoCoordinate(lat, 20, 0));
        return s;
    }

    private static int pixel(Screen s, int x, int y) {
        Image image = Image.createImage(176, 176);
        s.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Alpha is masked off so the value compares with 0xRRGGBB constants.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void keysAndPointerMoveAndZoomTheMap() throws Exception {
        Screen s = screen(10, 4);
        MapDisplay map = s.map;
        // Both a press and a repeat pan the map: right raises the longitude, up the latitude.
        s.keyPressed(s.getKeyCode(Canvas.RIGHT));
        s.keyRepeated(s.getKeyCode(Canvas.UP));
        assertTrue(map.getCenter().getLongitude() > 20);
        assertTrue(map.getCenter().getLatitude() > 10);
        // Pound zooms in one step and star out, so 4 becomes 5; the star press and repeat then
        // make two steps, 5 to 3.
        s.keyPressed(Canvas.KEY_POUND);
        assertEquals(5, map.getZoomLevel());
        s.keyPressed(Canvas.KEY_STAR);
        s.keyRepeated(Canvas.KEY_STAR);
        assertEquals(3, map.getZoomLevel());

        // The place under 88,88 must follow the drag to 48,128 within a pixel, so the map pans by
        // exactly the pointer's movement.
        GeoCoordinate grabbed = map.pixelToGeo(new Point(88, 88));
        s.pointerPressed(88, 88);
        s.pointerDragged(70, 100);
        s.pointerDragged(48, 128);
        s.pointerReleased(48, 128);
        Point now = map.geoToPixel(grabbed);
        assertEquals(48, now.getX(), 1);
        assertEquals(128, now.getY(), 1);

        GeoCoordinate center = map.getCenter();
        // With the button layout on this 176-pixel screen, 160,132 hits +, and 160,160 hits -. The
        // button takes the drag after the - press, so the centre's longitude doesn't change.
        s.pointerPressed(160, 132); // +
        s.pointerReleased(160, 132);
        assertEquals(4, map.getZoomLevel());
        s.pointerPressed(160, 160); // -
        s.pointerDragged(120, 120);
        s.pointerReleased(120, 120);
        assertEquals(3, map.getZoomLevel());
        assertEquals(center.getLongitude(), map.getCenter().getLongitude(), 1e-6);
    }

    @Test
    public void zoomKeysStopAtTheZoomRange() throws Exception {
        // At zoom 0 and at the maximum, both key and button steps leave the level unchanged.
        Screen s = screen(0, 0);
        s.keyPressed(Canvas.KEY_STAR);
        s.pointerPressed(160, 160);
        assertEquals(0, s.map.getZoomLevel());
        s.map.setZoomLevel(s.map.getMaxZoomLevel(), 88, 88);
        s.keyPressed(Canvas.KEY_POUND);
        s.pointerPressed(160, 132);
        assertEquals(s.map.getMaxZoomLevel(), s.map.getZoomLevel(), 0);
    }

    @Test
    public void ownComponentsArePaintedAndAskedLastDrawnFirst() throws Exception {
        Screen s = screen(10, 4);
        MapDisplay map = s.map;
        List<String> log = new ArrayList<>();
        Own low = new Own("low", log);
        Own high = new Own("high", log);
        map.addMapComponent(low);
        map.addMapComponent(high);
        assertSame(low, map.getMapComponent("low"));
        MapComponent[] all = map.getAllMapComponents();
        // The component added later is last in the list and painted over the map, so its red
        // square shows at 15,15.
        assertSame(high, all[all.length - 1]);
        assertEquals(0xFF0000, pixel(s, 15, 15));

        GeoCoordinate center = map.getCenter();
        // high declines the key and low takes it, so this press doesn't pan.
        s.keyPressed(s.getKeyCode(Canvas.RIGHT));
        s.pointerPressed(50, 50);
        s.pointerDragged(80, 80);
        s.pointerReleased(80, 80);
        // The press taker gets the drag and release even when it doesn't take them; the map behind stays.
        assertEquals(Arrays.asList("highk0", "lowk0", "highp0", "lowp0", "highp1", "lowp1", "highp2", "lowp2"), log);
        assertEquals(center.getLongitude(), map.getCenter().getLongitude(), 1e-9);
        assertEquals(center.getLatitude(), map.getCenter().getLatitude(), 1e-9);

        // With low removed, no component takes the key, so right pans the map again.
        map.removeMapComponent(low);
        assertNull(map.getMapComponent("low"));
        s.keyPressed(s.getKeyCode(Canvas.RIGHT));
        assertTrue(map.getCenter().getLongitude() > center.getLongitude());
    }

    @Test
    public void backgroundCopyrightAndPointerMarkArePainted() throws Exception {
        Screen s = screen(84.9, 1); // the world's top edge near the screen's middle
        // The rows above the world's top edge show the background colour 0xB4C4D0.
        assertEquals(0xB4C4D0, pixel(s, 88, 2));
        Image image = Image.createImage(176, 176);
        s.paint(image.getGraphics());
        int[] rgb = new int[60 * 14];
        image.getRGB(rgb, 0, 60, 0, 162, 60, 14);
        assertTrue(Arrays.stream(rgb).anyMatch(c -> (c & 0xFFFFFF) == 0x404040));

        // A 0x2050E0 mark sits under the pointer while it is down, follows the drag and is gone
        // after the release.
        s.pointerPressed(60, 120);
        assertEquals(0x2050E0, pixel(s, 60, 120));
        s.pointerDragged(70, 130);
        assertEquals(0x2050E0, pixel(s, 70, 130));
        s.pointerReleased(70, 130);
        assertNotEquals(0x2050E0, pixel(s, 70, 130));
    }
}
