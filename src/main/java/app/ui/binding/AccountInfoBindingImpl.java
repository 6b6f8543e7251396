/*
 * Binds an AccountEntity to two text views. setAccount stores the account and sets dirty bit 1,
 * invalidateAll sets bit 4, and executeBindings copies the username and fullName() into the views
 * when either bit is set. Dirty bits are read and cleared under the instance lock, so updates made
 * during a bind wait for the next pass. The account is not observed, so later changes inside the
 * entity show only after another setAccount or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calrizo.authentication.domain.entity.AccountEntity;
import com.openaccess.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AccountInfoBindingImpl extends AccountInfoBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slots 3 to 5 hold views that have ids but no binding field, so mapBindings can fill them and
     * the array lines up; slots 0 to 2 are the bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sharingIcon, 3);
        sViewsWithIds.put(R.id.constraintLayout, 4);
        sViewsWithIds.put(R.id.spacer, 5);
    }

    public AccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1]);
        // this.root is the ConstraintLayout field from slot 0. The root parameter gets the
        // dataBinding tag, which lets the binding be found from its view.
        this.usernameText.setTag(null);
        this.root.setTag(null);
        this.fullNameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind, so the texts are set even if setAccount is never called.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override // app.ui.binding.AccountInfoBinding
    public final void setAccount(AccountEntity account) {
        this.mAccount = account;
        synchronized (this) {
            // On a fresh binding this gives 4 | 1 = 5, which passes the mask 5 in executeBindings.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AccountEntity accountEntity = this.mAccount;
        String username = null;
        String fullName;
        // Mask 5 covers an account change (1) and a full invalidation (4). A null account leaves
        // both strings null, so the views are cleared.
        if ((dirtyFlags & 5L) != 0L && accountEntity != null) {
            username = accountEntity.getUsername();
            fullName = accountEntity.fullName();
        } else {
            fullName = null;
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.usernameText, username);
            TextViewBindingAdapter.setText(this.fullNameText, fullName);
        }
    }

    /**
     * Variable id 7 is the account, the id setAccount reports as changed.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 7) {
            setAccount((AccountEntity) variable);
            return true;
        }
        return false;
    }
}
