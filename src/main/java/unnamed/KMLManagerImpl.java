/*
 * Turns KML text or a stream into a tree of this package's KML objects with a namespace-aware SAX
 * parser. The plain methods parse on the caller's thread and throw on failure; the listener forms
 * run the same parse on a new thread and report either the document or any Throwable. Handler
 * keeps a stack of open elements. Recognised elements become objects added to the enclosing
 * object, the text of other elements becomes a field of the object directly enclosing them, and
 * Data values go to the nearest enclosing feature. The first Document element met is the result.
 */
package unnamed;

import com.nokia.maps.kml.Document;
import com.nokia.maps.kml.Feature;
import com.nokia.maps.kml.Folder;
import com.nokia.maps.kml.HotSpot;
import com.nokia.maps.kml.Icon;
import com.nokia.maps.kml.IconStyle;
import com.nokia.maps.kml.KMLManager;
import com.nokia.maps.kml.KMLParserListener;
import com.nokia.maps.kml.LineString;
import com.nokia.maps.kml.LineStyle;
import com.nokia.maps.kml.LinearRing;
import com.nokia.maps.kml.Pair;
import com.nokia.maps.kml.PlaceMark;
import com.nokia.maps.kml.Point;
import com.nokia.maps.kml.PolyStyle;
import com.nokia.maps.kml.Polygon;
import com.nokia.maps.kml.Style;
import com.nokia.maps.kml.StyleMap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/* Parses KML with the platform's SAX parser into the KML* objects of this package. */
public final class KMLManagerImpl extends KMLManager {

    public Document parseKML(String document) throws SAXException, ParserConfigurationException, IOException {
        // A character stream is handed to the parser, so the text is read as it is rather than
        // decoded by any encoding the XML declaration names.
        InputStream bytes = new ByteArrayInputStream(document.getBytes("UTF-8"));
        return parse(new InputSource(new InputStreamReader(bytes, "UTF-8")));
    }

    public void parseKML(String document, KMLParserListener parserListener) {
        start(document, parserListener);
    }

    public Document parse(InputStream stream) throws SAXException, ParserConfigurationException, IOException {
        // A byte stream lets the parser detect the encoding from the XML itself. The stream is not
        // closed here.
        return parse(new InputSource(stream));
    }

    public void parse(InputStream stream, KMLParserListener parserListener) {
        start(stream, parserListener);
    }

