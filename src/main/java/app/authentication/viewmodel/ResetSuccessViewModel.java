/*
 * Extends its parent view model with one extra single-use boolean event for observers.
 */
package app.authentication.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.files.SingleUseEvent;

public final class ResetSuccessViewModel extends AbstractPlainLoginViewModel {
    public final MutableLiveData<SingleUseEvent<Boolean>> booleanEvent = new MutableLiveData<>();
}
