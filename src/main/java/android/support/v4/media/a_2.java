package android.support.v4.media;

/**
 * R8 outline helpers shared by the generated hashCode methods.
 */
public final class a_2 {

    /**
     * One step of a 31-fold hash: (value + partial) * multiplier.
     */
    public static int g(int value, int partial, int multiplier) {
        return (Integer.hashCode(value) + partial) * multiplier;
    }

    /**
     * String concatenation of two parts.
     */
    public static String l(String first, Object second) {
        return first + second;
    }
}
