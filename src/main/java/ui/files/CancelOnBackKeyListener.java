package ui.files;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.lifecycle.o0_2;

import com.calrizo.core.ui.custom.CancellableLoadingScreen;

import o1.j_2;

public final class CancelOnBackKeyListener implements DialogInterface.OnKeyListener {

    public final CancellableLoadingScreen screen;

    public CancelOnBackKeyListener(CancellableLoadingScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key is handled; other keys pass straight through.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            j_2 entry = aa.b_2.T(screen).m();
            if (entry != null) {
                final o0_2 savedState = entry.c();
                // With no entry or saved state the flag is skipped, but navigation still happens.
                if (savedState != null) {
                    savedState.e("hasUserCancelledLoading", Boolean.TRUE);
                }
            }

            screen.navigateBack();
        }

        // Returning false leaves the key event unconsumed, so the dialog's own handling still
        // runs.
        return false;
    }
}
