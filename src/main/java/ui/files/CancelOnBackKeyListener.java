/*
 * Dialog key listener for the back key. It sets a hasUserCancelledLoading flag to true in the
 * SavedStateHandle of the previous navigation back stack entry, where the destination being
 * returned to can read it, and then navigates the loading screen back.
 */
package ui.files;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;

import com.calrizo.core.ui.custom.CancellableLoadingScreen;

public final class CancelOnBackKeyListener implements DialogInterface.OnKeyListener {

    public final CancellableLoadingScreen screen;

    public CancelOnBackKeyListener(CancellableLoadingScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            NavBackStackEntry entry = FragmentKt.findNavController(screen).getPreviousBackStackEntry();
            // With no previous entry the flag is skipped, but the screen still navigates back.
            if (entry != null) {
                final SavedStateHandle savedState = entry.getSavedStateHandle();
                if (savedState != null) {
                    savedState.set("hasUserCancelledLoading", Boolean.TRUE);
                }
            }

            screen.navigateBack();
        }

        // Returning false leaves the key event unconsumed, so the dialog's default key handling
        // still runs.
        return false;
    }
}
