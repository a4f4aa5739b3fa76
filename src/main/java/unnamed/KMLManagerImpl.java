package unnamed;

import com.nokia.maps.kml.Document;
import com.nokia.maps.kml.KMLManager;
import com.nokia.maps.kml.KMLParserListener;

import java.io.InputStream;

/* SKELETON (KML parsing helper replaces it) */
public final class KMLManagerImpl extends KMLManager {
    public Document parseKML(String document) { return null; }
    public void parseKML(String document, KMLParserListener parserListener) { }
    public Document parse(InputStream stream) { return null; }
    public void parse(InputStream stream, KMLParserListener parserListener) { }
}
