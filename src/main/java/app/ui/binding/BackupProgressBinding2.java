/*
 * Keeps the backup progress row's title, message, status icon, progress bar and cancel button in
 * step with LiveData exposed by a SollaNorViewModel. When an observed LiveData fires,
 * onFieldChange ORs that slot's dirty bit and returns true so the framework schedules a rebind;
 * setSettings and invalidateAll add the view-model and full-rebind bits. executeBindings takes and
 * clears the shared dirtyFlags under the binding's lock, re-registers each LiveData whose mask
 * matches, reads the values and then pushes them to the views. The cancel button gets
 * clickHandler, built with this binding as its handler, and onItemClick starts a coroutine on the
 * current view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import backup.viewmodel.DeviceActionIconContinuation;
import backup.viewmodel.SollaNorViewModel;
import app.ui.listeners2.PositionClickListener;
import com.calrizo.widget.RebrandableProgressBar;
import com.openaccess.R;
import scopes.ViewModelScopes;
import images.ImageBindingAdapter;

/**
 * Binds the backup progress row to a SollaNorViewModel; each of eight LiveData fields owns one
 * dirty bit (1 through 128), bit 256 marks a new view model and bit 512 forces a full rebind.
 */
public final class BackupProgressBinding2 extends BackupProgressBinding implements PositionClickListener.ItemClickHandler {
    /**
     * Built once with this binding as its handler. It is attached to the cancel button on every
     * pass where the enabled state, the view model or a full rebind is dirty.
     */
    public final PositionClickListener clickHandler;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces that with the
     * full-rebind bit alone. Every read and write shown here holds synchronized(this).
     */
    public long dirtyFlags = -1L;

    public BackupProgressBinding2(DataBindingComponent bindingComponent, View view) {
        // Finds the six tagged views under the root. There are no included layouts and no id map,
        // so every view is located by its binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
    }

