/*
 * Parses one KML text holding every supported element twice, once from a string and once from a
 * UTF-8 byte stream, and checks the values by joining the getters into one string, so a failure
 * shows every value side by side. Further tests follow StyleMap lookups. They check that malformed
 * input ends in SAXException, both from the blocking calls and through listener callbacks, and
 * that an icon fetches its image from the stub server only once. The class is its own
 * KMLParserListener: each asynchronous parse gets a fresh heard future, which the callbacks
 * complete.
 */
package unnamed;

import static org.junit.Assert.*;

import com.nokia.maps.kml.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.xml.sax.SAXException;

public class KMLManagerImplTest implements KMLParserListener {
    /**
     * Completed by whichever callback fires, with the Document or the Throwable, so one get()
     * waits for either outcome. It must be replaced before each parse, since a completed future
     * ignores later values.
     */
    private CompletableFuture<Object> heard;
    /**
     * Values come back as text. The spaced coordinates are expected back trimmed, and the
     * non-numeric Polygon coordinates o and i and the scale 1.5 are expected back as written. The
     * é in the description only survives the stream path if the stream is read as UTF-8.
     */
    static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document id=\"d\"><name>Doc</name>"
            + "<Style id=\"s\"><IconStyle><color>ff00ff00</color><colorMode>random</colorMode><scale>1.5</scale>"
            + "<Icon><href>pin.png</href></Icon><hotSpot x=\"0.5\" y=\"1\" xunits=\"fraction\" yunits=\"pixels\"/></IconStyle>"
            + "<LineStyle><color>7f0000ff</color><width>3</width></LineStyle><PolyStyle><color>ff123456</color></PolyStyle></Style>"
            + "<Style id=\"h\"/><StyleMap id=\"m\"><Pair><key>normal</key><styleUrl>#s</styleUrl></Pair>"
            + "<Pair><key>highlight</key><styleUrl>#h</styleUrl></Pair></StyleMap>"
            + "<Placemark id=\"p\"><name>Pt</name><description>Désc</description><address>Street 1</address>"
            + "<phoneNumber>123</phoneNumber><Snippet>snip</Snippet><styleUrl>#m</styleUrl><ExtendedData>"
            + "<Data name=\"a\"><value>1</value></Data><SchemaData><SimpleData name=\"b\">2</SimpleData></SchemaData>"
            + "</ExtendedData><Point><coordinates> 24.9,60.1,0 </coordinates></Point></Placemark>"
            + "<Folder id=\"f\"><name>F</name><Folder><name>G</name>"
            + "<Placemark><Style><LineStyle><width>2</width></LineStyle></Style><LineString><coordinates>1,2 3,4</coordinates></LineString></Placemark>"
            + "<Placemark><LinearRing><coordinates>0,0 1,0 0,0</coordinates></LinearRing></Placemark>"
            + "<Placemark><Polygon><outerBoundaryIs><LinearRing><coordinates>o</coordinates></LinearRing></outerBoundaryIs>"
            + "<innerBoundaryIs><LinearRing><coordinates>i</coordinates></LinearRing></innerBoundaryIs></Polygon></Placemark>"
            + "</Folder></Folder></Document></kml>";

    @Test
    public void parsesEveryValue() throws Exception {
        check(KMLManager.getInstance().parseKML(KML));
        check(KMLManager.getInstance().parse(new ByteArrayInputStream(KML.getBytes(StandardCharsets.UTF_8))));
    }

