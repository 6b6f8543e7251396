/*
 * Enum of two modes, each carrying a boolean: OPTIMISED holds false and NOT_OPTIMISED holds true.
 * A static map from that boolean to its constant is filled once from values(), and
 * Companion.fromFlag looks a flag up in it, falling back to OPTIMISED when there is no entry.
 */
package app.files;

import java.util.LinkedHashMap;

public enum OptimisationMode {
    OPTIMISED(false),
    NOT_OPTIMISED(true);
    
    public static final Companion Companion = new Companion(null);
    public static final LinkedHashMap optimisedByFlag;
    public final boolean optimised;

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final OptimisationMode fromFlag(boolean flag) {
            // fromFlag(true) returns NOT_OPTIMISED and fromFlag(false) returns OPTIMISED, since
            // the map holds an entry for each of the two flags.
            OptimisationMode optimisationMode = (OptimisationMode) OptimisationMode.optimisedByFlag.get(Boolean.valueOf(flag));
            return optimisationMode == null ? OptimisationMode.OPTIMISED : optimisationMode;
        }
    }

    static {
        OptimisationMode[] values = values();
        int length = values.length;
        // For two constants the computed capacity is below 16, so the map is created with capacity
        // 16.
        int capacity = kotlin.collections.MapsKt.mapCapacity(length);
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            OptimisationMode mode = values[index];
            // Keyed by each constant's own flag; if two constants shared a flag, the later one
            // would replace the earlier.
            linkedHashMap.put(Boolean.valueOf(mode.optimised), mode);
            index++;
        }
        optimisedByFlag = linkedHashMap;
    }

    OptimisationMode(boolean optimised) {
        this.optimised = optimised;
    }
}
