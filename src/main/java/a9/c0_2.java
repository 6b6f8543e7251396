package a9;

/**
 * R8 outline helpers (string building) shared by the generated toString methods.
 */
public final class c0_2 {

    /**
     * Appends the two parts and returns the builder's whole content.
     */
    public static String k(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Starts a builder with the given text.
     */
    public static StringBuilder l(String start) {
        return new StringBuilder(start);
    }

    /**
     * Starts a builder with the three parts appended in order.
     */
    public static StringBuilder m(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }
}