    private void check(Document d) {
        assertEquals("d Doc Document false", d.getId() + " " + d.getName() + " " + d.getType() + " " + (d instanceof Folder));
        PlaceMark p = d.getPlaceMarks()[0];
        // Data and SimpleData both land in one extended-data map. The "" + turns a missing entry
        // into the text null, which fails the comparison rather than throwing.
        assertEquals("p Pt Désc Street 1 123 snip #m Placemark 24.9,60.1,0 1 2", String.join(" ", p.getId(),
                p.getName(), p.getDescription(), p.getAddress(), p.getPhoneNumber(), p.getSnippet(), p.getStyleUrl(),
                p.getType(), p.getPoint().getCoordinates(), "" + p.getExtendedData().get("a"), "" + p.getExtendedData().get("b")));
        Folder f = d.getFolders()[0];
        Folder g = f.getFolders()[0];
        PlaceMark[] pm = g.getPlaceMarks();
        Polygon poly = pm[2].getPolygon();
        // F holds no placemarks of its own: the three in G are not counted for F, and they come
        // back in document order.
        assertEquals("F Folder 0 G 3 1,2 3,4 2 0,0 1,0 0,0 o i", String.join(" ", f.getName(), f.getType(),
                "" + f.getPlaceMarks().length, g.getName(), "" + pm.length, pm[0].getLineString().getCoordinates(),
                pm[0].getStyle().getLineStyle().getWidth(), pm[1].getLinearRing().getCoordinates(),
                poly.getOuterBoundary().getCoordinates(), poly.getInnerBoundaries()[0].getCoordinates()));
        Style s = d.getStyle("s", StyleMap.NORMAL_STYLE);
        IconStyle is = s.getIconStyle();
        HotSpot hs = is.getHotSpot();
        assertEquals("ff00ff00 random 1.5 pin.png 0.5 1 fraction pixels 7f0000ff 3 ff123456 true", String.join(" ",
                is.getColor(), is.getColorMode(), is.getScale(), is.getIcon().getHref(), hs.getX(), hs.getY(),
                hs.getxUnits(), hs.getyUnits(), s.getLineStyle().getColor(), s.getLineStyle().getWidth(),
                s.getPolyStyle().getColor(), "" + (s.getPolyStyle() instanceof PolyStyle)));
    }

    @Test
    public void getStyleFollowsStyleMapsWithOrWithoutHash() throws Exception {
        Document d = KMLManager.getInstance().parseKML(KML);
        // For a plain Style the key is ignored and a leading # is optional. For the StyleMap m,
        // the key picks the Pair, whose styleUrl is followed to the very same Style instance.
        Style s = d.getStyle("#s", StyleMap.HIGHLIGHT_STYLE);
        assertSame(s, d.getStyle("m", StyleMap.NORMAL_STYLE));
        assertSame(s, d.getStyle("#m", StyleMap.NORMAL_STYLE));
        assertEquals("h", d.getStyle("#m", StyleMap.HIGHLIGHT_STYLE).getId());
        assertNull(d.getStyle("#x", StyleMap.NORMAL_STYLE));
        assertNull(d.getStyle(null, StyleMap.NORMAL_STYLE));
    }

    @Test
    public void reportsMalformedInput() throws Exception {
        KMLManager m = KMLManager.getInstance();
        // An unclosed Document and a Folder with no Document above it are both rejected by the
        // blocking parse.
        for (String bad : new String[] {"<kml><Document></kml>", "<kml><Folder/></kml>"}) {
            assertThrows(SAXException.class, () -> m.parse(new ByteArrayInputStream(bad.getBytes())));
        }
        heard = new CompletableFuture<>();
        // The listener form reports through onParseError. If no callback comes, get times out
        // after 5 seconds and fails the test.
        m.parse(new ByteArrayInputStream("<kml><Document>".getBytes()), this);
        assertTrue(heard.get(5, TimeUnit.SECONDS) instanceof SAXException);
        heard = new CompletableFuture<>();
        m.parseKML(KML, this);
        assertTrue(heard.get(5, TimeUnit.SECONDS) instanceof Document);
    }

    public void onParseComplete(KMLManager manager, Document document) {
        heard.complete(document);
    }

    public void onParseError(KMLManager manager, Throwable exception) {
        heard.complete(exception);
    }

    @Test
    public void iconLoadsItsImageOnce() throws Exception {
        Emulator.start();
        String url = StubServer.start();
        Document d = KMLManager.getInstance().parseKML("<kml><Document><Style id='a'><IconStyle><Icon><href>" + url
                + "i.png</href></Icon></IconStyle></Style><Style id='b'><IconStyle><Icon><href>no.png</href></Icon>"
                + "</IconStyle></Style></Document></kml>");
        // The first href is absolute, on the stub server, which answers any .png path with a
        // 16-pixel icon; the second, no.png, has no host.
        Icon icon = d.getStyle("a", null).getIconStyle().getIcon();
        assertEquals(16, icon.getImage().getWidth());
        assertSame(icon.getImage(), icon.getImage());
        // the stand-in's request lines are read on another thread
        TileLoadingTest.awaitRequest("GET /i.png");
        // The request log keeps every line since the server started, so a count of one proves that
        // the three getImage calls made a single request.
        assertEquals(1, StubServer.requests().stream().filter(r -> r.startsWith("GET /i.png")).count());
        // An href that cannot be fetched gives a null image, not an exception.
        assertNull(d.getStyle("b", null).getIconStyle().getIcon().getImage());
    }
}
