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
}
