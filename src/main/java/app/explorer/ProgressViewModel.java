package app.explorer;

import android.content.Context;

import androidx.lifecycle.g0_2;

import xi.e0_2;

/**
 * Starts with loading shown, so the progress indicator is visible until something clears it.
 */
public final class ProgressViewModel extends BaseViewModel {
    public g0_2<Boolean> isLoading;

    public ProgressViewModel(Context context) {
        super();
        e0_2.j(context, "context");
        this.isLoading = new g0_2<>();
        // The loading flag is set true as soon as the model is created.
        isLoading.j(true);
    }
}