    private BackupProgressBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index order follows the tags: 0 is the root LinearLayout, 1 the icon, 2 the progress
        // bar, 3 the message, 4 the title and 5 the cancel button.
        super(bindingComponent, view, (TextView) bindings[4], (RebrandableProgressBar) bindings[2], (ImageView) bindings[1], (AppCompatImageButton) bindings[5], (TextView) bindings[3]);
        // The binding tags are only needed by mapBindings, so they are cleared once the views are
        // found.
        this.title.setTag(null);
        this.progressBar.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.cancelButton.setTag(null);
        this.message.setTag(null);
        // Registering the binding under R.id.dataBinding lets lookups that start from the root
        // view find this instance.
        view.setTag(R.id.dataBinding, this);
        this.clickHandler = new PositionClickListener(this,  1);
        // Sets the full-rebind bit so the first pass binds every view, even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 512 alone satisfies every per-view mask in
            // executeBindings (for example 0x301 for the title), so all views are rebuilt.
            this.dirtyFlags = 512L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including the view-model or full-rebind bit, has not yet been
            // consumed by executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a LiveData change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once for the whole pass. A null view model makes each LiveData null, which
        // unregisters its slot and binds null or false values.
        SollaNorViewModel viewModel = this.viewModel;
        float cancelAlpha = 0.0F;
        String titleValue;
        Integer iconImageValue;
        String messageValue;
        boolean cancelClickable;
        int progressVisibility;
        Integer iconBackgroundValue;
        Integer cancelImageValue;
        // 0x3ff covers the eight LiveData bits plus the view-model and full-rebind bits. With none
        // of them set, every value keeps its default and no view below is touched.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // Each mask pairs one LiveData bit with 0x300, so a value is re-read when its LiveData
            // fired, the view model was replaced or everything was invalidated; for the title,
            // 0x301 = 0x200 | 0x100 | 0x1.
            if ((dirtyFlags & 0x301L) != 0L) {
                LiveData titleData = viewModel != null ? viewModel.statusText : null;
                // Pointing slot 0 at the current view model's LiveData drops the observer on a
                // replaced model's LiveData.
                updateLiveDataRegistration(0, titleData);
                titleValue = titleData != null ? (String) titleData.getValue() : null;
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                LiveData iconImageData = viewModel != null ? viewModel.statusIconRes : null;
                updateLiveDataRegistration(1, iconImageData);
                iconImageValue = iconImageData != null ? (Integer) iconImageData.getValue() : null;
            } else {
                iconImageValue = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                LiveData messageData = viewModel != null ? viewModel.statusMessage : null;
                updateLiveDataRegistration(2, messageData);
                messageValue = messageData != null ? (String) messageData.getValue() : null;
            } else {
                messageValue = null;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                LiveData cancelEnabledData = viewModel != null ? viewModel.restartIconEnabled : null;
                updateLiveDataRegistration(3, cancelEnabledData);
                // safeUnbox turns a missing or null Boolean into false, so the button stays
                // unclickable until the LiveData holds true.
                cancelClickable = ViewDataBinding.safeUnbox(cancelEnabledData != null ? (Boolean) cancelEnabledData.getValue() : null);
            } else {
                cancelClickable = false;
            }
            long alphaFlags = dirtyFlags & 0x310L;
            if (alphaFlags != 0L) {
                // The same LiveData also drives the cancel button's opacity
                LiveData cancelEnabledData = viewModel != null ? viewModel.restartIconEnabled : null;
                // Slot 4 observes the same LiveData as slot 3, so one change dirties both bit 8
                // and bit 16 and updates both clickability and opacity.
                updateLiveDataRegistration(4, cancelEnabledData);
                boolean cancelEnabled = ViewDataBinding.safeUnbox(cancelEnabledData != null ? (Boolean) cancelEnabledData.getValue() : null);
                if (alphaFlags != 0L) {
                    dirtyFlags |= cancelEnabled ? 2048L : 1024L;
                }
                // A disabled cancel button is dimmed to 0.2 rather than hidden; an enabled one is
                // fully opaque.
                cancelAlpha = cancelEnabled ? 1.0F : 0.2F;
            }
            long visibilityFlags = dirtyFlags & 0x320L;
            if (visibilityFlags != 0L) {
                LiveData progressVisibleData = viewModel != null ? viewModel.statusIconVisible : null;
                updateLiveDataRegistration(5, progressVisibleData);
                boolean progressVisible = ViewDataBinding.safeUnbox(progressVisibleData != null ? (Boolean) progressVisibleData.getValue() : null);
                if (visibilityFlags != 0L) {
                    dirtyFlags |= progressVisible ? 8192L : 4096L;
                }
                // A false or null visibility value maps to View.GONE (8), and true maps to
                // View.VISIBLE (0).
                if (!progressVisible) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                LiveData iconBackgroundData = viewModel != null ? viewModel.statusSubIconRes : null;
                updateLiveDataRegistration(6, iconBackgroundData);
                iconBackgroundValue = iconBackgroundData != null ? (Integer) iconBackgroundData.getValue() : null;
            } else {
                iconBackgroundValue = null;
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                LiveData cancelImageData = viewModel != null ? viewModel.restartIconRes : null;
                updateLiveDataRegistration(7, cancelImageData);
                cancelImageValue = cancelImageData != null ? (Integer) cancelImageData.getValue() : null;
            } else {
                cancelImageValue = null;
            }
        } else {
            // Defaults for the case where nothing relevant is dirty. Every apply step below is
            // guarded by a mask that is then zero, so none of these values reaches a view.
            cancelAlpha = 0.0F;
            cancelImageValue = null;
            titleValue = null;
            iconBackgroundValue = null;
            iconImageValue = null;
            messageValue = null;
            cancelClickable = false;
            progressVisibility = 0;
        }
        // A view is written only when its mask is dirty, so an unchanged view keeps whatever it
        // already shows.
        if ((dirtyFlags & 0x301L) != 0L) {
            TextViewBindingAdapter.setText(this.title, titleValue);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            View iconView = this.icon;
            // A null resource clears the background. An id of 0 leaves the current background in
            // place, and any other id is loaded as the background.
            if (iconBackgroundValue == null) {
                iconView.setBackground(null);
            } else if (iconBackgroundValue.intValue() != 0) {
                iconView.setBackgroundResource(iconBackgroundValue);
            }
        }
        // The icon's image is set after its background, both on the same view.
        if ((dirtyFlags & 0x302L) != 0L) {
            ImageBindingAdapter.setImage(this.icon, iconImageValue);
        }
        // The cancel button shows restartIconRes; its opacity and clickability are set in the next
        // two steps.
        if ((dirtyFlags & 0x380L) != 0L) {
            ImageBindingAdapter.setImage(this.cancelButton, cancelImageValue);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            View cancelView = this.cancelButton;
            cancelView.setAlpha(cancelAlpha);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            View cancelView = this.cancelButton;
            // The listener goes on before setClickable because setOnClickListener can itself make
            // the view clickable. The later call then decides whether taps register.
            cancelView.setOnClickListener(this.clickHandler);
            cancelView.setClickable(cancelClickable);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            TextViewBindingAdapter.setText(this.message, messageValue);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean handled;
        boolean result;
        switch(localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData global = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == 0) {
                    handled = true;
                } else {
                    handled = false;
                }

                result = handled;
                if (handled) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                    }
                }

                return result;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData global = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == 0) {
                    handled = true;
                } else {
                    handled = false;
                }

                result = handled;
                if (handled) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }
                }

                return result;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData global = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == 0) {
                    handled = true;
                } else {
                    handled = false;
                }

                result = handled;
                if (handled) {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                    }
                }

                return result;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData global = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == 0) {
                    handled = true;
                } else {
                    handled = false;
                }

                result = handled;
                if (handled) {
                    synchronized(this) {
                        this.dirtyFlags |= 8L;
                    }
                }

                return result;
            }
            case 4: {
                androidx.lifecycle.MutableLiveData global = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == 0) {
                    handled = true;
                } else {
                    handled = false;
                }

                result = handled;
                if (handled) {
                    synchronized(this) {
                        this.dirtyFlags |= 16L;
                    }
                }

                return result;
            }
            case 5: {
                androidx.lifecycle.MutableLiveData global = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == 0) {
                    handled = true;
                } else {
                    handled = false;
                }

                result = handled;
                if (handled) {
                    synchronized(this) {
                        this.dirtyFlags |= 32L;
                    }
                }

                return result;
            }
            case 6: {
                androidx.lifecycle.MutableLiveData global = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == 0) {
                    handled = true;
                } else {
                    handled = false;
                }

                result = handled;
                if (handled) {
                    synchronized(this) {
                        this.dirtyFlags |= 64L;
                    }
                }

                return result;
            }
            case 7: {
                androidx.lifecycle.MutableLiveData global = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == 0) {
                    handled = true;
                } else {
                    handled = false;
                }

                result = handled;
                if (handled) {
                    synchronized(this) {
                        this.dirtyFlags |= 128L;
                    }
                }

                return result;
            }
            default:
                handled = false;
                return handled;
        }
    }

    @Override
    public final void setSettings(SollaNorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 256L;
        }

        // Announces variable 9 to any observer of this binding before scheduling the rebind.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        SollaNorViewModel settings = this.viewModel;
        if (settings != null) {
            // Launches the device-action coroutine in the view model's scope, so its lifetime is
            // tied to that view model.
            ViewModelScopes.launch(ViewModelScopes.viewModelScope(settings), null, 0, (scope, completion) -> new DeviceActionIconContinuation(settings).invoke((kotlin.coroutines.Continuation) completion), 3);
        }

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // settings is the layout's only variable (id 9).
        if (variableId == 9) {
            setSettings((SollaNorViewModel) variable);
            return true;
        }
        return false;
    }
}
