/*
 * Declares the views and the account variable of a data-bound account view, leaving setAccount to
 * a concrete subclass that fills the text views from the account.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calrizo.authentication.domain.entity.AccountEntity;

public abstract class AccountInfoBinding extends ViewDataBinding {
    public static final int NONE;
    public AccountEntity mAccount;
    public final TextView usernameText;
    public final ConstraintLayout root;
    public final MaterialTextView fullNameText;

    static {
        NONE = 0;
    }

    public AccountInfoBinding(Object _bindingComponent, View _root, TextView usernameText, ConstraintLayout root, MaterialTextView fullNameText) {
        // The 0 passed to the base constructor is the count of observable local fields, so this
        // layout tracks no field changes.
        super(_bindingComponent, _root, 0);
        this.usernameText = usernameText;
        this.root = root;
        this.fullNameText = fullNameText;
    }

    public abstract void setAccount(AccountEntity account);
}
