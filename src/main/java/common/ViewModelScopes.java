package common;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/**
 * R8's merged facade of library top-level functions that the app's files call under this name;
 * each member hands on to the library function it stands for.
 */
public final class ViewModelScopes {

    private ViewModelScopes() {
    }

    /** androidx.core.os.BundleKt.bundleOf: a Bundle of the given key/value pairs. */
    @SafeVarargs
    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** androidx.core.os.BundleKt.bundleOf with no pairs: an empty Bundle. */
    public static Bundle emptyBundle() {
        return BundleKt.bundleOf();
    }
}
