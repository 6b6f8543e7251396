package scopes;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;
import kotlin.ResultKt;

/**
 * R8's merged facade of library top-level functions that the app's files call under this name;
 * each member hands on to the library function it stands for.
 */
public final class ViewModelScopes {

    private ViewModelScopes() {
    }

    /** kotlin.ResultKt.throwOnFailure: rethrows when a coroutine resumed with a failure. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** androidx.core.os.BundleKt.bundleOf: a Bundle of the given key/value pairs. */
    @SafeVarargs
    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    /** androidx.fragment.app.FragmentKt.setFragmentResult: hands the bundle to the key's listener. */
    public static void setFragmentResult(Fragment fragment, String requestKey, Bundle result) {
        FragmentKt.setFragmentResult(fragment, requestKey, result);
    }
}
