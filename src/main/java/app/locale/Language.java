/*
 * Six languages, each named in its own language and paired with its two-letter code.
 */
package app.locale;

public enum Language {
    Deutsch("de"),
    English("en"),
    Español("es"),
    Français("fr"),
    Italiano("it"),
    Nederlands("nl");

    public final String code;

    private Language(String code) {
        this.code = code;
    }
}
