/*
 * Reads the playlist's repeat and shuffle flags from a SharedPreferences given at construction; it
 * only reads, and each flag is false while its key has never been written.
 */
package music.playlist;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistPreferences {
    public final SharedPreferences prefs;

    static {
        new Companion(null);
    }

    public PlaylistPreferences(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
    }

    public final boolean isRepeat() {
        return this.prefs.getBoolean("repeat", false);
    }

    public final boolean isShuffle() {
        return this.prefs.getBoolean("shuffle", false);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
