package unnamed;

import com.nokia.maps.kml.Document;
import com.nokia.maps.kml.KMLFactory;
import com.nokia.maps.kml.KMLFactoryListener;
import com.nokia.maps.kml.component.KMLResultSet;
import com.nokia.maps.map.MapFactory;

/* SKELETON (KML map helper replaces it) */
public final class KMLFactoryImpl extends KMLFactory {
    public KMLFactoryImpl(MapFactory mapFactory) { }
    public KMLResultSet createKMLResultSet(Document document) { return null; }
    public KMLResultSet createKMLResultSet(Document document, double maxPixelSize) { return null; }
    public void createKMLResultSet(Document document, KMLFactoryListener listener) { }
    public void createKMLResultSet(Document document, double maxPixelSize, KMLFactoryListener listener) { }
}
