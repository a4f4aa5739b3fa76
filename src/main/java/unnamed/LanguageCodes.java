package unnamed;

/* SKELETON (display helper replaces it) */
public final class LanguageCodes {
    public static String toServiceLanguage(String displayLanguage) {
        return null;
    }
}
