/*
 * Banner callback that reports setup as completed to the screen's view model; SollaNorCallbacks
 * installs it as the top banner's left button action when an OpenSettingsEvent arrives.
 */
package app.sollanor;

import com.calrizo.backup.ui.screens.SollaNorScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryBackupLambda extends Lambda implements Function0 {
    public final SollaNorScreen screen;

    public RetryBackupLambda(SollaNorScreen sollaNorScreen) {
        super(0);
        this.screen = sollaNorScreen;
    }

    @Override
    public final Object invoke() {
        this.screen.getViewModel().onSetupCompleted();
        return Unit.INSTANCE;
    }
}
