/*
 * Maps a display language to the tile service's code by a linear search of a flat table of pairs.
 */
package unnamed;

/* Table from display language codes ("en", "en-GB") to the tile service's three-letter codes. */
public final class LanguageCodes {
    /**
     * Keys and values alternate: each key sits at an even index and its code right after it.
     */
    private static final String[] CODES = {
        "en", "ENG", "de", "GER", "fr", "FRE", "es", "SPA", "it", "ITA", "nl", "DUT", "pt", "POR",
        "ru", "RUS", "pl", "POL", "sv", "SWE", "fi", "FIN", "da", "DAN", "cs", "CZE", "tr", "TUR",
        "ar", "ARA", "zh", "CHI", "ja", "JPN"
    };

    /* The service's code for the language part of displayLanguage, null when the table has none. */
    public static String toServiceLanguage(String displayLanguage) {
        // Only the first two characters count, lowercased, so "en-GB" and "EN" both give "ENG".
        // Shorter input is compared as it is, and since every key has two letters it finds
        // nothing.
        String language = displayLanguage.length() < 2 ? displayLanguage : displayLanguage.substring(0, 2).toLowerCase();
        for (int i = 0; i < CODES.length; i += 2) {
            if (CODES[i].equals(language)) {
                return CODES[i + 1];
            }
        }
        return null;
    }
}