    private Document parse(InputSource source) throws SAXException, ParserConfigurationException, IOException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Needed so that localName is filled in. The handler matches elements by localName only,
        // so prefixed KML elements still match.
        factory.setNamespaceAware(true);
        Handler handler = new Handler();
        factory.newSAXParser().parse(source, handler);
        // A well-formed file without a Document element still fails, so a caller gets either a
        // document or an exception.
        if (handler.document == null) {
            throw new SAXException("no Document element");
        }
        return handler.document;
    }

    /* Parses a String or an InputStream on a thread of its own and reports to the listener. */
    private void start(final Object input, final KMLParserListener listener) {
        new Thread() {
            public void run() {
                Document document;
                try {
                    // input is always a String or an InputStream, since only the two public
                    // listener forms call start.
                    document = input instanceof String ? parseKML((String) input) : parse((InputStream) input);
                } catch (Throwable e) {
                    // Failures of every kind, runtime errors and failures to encode included,
                    // reach onParseError.
                    listener.onParseError(KMLManagerImpl.this, e);
                    return;
                }
                listener.onParseComplete(KMLManagerImpl.this, document);
            }
        }.start();
    }

    /* Builds the objects: each KML object is added to the object it sits in, the text of any other element is
       kept by the object it sits in directly, and Data / SimpleData go to the extended data of the feature. */
    private static final class Handler extends DefaultHandler {
        /**
         * The first Document met. Nested Documents are still built but are never returned.
         */
        KMLDocument document;
        // one entry per open element: its KMLObject, or its name where it makes none
        private final Vector open = new Vector();
        /**
         * Collects the current element's character data. It is reset at every start and end tag,
         * so an element keeps only the text after its last child element.
         */
        private final StringBuffer text = new StringBuffer();
        /**
         * The name attribute of the open Data or SimpleData element; it is cleared once its value
         * has been stored.
         */
        private String dataName;

        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            text.setLength(0);
            // Read before this element is pushed, so it is the entry directly enclosing it.
            Object parent = open.isEmpty() ? null : open.lastElement();
            KMLObject object = create(localName);
            if (object == null) {
                if (localName.equals(Feature.DATA) || localName.equals(Feature.SIMPLE_DATA)) {
                    // Data and SimpleData make no object; their name is remembered for the value
                    // that follows.
                    dataName = attributes.getValue("name");
                }
                // Unrecognised elements are pushed as their name, so endElement can tell them
                // apart from objects.
                open.addElement(localName);
                return;
            }
            for (int i = 0; i < attributes.getLength(); i++) {
                // Attributes such as id go into the same field table as child-element text, keyed
                // by local name.
                object.fields.put(attributes.getLocalName(i), attributes.getValue(i));
            }
            // An object nests in its direct parent object. A LinearRing inside a plain boundary
            // element goes to the Polygon two levels up, together with that element's name. Any
            // other object below a plain element is attached to nothing.
            if (parent instanceof KMLObject) {
                ((KMLObject) parent).add(object);
            } else if (object instanceof LinearRing && open.size() > 1
                    && open.elementAt(open.size() - 2) instanceof KMLPolygon) {
                ((KMLPolygon) open.elementAt(open.size() - 2)).addBoundary((String) parent, (LinearRing) object);
            }
            // Pushed after linking, so the top of the stack is always the current element.
            open.addElement(object);
        }

        public void characters(char[] ch, int start, int length) {
            text.append(ch, start, length);
        }

        public void endElement(String uri, String localName, String qName) {
            // SAX pairs end tags with their start tags, so the top entry belongs to localName.
            Object element = open.lastElement();
            open.removeElementAt(open.size() - 1);
            // Only plain elements carry text values. An object's own text is ignored, and a plain
            // element with nothing open under it has no one to take its text.
            if (element instanceof String && !open.isEmpty()) {
                String value = text.toString().trim();
                // With a pending Data name, a value element or a SimpleData element supplies the
                // value. For example, <Data name="size"><value>3</value></Data> stores size=3 in
                // the nearest enclosing feature.
                if (dataName != null && (localName.equals("value") || localName.equals(Feature.SIMPLE_DATA))) {
                    for (int i = open.size() - 1; i >= 0; i--) {
                        if (open.elementAt(i) instanceof KMLFeature) {
                            ((KMLFeature) open.elementAt(i)).extendedData.put(dataName, value);
                            break;
                        }
                    }
                    // Cleared even when no feature encloses it, so the name cannot attach to a
                    // later value.
                    dataName = null;
                } else if (open.lastElement() instanceof KMLObject) {
                    ((KMLObject) open.lastElement()).fields.put(localName, value);
                }
            }
            // Reset so the enclosing element's text does not begin with this child's text.
            text.setLength(0);
        }

        /**
         * Maps a local name to a new object, or to null for elements kept as plain names.
         */
        private KMLObject create(String name) {
            if (name.equals(Document.ELEMENT)) {
                KMLDocument created = new KMLDocument();
                // Only the first Document is recorded as the result; later ones are still returned
                // so they are added to their parent.
                if (document == null) {
                    document = created;
                }
                return created;
            } else if (name.equals(Folder.ELEMENT)) {
                return new KMLFolder();
            } else if (name.equals(PlaceMark.ELEMENT)) {
                return new KMLPlaceMark();
            } else if (name.equals(Style.ELEMENT)) {
                return new KMLStyle();
            } else if (name.equals(StyleMap.ELEMENT)) {
                return new KMLStyleMap();
            } else if (name.equals(Pair.ELEMENT)) {
                return new KMLPair();
            } else if (name.equals(IconStyle.ELEMENT)) {
                return new KMLIconStyle();
            } else if (name.equals(LineStyle.ELEMENT)) {
                return new KMLLineStyle();
            } else if (name.equals(PolyStyle.ELEMENT)) {
                return new KMLPolyStyle();
            } else if (name.equals(Icon.ELEMENT)) {
                return new KMLIcon();
            } else if (name.equals(HotSpot.ELEMENT)) {
                return new KMLHotSpot();
            } else if (name.equals(Point.ELEMENT)) {
                return new KMLPoint();
            } else if (name.equals(LineString.ELEMENT)) {
                return new KMLLineString();
            } else if (name.equals(LinearRing.ELEMENT)) {
                return new KMLLinearRing();
            } else if (name.equals(Polygon.ELEMENT)) {
                return new KMLPolygon();
            }
            return null;
        }
    }
}
