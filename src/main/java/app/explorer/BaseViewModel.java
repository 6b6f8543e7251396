package app.explorer;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.x0;

import app.files.NavigationEvent;
import app.files.SingleUseEvent;

import o1.w_2;

/**
 * Holds one-shot navigation and message events, so an event observed once is not replayed on
 * resubscription.
 */
public abstract class BaseViewModel extends x0 {
    public final g0_2<SingleUseEvent<NavigationEvent>> mutableState = new g0_2<>();
    public final g0_2<SingleUseEvent<Integer>> messageEvents;
    /**
     * Exposes the navigation event holder under a second, untyped name.
     */
    public final g0_2 state = mutableState;

    public BaseViewModel() {
        this.messageEvents = new g0_2<>();
    }

    /**
     * Wraps the directions in a single-use navigation event so observers act on it only once.
     */
    public final void postEvent(w_2 directions) {
        mutableState.l(new SingleUseEvent<>(new NavigationEvent.ToDirections(directions, null, 2, null)));
    }
}
