/*
 * Runs MapDisplays against the stub tile server and judges them by its request log and by listener
 * events. It checks that tiles are requested with the application context's values and that map
 * types, overlays and scheme lists are fetched. It also checks that the record-store cache keeps
 * its limits and its provider's validity period, and that errors halt loading until reconnect.
 * Events collects callbacks that arrive on map threads, and await polls until a condition holds.
 */
package unnamed;

import static org.junit.Assert.*;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.map.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import org.junit.BeforeClass;
import org.junit.Test;

public class TileLoadingTest {
    static class Events implements MapListener, MapSchemeListener {
        final List<Object> got = Collections.synchronizedList(new ArrayList<>());
        public void onMapContentUpdated() {}
        public void onMapContentComplete() { got.add("complete"); }
        public void onMapUpdateError(String m, Throwable t, boolean fatal) { got.add("error"); }
        /**
         * Records the second provider's name; with the stub's scheme list that is terrain.day.
         */
        public void onMapSchemesAvailable(MapProvider[] s) { got.add(s[1].getName()); }
        public void onMapSchemesError(Throwable t) { got.add("error"); }

        void await(String event) throws InterruptedException {
            TileLoadingTest.await(event, () -> got.contains(event));
            // An error that arrived while waiting for another event fails the test. Clearing
            // afterwards lets the next wait see only new events.
            assertTrue("error".equals(event) || !got.contains("error"));
            got.clear();
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
        StubServer.start();
    }

    static MapDisplay display(int zoom) {
        MapDisplay map = MapFactory.createMapFactory(128, 176, 176).createMapDisplay();
        map.setZoomLevel(zoom, 88, 88);
        return map;
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms and fails with the message what after 100 polls, about 5 seconds.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(what, i < 100);
            Thread.sleep(50);
        }
    }

    static void awaitRequest(String part) throws InterruptedException {
        await(part, () -> StubServer.requests().stream().anyMatch(r -> r.contains(part)));
    }

    static int records(String name) throws Exception {
        // not closed: MicroEmulator would close the display's store with it
        return RecordStore.openRecordStore(name, false).getNumRecords();
    }

