package viewadapters;

import android.view.View;

/**
 * Binding adapter of the login form: switches a view between enabled and disabled.
 */
public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    public static void setEnabledState(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
