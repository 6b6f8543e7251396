/*
 * On each resume, checks the back-stack entry's saved state for a cancellation flag; if it is
 * present, cancels the view model's authentication job, sets its cancelled state, posts a retry
 * message and clears the flag.
 */
package com.calrizo.authentication.ui.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import com.calrizo.authentication.ui.viewmodel.AbstractChildViewModel
import com.calrizo.core.util.Event
import com.openaccess.R

internal class UserCancellationResumeObserver(
    private val loginView: AbstractLoginView,
    private val backStackEntry: NavBackStackEntry
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME)
            return
        
        // Only the key's presence matters; its stored value is never read.
        if (!backStackEntry.savedStateHandle.contains("hasUserCancelledLoading"))
            return
        
        (loginView.viewModel as AbstractChildViewModel).apply {
            authenticationJob.cancel()
            state.value = loginCancelledState
            
            messages.value = Event(R.string.login_cancelled_please_try_again)
        }
        // Removing the key stops later resumes from cancelling again.
        backStackEntry.savedStateHandle.remove<Boolean>("hasUserCancelledLoading")
    }
}
