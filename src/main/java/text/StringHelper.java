package text;

/** R8's outlined string concatenation: start(s) begins a builder with s. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder start(String s) {
        return new StringBuilder(s);
    }
}
