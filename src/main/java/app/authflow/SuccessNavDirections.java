/*
 * Holds only an empty Companion and defines no navigation actions or arguments.
 */
package app.authflow;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SuccessNavDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
