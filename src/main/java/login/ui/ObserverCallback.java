package login.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.files.SingleUseEvent;
import app.result.Result;

/**
 * Hands a sign-in result of a screen on top of the login form back to the login form: the result
 * event is stored under "key_target_data" in the previous back-stack entry, where the login form
 * observes it, and the screen leaves.
 */
public final class ObserverCallback implements Observer<SingleUseEvent<Result<?>>> {
    public final Fragment screen;

    public ObserverCallback(Fragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onChanged(SingleUseEvent<Result<?>> event) {
        // consume() returns null once handled. The handled flag is reset afterwards so the
        // previous destination can consume the same event again from its saved state.
        if (event != null && event.consume() != null) {
            event.consumed = false;
            NavController navController = NavHostFragment.findNavController(screen);
            NavBackStackEntry backStackEntry = navController.getPreviousBackStackEntry();
            // Without a previous entry the event is not handed back, but the screen still leaves.
            if (backStackEntry != null) {
                SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                savedStateHandle.set("key_target_data", event);
            }
            navController.popBackStack();
        }
    }
}
