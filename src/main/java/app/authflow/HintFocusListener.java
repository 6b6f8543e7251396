/*
 * Swaps the floating hint of FChallengeScreen's code input as the field gains or loses focus: with
 * focus it shows the SetHint's inputBoxHint, without it the legendLabel.
 */
package app.authflow;

import android.view.View;

import com.calrizo.authentication.ui.screens.FChallengeScreen;

import auth.state.HintState;
import app.ui.binding.FormBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HintFocusListener implements View.OnFocusChangeListener {
    /**
     * Must be a HintState.SetHint; onFocusChange casts it, and any other state throws
     * ClassCastException on the first focus change.
     */
    public final HintState hints;
    public final FChallengeScreen screen;

    public HintFocusListener(FChallengeScreen fChallengeScreen, HintState state) {
        this.screen = fChallengeScreen;
        this.hints = state;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FChallengeScreen fChallengeScreen = this.screen;
        HintState state = this.hints;
        if (hasFocus) {
            FormBinding binding = fChallengeScreen.binding;
            // A focus change before the screen's lateinit binding is set throws instead of
            // updating the hint.
            if (binding != null) {
                binding.inputLayout.setHint(((HintState.SetHint) state).inputBoxHint);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            FormBinding binding2 = fChallengeScreen.binding;
            if (binding2 != null) {
                binding2.inputLayout.setHint(((HintState.SetHint) state).legendLabel);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
