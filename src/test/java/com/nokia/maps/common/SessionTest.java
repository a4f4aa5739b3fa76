/*
 * JUnit tests for the static helpers of ApplicationContext$Session, for the coordinate and
 * bounding-box types, and for the address parser fed through TokenReader. address wraps a text's
 * UTF-8 bytes in a TokenReader and passes it to parse, so the parse tests cover the whole reader
 * and parser path. geo builds coordinates at altitude 0.
 */
package com.nokia.maps.common;

import static com.nokia.maps.common.ApplicationContext$Session.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

import unnamed.Point2;
import unnamed.TokenReader;

public class SessionTest {
    private static GeoCoordinate geo(double lat, double lon) {
        return new GeoCoordinate(lat, lon, 0);
    }

    private static Address address(String text) throws Exception {
        return parse(new TokenReader(new ByteArrayInputStream(text.getBytes("UTF-8"))));
    }

    @Test
    public void geoHelpers() {
        // One degree of latitude comes to about 111195 m, which matches a sphere of radius 6371
        // km, here to within 1 m.
        assertEquals(111195, geo(52, 13).distanceTo(geo(53, 13)), 1);
        assertEquals(1, getYFromLatitude(89), 1e-5);
        assertEquals(-52.5, getLatitudeFromY(getYFromLatitude(-52.5)), 1e-6);
        Point2 p = geoToPoint(geo(-33.9, 151.2));
        // 0.92 fits x = (longitude + 180) / 360: (151.2 + 180) / 360 = 0.92.
        assertEquals(0.92, p.x, 1e-9);
        GeoCoordinate back = pointToGeo(p);
        assertEquals(-33.9, back.getLatitude(), 1e-6);
        assertEquals(151.2, back.getLongitude(), 1e-9);
        // x -0.25 gives -270 degrees, which must come back as longitude 90, so longitudes wrap; y
        // 0 gives the top latitude 90.
        back = pointToGeo(new Point2(-0.25, 0));
        assertEquals(90, back.getLatitude(), 0);
        assertEquals(90, back.getLongitude(), 1e-9);
        // The origin sits next to the antimeridian and d takes 5 km, 200 km and 8000 km, so some
        // destinations cross it. Each must lie the requested distance away within one part in a
        // million.
        GeoCoordinate origin = geo(60, 179.9);
        double[] bearings = {0, 90, 200, 300};
        for (int i = 0; i < bearings.length; i++) {
            for (double d = 5000; d < 2e7; d *= 40) {
                GeoCoordinate to = getDestinationPoint(origin, d, bearings[i]);
                assertEquals(d, origin.distanceTo(to), d * 1e-6);
            }
        }
    }

    @Test
    public void urlHelpers() {
        // Letters, digits and -_.~ pass through; everything else is percent-encoded from its UTF-8
        // bytes, so é becomes %C3%A9.
        assertEquals("a%20b%2F%C3%A9~%25%0A-_.Z9", URLEncode("a b/\u00e9~%\n-_.Z9"));
        assertTrue(validAppIdAndToken("app-ID_1.%~", "tokn"));
        // Each pair fails for one reason: a null id, a null token, a 3-character id, a blank in
        // the token, a '/' in the id, or an empty id.
        String[][] bad = {{null, "tokn"}, {"app1", null}, {"abc", "tokn"}, {"app1", "tok n"}, {"app/", "tokn"}, {"", "tokn"}};
        for (int i = 0; i < bad.length; i++) {
            assertFalse(bad[i][0], validAppIdAndToken(bad[i][0], bad[i][1]));
        }
        assertFalse(isValidUrlParam("abcde", 1, 4));
    }

    @Test
    public void sessionId() {
        String id = ApplicationContext.getInstance().getSessionId();
        // The id must have the lowercase hexadecimal UUID layout and stay the same on a second
        // call.
        assertTrue(id, id.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertEquals(id, ApplicationContext.getInstance().getSessionId());
    }

    @Test
    public void parseAddress() throws Exception {
        // The input covers an unknown field (region), a side field, line breaks between tokens,
        // and a blank before ';' that stays in the value ("Berlin ").
        Address a = address(":country=Germany; :countryCode=DEU;\n:state=Berlin; :county=Kreis;:city=Berlin ;"
                + ":district=Mitte; :postCode=10117; :region=x;\n"
                + ">thoroughfare :number=1a; :side=left; :name=Stra\u00dfe des 17. Juni; <\n<");
        String[] got = {a.getCountryCode(), a.getState(), a.getCounty(), a.getCity(), a.getDistrict(),
                a.getPostalCode(), a.getHouseNumber(), a.getStreet()};
        String[] want = {"DEU", "Berlin", "Kreis", "Berlin ", "Mitte", "10117", "1a", "Stra\u00dfe des 17. Juni"};
        assertArrayEquals(want, got);
        // A nested object may come before the answer's own fields.
        assertEquals("Berlin", address(">thoroughfare :name=Unter den Linden; < :city=Berlin; <").getCity());
    }

    @Test
    public void malformedAnswers() throws Exception {
        // In order: empty input, a value without ';', a name without a value, a field without ':',
        // a tag other than thoroughfare, and a thoroughfare field without ':'. Each must give a
        // ServiceError.
        String[] bad = {"", ":city=Berlin", ":city;<", "city=Berlin;<", ">street :name=x;<<", ">thoroughfare name=x;<"};
        for (int i = 0; i < bad.length; i++) {
            try {
                address(bad[i]);
                fail(bad[i]);
            } catch (ServiceError expected) {
            }
        }
        // A failing stream must surface as its own IOException, not as a ServiceError.
        InputStream broken = new InputStream() {
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        try {
            parse(new TokenReader(broken));
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void rangeChecksAndMerge() {
        // The extremes ±90 and ±180 are accepted both by the constructor and by the setters;
        // values just beyond them throw.
        GeoCoordinate c = geo(-90, 180);
        c.setLatitude(90);
        c.setLongitude(-180);
        double[][] bad = {{90.001, 0}, {-90.001, 0}, {0, 180.001}, {0, -180.001}};
        for (int i = 0; i < bad.length; i++) {
            try {
                geo(bad[i][0], bad[i][1]);
                fail(bad[i][0] + "," + bad[i][1]);
            } catch (IllegalArgumentException expected) {
            }
        }
        // Merging with a one-point box at (-5, -20) grows the box to top-left (10, -20) and
        // bottom-right (-5, 10).
        GeoBoundingBox box = new GeoBoundingBox(geo(10, 0), geo(0, 10)).merge(new GeoBoundingBox(geo(-5, -20)));
        assertArrayEquals(new double[] {10, -20, -5, 10}, new double[] {box.getTopLeft().getLatitude(),
                box.getTopLeft().getLongitude(), box.getBottomRight().getLatitude(),
                box.getBottomRight().getLongitude()}, 0);
    }
}
