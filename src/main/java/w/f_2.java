package w;

/**
 * R8 outline helper for the values tables of int-backed enums.
 */
public final class f_2 {
    private f_2() {
    }

    /**
     * The ordinal codes 1 to count, in order.
     */
    public static int[] c(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
