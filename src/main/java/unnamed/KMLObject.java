/*
 * Parsed KML nodes keep every value as a string in fields, read back through get, which gives null
 * when the value is absent. Subclasses override add to keep the children they hold.
 */
package unnamed;

import java.util.Hashtable;

/* Base of the parsed KML objects: keeps their attributes and the trimmed text of their child elements by name. */
public abstract class KMLObject {
    final Hashtable fields = new Hashtable();

    String get(String name) {
        return (String) fields.get(name);
    }

    /* Takes a child object the parser found directly inside this one; ignores kinds it doesn't hold. */
    void add(KMLObject child) {
    }

    public String getId() {
        return get("id");
    }
}
