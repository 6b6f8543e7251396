/*
 * Holds DEFAULT_INDEX, which the static initializer sets to 0.
 */
package app.cast2;

import java.util.logging.Logger;

public final class Defaults {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        Logger.getLogger(Defaults.class.getName());
    }
}
