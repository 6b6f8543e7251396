package app.authflow;

import android.view.View;

import com.calrizo.authentication.ui.screens.FChallengeScreen;

import app.authstate.CodeInputState;
import app.ui.binding.FormBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Swaps the code field's hint between its focused and default text.
 */
public final class HintFocusListener implements View.OnFocusChangeListener {
    public final CodeInputState hints;
    public final FChallengeScreen screen;

    public HintFocusListener(FChallengeScreen fChallengeScreen, CodeInputState state) {
        this.screen = fChallengeScreen;
        this.hints = state;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FChallengeScreen fChallengeScreen = this.screen;
        CodeInputState state = this.hints;
        if (hasFocus) {
            FormBinding binding = fChallengeScreen.binding;
            // Focus changes while the binding is cleared throw
            // UninitializedPropertyAccessException.
            if (binding != null) {
                binding.inputLayout.setHint(((CodeInputState.Hint) state).focusedHint);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            FormBinding binding2 = fChallengeScreen.binding;
            if (binding2 != null) {
                binding2.inputLayout.setHint(((CodeInputState.Hint) state).defaultHint);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
