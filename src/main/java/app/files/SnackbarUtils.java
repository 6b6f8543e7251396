/*
 * Helpers that show a fading Snackbar on a fragment's root view, given either a message string or
 * a string resource id that is resolved first. Nothing is shown while the fragment has no view.
 */
package app.files;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import resources.ResourceProvider;

public final class SnackbarUtils {
    public static final kotlin.Lazy lazyTarget = xi.e0_2.v(ResourceProvider.class);

    public static final void showSnackbar(Fragment fragment, String str, int duration) {
        xi.e0_2.j(fragment, "<this>");
        xi.e0_2.j(str, "message");
        View view = fragment.getView();
        // getView is null before the fragment's view is created and after it is destroyed, so the
        // message is dropped then.
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, str, duration);
            // Fade replaces the default slide animation.
            snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
            snackbar.show();
        }
    }

    public static final void showSnackbarRes(Fragment fragment, int msgResId, int duration) {
        xi.e0_2.j(fragment, "<this>");
        // An unknown resource id throws here, before any Snackbar is made.
        String string = fragment.getString(msgResId);
        xi.e0_2.i(string, "this.getString(msgResId)");
        showSnackbar(fragment, string, duration);
    }
}
