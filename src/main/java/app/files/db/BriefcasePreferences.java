/*
 * Wraps a SharedPreferences instance that the constructor requires to be non-null, throwing from
 * the Kotlin null check otherwise. Callers then read and write preferences directly through the
 * public final prefs field.
 */
package app.files.db;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

/**
 * SharedPreferences Wrapper.
 */
public final class BriefcasePreferences {

    public final SharedPreferences prefs;

    public BriefcasePreferences(SharedPreferences prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.prefs = prefs;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {}
    }

    static {
        new Companion(null);
    }
}
