/*
 * BaseViewModel with an isLoading flag that is set to true on creation; the context argument is
 * not stored.
 */
package app.explorer;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import xi.e0_2;

public final class ProgressViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> isLoading;

    public ProgressViewModel(Context context) {
        super();
        e0_2.j(context, "context");
        this.isLoading = new MutableLiveData<>();
        isLoading.setValue(true);
    }
}
