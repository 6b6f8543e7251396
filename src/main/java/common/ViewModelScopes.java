package common;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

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

    /**
     * kotlinx.coroutines.BuildersKt.launch with R8's default mask: bit 1 takes the empty context,
     * bit 2 the default start; otherwise start is the CoroutineStart ordinal.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int mask) {
        CoroutineContext launchContext = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart launchStart = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, launchContext, launchStart, block);
    }
}
