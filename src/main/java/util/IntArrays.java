package util;

/**
 * R8-generated values() table of an int-coded enum: the codes 1 to count in order.
 */
public final class IntArrays {

    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
