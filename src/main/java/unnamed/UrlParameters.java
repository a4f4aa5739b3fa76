package unnamed;

/* SKELETON (display helper replaces it) */
public final class UrlParameters {
    public static void append(StringBuffer url) {
    }
}
