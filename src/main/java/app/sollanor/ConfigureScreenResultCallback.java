/*
 * Receives activity results for the configure screen, with the mode chosen at construction picking
 * the reaction. Mode 0 updates the start button, and every other mode dismisses the dialog.
 */
package app.sollanor;

import androidx.activity.result.ActivityResultCallback;

import com.calrizo.backup.ui.screens.SollaNorConfigureScreen;

import xi.Intrinsics;

public final class ConfigureScreenResultCallback implements ActivityResultCallback {
    public final int mode;
    public final SollaNorConfigureScreen screen;

    public ConfigureScreenResultCallback(SollaNorConfigureScreen sollaNorConfigureScreen, int mode) {
        this.mode = mode;
        this.screen = sollaNorConfigureScreen;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int mode = this.mode;
        SollaNorConfigureScreen sollaNorConfigureScreen = this.screen;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        switch (mode) {
            case 0: {
                int i = SollaNorConfigureScreen.NO_FLAGS;
                Intrinsics.checkNotNullParameter(sollaNorConfigureScreen, "this$0");
                // The start button is enabled only when o equals 0; any other value disables it.
                sollaNorConfigureScreen.getViewModel().setStartButtonEnabled(result.o == 0);
                return;
            }
            // Any mode other than 0, including unknown values, ends up here.
            default: {
                int i = SollaNorConfigureScreen.NO_FLAGS;
                Intrinsics.checkNotNullParameter(sollaNorConfigureScreen, "this$0");
                sollaNorConfigureScreen.getViewModel().dismissDialog();
                return;
            }
        }
    }
}
