/*
 * Builds strings in two steps: newBuilder starts a builder with a prefix, then an append method
 * adds a value and a suffix and returns the text.
 */
package text;

/**
 * String-building helpers shared by generated toString and log code.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * All three append methods behave the same and also change the passed builder. For example,
     * newBuilder("Item(id=") followed by value 7 and ")" gives "Item(id=7)".
     */
    public static String appendAndFinish(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAndToString(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }
}
