package app.explorer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.files.NavigationEvent
import app.files.SingleUseEvent

import androidx.navigation.NavDirections

/**
 * Holds one-shot navigation and message events, so an event observed once is not replayed on
 * resubscription.
 */
abstract class BaseViewModel : ViewModel() {
    @JvmField
    val mutableState = MutableLiveData<SingleUseEvent<NavigationEvent>>()
    @JvmField
    val messageEvents: MutableLiveData<SingleUseEvent<Int>>
    /**
     * Exposes the navigation event holder under a second, untyped name.
     */
    @JvmField
    val state: MutableLiveData<*> = mutableState

    init {
        this.messageEvents = MutableLiveData()
    }

    /**
     * Wraps the directions in a single-use navigation event so observers act on it only once.
     */
    fun postEvent(directions: NavDirections) {
        mutableState.setValue(SingleUseEvent(NavigationEvent.ToDirections(directions, null, 2, null)))
    }
}
