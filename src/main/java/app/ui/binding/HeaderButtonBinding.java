/*
 * Base binding for the password-reset success layout that exposes its action button and the
 * ResetSuccessViewModel view state. The static inflate creates the concrete binding through the
 * default component, and callers then pass the view state to setViewState.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.openaccess.R;

import com.google.android.material.button.MaterialButton;

import app.authentication.viewmodel.ResetSuccessViewModel;

public abstract class HeaderButtonBinding extends ViewDataBinding {
    public final MaterialButton actionButton;

    /**
     * Read at click time by HeaderButtonBindingImpl, so it may stay null until setViewState is
     * called.
     */
    public ResetSuccessViewModel viewState;

    public HeaderButtonBinding(Object _bindingComponent, View _root, MaterialButton materialButton) {
        super(_bindingComponent, _root, 0);
        this.actionButton = materialButton;
    }

    public abstract void setViewState(ResetSuccessViewModel viewState);

    /**
     * Inflates layout_reset_password_success and binds it through the app's data-binding mapper.
     */
    public static HeaderButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_reset_password_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
