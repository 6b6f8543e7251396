package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.authentication.viewmodel.ResetSuccessViewModel;

/**
 * Base for a layout with one action button that is driven by a reset-success view state.
 */
public abstract class HeaderButtonBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    public ResetSuccessViewModel viewState;

    public HeaderButtonBinding(Object _bindingComponent, View _root, MaterialButton materialButton) {
        super(_bindingComponent, _root, 0);
        this.actionButton = materialButton;
    }

    public abstract void setViewState(ResetSuccessViewModel viewState);
}
