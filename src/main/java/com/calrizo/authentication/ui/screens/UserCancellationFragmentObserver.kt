/*
 * Removes a wrapped observer from a back-stack entry's lifecycle once the owner this observer is
 * registered on reaches ON_DESTROY.
 */
package com.calrizo.authentication.ui.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

internal class UserCancellationFragmentObserver(
    private val backStackEntry: NavBackStackEntry,
    private val observer: LifecycleEventObserver
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY)
            return
        
        // Only the destroy event gets here, so the wrapped observer stays registered until then.
        backStackEntry.lifecycle.removeObserver(observer)
    }
}
