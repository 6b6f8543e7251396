/*
 * Watches the lifecycle so that a cancel recorded on a back stack entry takes effect when the
 * screen resumes. On ON_RESUME, if the entry's saved state holds the hasUserCancelledLoading key,
 * the running authentication job is cancelled, the view model returns to its idle state, a
 * login-cancelled message is posted, and the key is removed.
 */
package app.authflow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.openaccess.R;

import app.authentication.viewmodel.BaseViewModel;
import app.authflow.BaseFragment;
import app.files.SingleUseEvent;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import nav.BackStackEntry;

public final class LoadingCancelObserver implements LifecycleEventObserver {
    public final BackStackEntry navBackStackEntry;
    public final AuthenticationFragment viewModel;

    public LoadingCancelObserver(BackStackEntry entry, AuthenticationFragment fragment) {
        this.navBackStackEntry = entry;
        this.viewModel = fragment;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        BackStackEntry entry = this.navBackStackEntry;
        BaseFragment fragment = this.viewModel;
        int i = AuthenticationFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(entry, "$navBackStackEntry");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only the key's presence counts, not its value; removing it afterwards stops later
        // resumes from cancelling again.
        if (event == Lifecycle.Event.ON_RESUME && entry.getSavedState().values.containsKey("hasUserCancelledLoading")) {
            BaseViewModel viewModel = (BaseViewModel) fragment.getViewModel();
            Job job = viewModel.authenticationJob;
            if (job != null) {
                job.cancel(null);
                viewModel.state.update(viewModel.idleState);
                viewModel.messages.post(new SingleUseEvent<>(R.string.login_cancelled_please_try_again));
                entry.getSavedState().remove("hasUserCancelledLoading");
                return;
            }
            // With no job assigned the lateinit property throws, and the key stays in the saved
            // state.
            Intrinsics.throwUninitializedPropertyAccessException("authenticationJob");
            throw null;
        }
    }
}
