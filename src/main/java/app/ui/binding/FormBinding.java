/*
 * Abstract base for the two-factor challenge screen binding: it exposes the title, message, text
 * input and its layout, three buttons and the ScrollView, and holds a ChallengeViewModel in state.
 * setState is left to subclasses. inflate builds challenge_screen_2fa through the default binding
 * component and returns the binding that the library creates.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.openaccess.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.authentication.viewmodel.ChallengeViewModel;

public abstract class FormBinding extends ViewDataBinding {

    public FormBinding(Object host, View root, MaterialButton materialButton, TextView textView, TextView textView2, MaterialButton materialButton2, TextInputEditText textInputEditText, TextInputLayout textInputLayout, ScrollView scrollView, MaterialButton materialButton3) {
        // The 7 is the number of observable local fields ViewDataBinding will watch for this
        // layout; most other bases here pass 0.
        super(host, root, 7);
        // Arguments map by position, not by name: the first TextView becomes titleView and the
        // second messageView, and the three MaterialButtons become actionButton, negativeButton
        // and positiveButton in that order.
        this.actionButton = materialButton;
        this.inputField = textInputEditText;
        this.inputLayout = textInputLayout;
        this.messageView = textView2;
        this.negativeButton = materialButton2;
        this.positiveButton = materialButton3;
        this.scrollView = scrollView;
        this.titleView = textView;
    }

    public final MaterialButton actionButton;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final TextView messageView;
    public final MaterialButton negativeButton;
    public final MaterialButton positiveButton;
    public final ScrollView scrollView;
    public final TextView titleView;
    public ChallengeViewModel state;

    public abstract void setState(ChallengeViewModel bindingComponent);

    /**
     * Inflates challenge_screen_2fa and binds it through the app's data-binding mapper.
     */
    public static FormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.challenge_screen_2fa, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
