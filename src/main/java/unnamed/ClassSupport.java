/*
 * Looks up a class by name at run time and turns its absence into null rather than an exception.
 */
package unnamed;

public final class ClassSupport {
    /* Returns the class of that name, or null when the platform has none. */
    public static Class findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
