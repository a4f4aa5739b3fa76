/*
 * Reads the feature fields shared by documents, folders and placemarks from the parsed field
 * table. It also holds an extended-data table that the parser fills directly from Data and
 * SimpleData. getExtendedData returns that live table, not a copy.
 */
package unnamed;

import com.nokia.maps.kml.Feature;

import java.util.Hashtable;

/* Base of the parsed Document, Folder and Placemark. */
public abstract class KMLFeature extends KMLObject implements Feature {
    final Hashtable extendedData = new Hashtable();

    public String getName() {
        return get(NAME);
    }

    public String getDescription() {
        return get(DESCRIPTION);
    }

    public String getAddress() {
        return get(ADDRESS);
    }

    public String getPhoneNumber() {
        return get(PHONENUMBER);
    }

    public String getSnippet() {
        return get(SNIPPET);
    }

    public String getStyleUrl() {
        return get(STYLE_URL);
    }

    public Hashtable getExtendedData() {
        return extendedData;
    }
}
