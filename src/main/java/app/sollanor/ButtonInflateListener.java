/*
 * Styles and wires the action button inside a stub's view once it is inflated, taking the button
 * ID from an on-demand inflate action. The button gets the screen's brand tint and a click
 * listener built from the screen and code 1.
 */
package app.sollanor;

import android.view.View;
import android.view.ViewStub;

import com.google.android.material.button.MaterialButton;
import com.calrizo.backup.ui.screens.SollaNorConfigureScreen;

import app.alerts.NavigationSupportAppScreen;
import listeners.ScreenClickListener;
import ui.state.ScreenView;

public final class ButtonInflateListener implements ViewStub.OnInflateListener {
    public final ScreenView.ScreenAction config;
    public final SollaNorConfigureScreen screen;

    public ButtonInflateListener(ScreenView.ScreenAction screenAction, SollaNorConfigureScreen sollaNorConfigureScreen) {
        this.config = screenAction;
        this.screen = sollaNorConfigureScreen;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        ScreenView.ScreenAction screenAction = this.config;
        NavigationSupportAppScreen navigationSupportAppScreen = this.screen;
        // The cast requires the action given at construction to be InflateViewOnDemand; any other
        // kind throws ClassCastException here.
        MaterialButton materialButton = (MaterialButton) view.findViewById(((ScreenView.ScreenAction.InflateViewOnDemand) screenAction).actionButtonId);
        // A missing button is skipped silently rather than failing the inflate.
        if (materialButton != null) {
            int i = SollaNorConfigureScreen.NO_FLAGS;
            navigationSupportAppScreen.getBrandThemer().tintButtonBackground(materialButton);
            materialButton.setOnClickListener(new ScreenClickListener(navigationSupportAppScreen, 1));
        }
    }
}
