/*
 * Banner callback that asks for the battery-optimisation screen indirectly: it posts a single-use
 * OpenBatteryEvent to the view model's navigationEvents. The navigation case of
 * SollaNorCallbacks.onChanged launches the ignore-battery-optimisation intent when it consumes
 * that event.
 */
package app.sollanor;

import app.files.SingleUseEvent;

import backup.viewmodel.SollaNorViewModel;

import com.calrizo.backup.ui.screens.SollaNorScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BatteryOptimisationLambda extends Lambda implements Function0 {
    public final SollaNorScreen screen;

    public BatteryOptimisationLambda(SollaNorScreen sollaNorScreen) {
        super(0);
        this.screen = sollaNorScreen;
    }

    @Override
    public final Object invoke() {
        this.screen.getViewModel().navigationEvents.setValue(new SingleUseEvent<>(SollaNorViewModel.NavigationEvent.OpenBatteryEvent.INSTANCE));
        return Unit.INSTANCE;
    }
}
