/*
 * Base ViewModel with navigation and message LiveData. postEvent wraps NavDirections in a
 * NavigationEvent.ToDirections inside a new SingleUseEvent and sets it on mutableState.
 */
package app.explorer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.files.NavigationEvent;
import app.files.SingleUseEvent;

import androidx.navigation.NavDirections;

public abstract class BaseViewModel extends ViewModel {
    public final MutableLiveData<SingleUseEvent<NavigationEvent>> mutableState = new MutableLiveData<>();
    public final MutableLiveData<SingleUseEvent<Integer>> messageEvents;
    /**
     * Alias of mutableState, not a copy.
     */
    public final MutableLiveData state = mutableState;

    public BaseViewModel() {
        this.messageEvents = new MutableLiveData<>();
    }

    public final void postEvent(NavDirections directions) {
        // setValue must run on the main thread.
        mutableState.setValue(new SingleUseEvent<>(new NavigationEvent.ToDirections(directions, null, 2, null)));
    }
}
