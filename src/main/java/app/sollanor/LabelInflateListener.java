/*
 * Styles the start-setup section of a stub's view once it is inflated, using IDs from a
 * ConfigureStartSetupButton action. The button is tinted and given a click listener tagged 3, and
 * the title text gets the accent color.
 */
package app.sollanor;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.calrizo.backup.ui.screens.SollaNorConfigureScreen;

import app.alerts.NavigationSupportAppScreen;
import app.branding.BrandThemer;
import app.ui.listeners.TaggedClickListener;
import ui.state.ScreenView;

public final class LabelInflateListener implements ViewStub.OnInflateListener {
    public final ScreenView.ScreenAction config;
    public final SollaNorConfigureScreen screen;

    public LabelInflateListener(ScreenView.ScreenAction screenAction, SollaNorConfigureScreen sollaNorConfigureScreen) {
        this.config = screenAction;
        this.screen = sollaNorConfigureScreen;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        ScreenView.ScreenAction screenAction = this.config;
        NavigationSupportAppScreen navigationSupportAppScreen = this.screen;
        // The action passed at construction must be a ConfigureStartSetupButton, or this cast
        // throws ClassCastException on inflate.
        ScreenView.ScreenAction.ConfigureStartSetupButton configureStartSetupButton = (ScreenView.ScreenAction.ConfigureStartSetupButton) screenAction;
        MaterialButton materialButton = (MaterialButton) view.findViewById(configureStartSetupButton.actionButtonId);
        if (materialButton != null) {
            int i = SollaNorConfigureScreen.NO_FLAGS;
            navigationSupportAppScreen.getBrandThemer().tintButtonBackground(materialButton);
            materialButton.setOnClickListener(new TaggedClickListener(navigationSupportAppScreen, 3));
        }
        // The title is looked up and styled even when no button was found, since this step does
        // not depend on the button branch.
        TextView textView = (TextView) view.findViewById(configureStartSetupButton.actionTitleTextId);
        if (textView != null) {
            int i = SollaNorConfigureScreen.NO_FLAGS;
            BrandThemer.applyAccentTextColor(navigationSupportAppScreen.getBrandThemer(), textView);
        }
    }
}
