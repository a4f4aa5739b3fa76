/*
 * Drives one MapDisplay from code and checks where geo points land, using geoToPixel. It covers
 * zooming about a pixel, pan, drag, saving and restoring state, and animated zoomTo. It also
 * covers the zoom range, resize, and how moves past the poles are undone while x wraps.
 */
package unnamed;

import static org.junit.Assert.*;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.map.*;
import java.util.*;
import org.junit.Test;

public class MapDisplayImplTest {
    /**
     * A fresh 176x176 display per test; 88,88 is its middle, used as the zoom anchor.
     */
    private final MapDisplay map = MapFactory.createMapFactory(128, 176, 176).createMapDisplay();

    private static GeoCoordinate geo(double lat, double lon) {
        return new GeoCoordinate(lat, lon, Float.NaN);
    }

    /* within 3 pixels: zooming in 2 levels about a point keeps it within the 4 pixels its old one became */
    private void assertAt(GeoCoordinate g, int x, int y) {
        Point p = map.geoToPixel(g);
        assertEquals(x, p.getX(), 3);
        assertEquals(y, p.getY(), 3);
    }

    @Test
    public void codeControlsTheView() {
        GeoCoordinate berlin = geo(52.5, 13.4);
        map.setCenter(berlin);
        map.setZoomLevel(5, 88, 88);
        assertEquals(5, map.getZoomLevel());
        assertAt(berlin, 88, 88);
        GeoCoordinate corner = map.pixelToGeo(new Point(20, 30));
        assertAt(corner, 20, 30);
        map.setZoomLevel(7, 20, 30);
        assertAt(corner, 20, 30);
        // pan moves the view toward the second point, so content shifts by (-10, +8) and 20,30
        // becomes 10,38. drag moves content with the pointer and brings it back.
        map.pan(new Point(88, 88), new Point(98, 80));
        assertAt(corner, 10, 38);
        map.drag(new Point(88, 88), new Point(98, 80));
        assertAt(corner, 20, 30);
        MapDisplayState state = map.getState();

        Thread me = Thread.currentThread();
        List<Integer> steps = new ArrayList<>();
        map.setMapListener(new MapListener() {
            public void onMapContentUpdated() {
                // Only callbacks on the test thread are counted, so each synchronous zoomTo step
                // is recorded while tile-loading callbacks from other threads are not.
                if (Thread.currentThread() == me) {
                    steps.add(map.getZoomLevel());
                }
            }
            public void onMapContentComplete() {}
            public void onMapUpdateError(String m, Throwable t, boolean f) {}
        });
        map.setZoomLevel(2, 0, 0);
        steps.clear();
        // At zoom 9 the 1-degree box would need 300 pixels of height, more than the 176 shown. So
        // 8 is the last level, reached one step at a time from 2.
        map.zoomTo(new GeoBoundingBox(geo(53, 13), geo(52, 14)), true);
        // 1 degree is 91 pixels wide and 150 high at zoom 8, twice that at 9
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8), steps);
        assertAt(geo(52.5, 13.5), 88, 88);

        map.setState(state);
        assertEquals(7, map.getZoomLevel());
        assertAt(corner, 20, 30);
    }

    @Test
    public void zoomRangeResizeAndEdges() {
        for (double zoom : new double[] {-1, 21}) {
            try {
                map.setZoomLevel(zoom, 0, 0);
                fail();
            } catch (IllegalArgumentException e) {
                // A rejected level leaves the zoom at the initial 0; 20 is accepted below, so the
                // range is 0 to 20.
                assertEquals(0, map.getZoomLevel());
            }
        }
        map.setZoomLevel(20, 0, 0);
        map.setZoomLevel(2, 0, 0);
        GeoCoordinate g = geo(80, 10);
        map.setCenter(g);
        ((MapDisplayImpl) map).resize(240, 320);
        assertEquals(240, map.getWidth());
        assertAt(g, 120, 160);
        // past the top or bottom edge a vertical move is undone; x wraps round the world
        map.pan(new Point(0, 1000), new Point(512, 0));
        assertAt(g, 120, 160);
        map.setCenter(geo(-80, 10));
        map.drag(new Point(0, 1000), new Point(0, 0));
        assertAt(geo(-80, 10), 120, 160);
        // A 50-pixel drag that stays inside the world is kept.
        map.drag(new Point(0, 0), new Point(0, -50));
        assertAt(geo(-80, 10), 120, 110);
    }
}