    @Test
    public void tilesArriveWithTheApplicationContext() throws Exception {
        ApplicationContext context = ApplicationContext.getInstance();
        context.setAppID("my app");
        context.setToken("t0k");
        context.setDefaultLanguage("de-AT");
        Events events = new Events();
        MapDisplay map = display(1);
        map.setMapListener(events);
        events.await("complete");
        // The app id arrives URL-encoded and the language de-AT as lg=GER.
        awaitRequest("GET /newest/normal.day/1/0/1/128/png8?style=default&lg=GER&app_id=my%20app&token=t0k");
        // Zoom 1 has 2 × 2 tiles, and all four are cached.
        assertEquals(4, map.getNumberOfCachedObjects());
        assertEquals(0, ((MapDisplayImpl) map).getMissingTiles().length);
        Image image = Image.createImage(176, 176);
        map.renderMap(image.getGraphics());
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 100, 100, 1, 1);
        // Stub tiles are never pure white, so a non-white pixel means a tile was drawn.
        assertNotEquals(0xFFFFFFFF, pixel[0]);
    }

    @Test
    public void mapTypesOverlaysAndSchemes() throws Exception {
        MapDisplay map = display(3);
        map.setMapListener(new Events());
        map.setBaseMapType(MapSchemeType.SATELLITE);
        map.addMapOverlay(map.getAvailableMapOverlays()[0]);
        awaitRequest("/newest/satellite.day/3/");
        awaitRequest("/newest/traffic/3/");
        Events events = new Events();
        map.getAvailableBaseMaps(events);
        events.await("terrain.day");
        map.getAvailableBaseMaps(events);
        // The second request is cancelled at once; for 500 ms neither the list nor an error may
        // arrive.
        map.cancelGetAvailableBaseMaps();
        Thread.sleep(500);
        assertEquals(0, events.got.size());
    }

    @Test
    public void cacheKeepsTilesWithinItsLimits() throws Exception {
        Events events = new Events();
        MapDisplay map = display(1);
        map.setCache("seen", 10, 1 << 20);
        map.setMapListener(events);
        events.await("complete");
        // With the server down, the second display can only complete from the tiles stored under
        // the cache name seen. The server is restarted in finally for later tests.
        StubServer.stop();
        try {
            map = display(1);
            map.setCache("seen", 10, 1 << 20);
            map.setMapListener(events);
            events.await("complete");
        } finally {
            StubServer.start();
        }
        map.removeAllMapObjects(true);
        // The store is named after the cache plus tiles; removeAllMapObjects(true) is expected to
        // empty it.
        assertEquals(0, records("seentiles"));
        map.setCache("limits", 2, 1 << 20);
        map.setZoomLevel(2, 88, 88);
        events.await("complete");
        // The view at zoom 2 needs at least four tiles, but the limit of two entries holds the
        // store at two.
        assertEquals(2, records("limitstiles"));
        map.resetCache(10, 1);
        map.setZoomLevel(3, 88, 88);
        events.await("complete");
        // A 1-byte limit leaves room for no tile, so the store ends empty.
        assertEquals(0, records("limitstiles"));
    }

    @Test
    public void storedTilesLastTheirProvidersValidityPeriod() throws Exception {
        String url = System.getProperty("tile.server.url");
        MapProvider provider = new MapUrlProvider(128, 2000) {
            public String getName() { return "fresh"; }
            public boolean isTileSupported(int x, int y, int zoom) { return true; }
            public String getTileUrl(int x, int y, int zoom) { return url + "newest/fresh/" + x + "/" + y + "/" + zoom + "/128/png8"; }
            public Image decode(byte[] bytes) { return Image.createImage(bytes, 0, bytes.length); }
        };
        Events events = new Events();
        for (int i = 1; i <= 3; i++) {
            if (i == 3) {
                Thread.sleep(2000);
            }
            MapDisplay map = display(0);
            map.setCache("fresh", 10, 1 << 20);
            map.setBaseMapType(provider);
            map.setMapListener(events);
            events.await("complete");
            // downloaded at first, then taken from the store, then downloaded again once the period has passed
            long downloads = i == 3 ? 2 : 1;
            // Only this test uses the name fresh, so the shared request log counts only its zoom-0
            // tile.
            await("downloads " + downloads, () -> StubServer.requests().stream().filter(r -> r.contains("/newest/fresh/0/0/0/")).count() == downloads);
        }
        // The third download replaces the stored tile instead of adding a record.
        assertEquals(1, records("freshtiles"));
    }

    @Test
    public void errorsStopTheNetworkUntilReconnect() throws Exception {
        Events events = new Events();
        MapDisplay map = display(0);
        // a name with a slash makes a malformed path, which the stand-in answers with 404
        map.setBaseMapType(new NetworkTileProvider("bad/name", 128, ""));
        map.setMapListener(events);
        events.await("error");
        map.setBaseMapType(MapSchemeType.TERRAIN);
        Thread.sleep(300);
        // After the error, no request for the new type goes out until reconnect.
        assertTrue(StubServer.requests().stream().noneMatch(r -> r.contains("terrain.day/0/")));
        map.reconnect();
        events.await("complete");
        StubServer.stop();
        try {
            map.setZoomLevel(1, 88, 88);
            // With the server stopped, tile loading and the scheme list both report errors, and a
            // reconnect is needed again afterwards.
            events.await("error");
            map.getAvailableBaseMaps(events);
            events.await("error");
        } finally {
            StubServer.start();
        }
        map.reconnect();
        events.await("complete");
    }

    @Test
    public void updateThreadMergesRequests() throws Exception {
        int[] calls = new int[2];
        UpdateThread thread = new UpdateThread(new UpdateListener() {
            public void handleUpdate(boolean force) { calls[0]++; }
            public void handleStop() { calls[1]++; }
            public void handleError(Throwable throwable) {}
        });
        for (int i = 0; i < 5; i++) {
            thread.requestUpdate(i == 2);
        }
        thread.requestStop();
        // Five update requests, one of them forced, and a stop are queued before start. The thread
        // is expected to run handleUpdate once and handleStop once.
        thread.start();
        Thread.sleep(200);
        thread.terminate();
        assertArrayEquals(new int[] {1, 1}, calls);
    }
}
