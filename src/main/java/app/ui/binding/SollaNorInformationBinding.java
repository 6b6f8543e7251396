/*
 * Drives the backup settings screen. It shows three LiveData Booleans from SollaNorViewModel on
 * two switches and a button, feeds switch state back into the model, and routes clicks into model
 * calls and coroutines. Changes reach executeBindings as dirty bits set by setSettings, by
 * LiveData observers through onFieldChange, or by invalidateAll, which sets only the setup bit
 * that every mask includes. executeBindings re-registers each LiveData it reads, updates the
 * widgets, then runs the included progress binding, which also receives the model, the lifecycle
 * owner and invalidations.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.cesar.materialcomponents.Banner;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.openaccess.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import backup.BackupProgress;
import backup.BackupSettings;
import app.files.SingleUseEvent;
import app.ui.listeners2.PositionClickListener;
import scopes.ViewModelScopes;
import backup.viewmodel.BackupEnabledSwitchContinuation;
import backup.viewmodel.BackupEnabledSwitchUpdateContinuation;
import backup.viewmodel.SollaNorViewModel;
import backup.viewmodel.MobileDataSwitchContinuation;
import backup.viewmodel.ViewBackupContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Binds the backup settings screen to a SollaNorViewModel held in the inherited settings
 * field. Dirty bits: 1 hasProtectedFiles, 2 progress binding, 4 isBackupActive, 8
 * showEnableBanner, 16 settings, 32 one-time listener setup.
 */
public final class SollaNorInformationBinding extends SettingsBinding implements PositionClickListener.ItemClickHandler {
    /**
     * Describes one include: the view in slot 1 holds the mobile_backup_information layout, whose
     * binding lands in slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Ids for slots 6 to 9; slots 0 to 4 are views found by their layout tags, and slot 5 comes
     * from INCLUDES.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * onItemClick branches on callback ids 1, 2 and 3, the ids these three callbacks are created
     * with below.
     */
    public final PositionClickListener clickCallbackBackup;
    public final PositionClickListener clickCallbackProgress;
    public final PositionClickListener clickCallbackToggle;
    /**
     * Inverse listener that copies autoUploadSwitch's checked state into isBackupActive when the
     * switch changes; it has no effect while no model is set.
     */
    public androidx.databinding.InverseBindingListener firstSwitchListener;
    /**
     * Does the same for wifiOnlySwitch, writing into showEnableBanner.
     */
    public androidx.databinding.InverseBindingListener secondSwitchListener;
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES = includes;
        includes.layouts[1] = new String[]{"mobile_backup_information"};
        includes.indexes[1] = new int[]{5};
        includes.layoutIds[1] = new int[]{R.layout.mobile_backup_information};
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.banner, 6);
        VIEW_IDS.put(R.id.permissionsBanner, 7);
        VIEW_IDS.put(R.id.switch_backup_documents, 8);
        VIEW_IDS.put(R.id.fragment_backup_progress, 9);
    }

    public SollaNorInformationBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, INCLUDES, VIEW_IDS));
    }

    private SollaNorInformationBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (Banner) bindings[6], (LinearLayout) bindings[1], (BackupProgressBinding) bindings[5],
                (Banner) bindings[7], (NestedScrollView) bindings[0], (MaterialSwitch) bindings[8],
                (MaterialSwitch) bindings[2], (MaterialSwitch) bindings[3], (MaterialButton) bindings[4]);
        this.firstSwitchListener = new androidx.databinding.InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                boolean isChecked = SollaNorInformationBinding.this.autoUploadSwitch.isChecked();
                SollaNorViewModel sollaNorViewModel = SollaNorInformationBinding.this.settings;
                if ((sollaNorViewModel != null) & (sollaNorViewModel != null)) {
                    androidx.lifecycle.MutableLiveData<Boolean> backupActive = sollaNorViewModel.isBackupActive;
                    if (backupActive != null) {
                        backupActive.setValue(isChecked);
                    }
                }
            }
        };
        this.secondSwitchListener = new androidx.databinding.InverseBindingListener() {
            @Override // androidx.databinding.InverseBindingListener
            public void onChange() {
                boolean isChecked = SollaNorInformationBinding.this.wifiOnlySwitch.isChecked();
                SollaNorViewModel sollaNorViewModel = SollaNorInformationBinding.this.settings;
                if ((sollaNorViewModel != null) & (sollaNorViewModel != null)) {
                    androidx.lifecycle.MutableLiveData<Boolean> enableBanner = sollaNorViewModel.showEnableBanner;
                    if (enableBanner != null) {
                        enableBanner.setValue(isChecked);
                    }
                }
            }
        };
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag(null);
        BackupProgressBinding toolbarBinding = this.toolbarBinding;
        if (toolbarBinding != null) {
            // Makes the included progress binding a child of this one; this is skipped when slot 5
            // was mapped to null.
            setContainedBinding(toolbarBinding);
        }
        this.scrollView.setTag(null);
        this.autoUploadSwitch.setTag(null);
        this.wifiOnlySwitch.setTag(null);
        this.logoutButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickCallbackBackup = new PositionClickListener(this, 2);
        this.clickCallbackProgress = new PositionClickListener(this, 3);
        this.clickCallbackToggle = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Each onChange handler reacts only to fieldId 0, the whole-object change, and sets its own
     * dirty bit; returning true lets the base class schedule a rebind.
     */
    private boolean onChangeBackupProgress(BackupProgressBinding backupProgressBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 1 falls in mask 49, which re-reads hasProtectedFiles and sets whether logoutButton is
     * enabled.
     */
    private boolean onChangeSettingsHasProtectedFiles(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 4 falls in mask 52, so the next pass re-reads isBackupActive and updates
     * autoUploadSwitch.
     */
    private boolean onChangeSettingsIsBackupActive(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 falls in mask 56, which re-reads showEnableBanner and updates wifiOnlySwitch.
     */
    private boolean onChangeSettingsShowEnableBanner(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override // app.ui.listeners2.PositionClickListener.ItemClickHandler
    public final void onItemClick(int callbackId, View view) {
        boolean enabled = false;
        // Callback 1 comes from autoUploadSwitch clicks. The new state is taken from
        // isBackupActive, which firstSwitchListener keeps equal to the switch, with null counted
        // as off.
        if (callbackId == 1) {
            SollaNorViewModel sollaNorViewModel = this.settings;
            // Without a model the click is ignored.
            if (!(sollaNorViewModel != null)) {
                return;
            }
            Boolean backupActive = sollaNorViewModel.isBackupActive.getValue();
            if (backupActive != null) {
                enabled = backupActive.booleanValue();
            }
            boolean checked = enabled;
            boolean blocked = false;
            // Turning the backup off is refused while a backup is still in progress
            if (!checked) {
                // Example: switching off while completionState is 1 posts a single-use isLoading
                // event and sets blocked to true, so the settings, backup id and state below stay
                // as they were.
                int completionState = sollaNorViewModel.backupState.completionState;
                if (1 == completionState || 2 == completionState) {
                    sollaNorViewModel.isLoading.setValue(new SingleUseEvent<>(Boolean.TRUE));
                    blocked = true;
                }
            }
            if (!blocked) {
                BackupSettings backupSettings = sollaNorViewModel.backupSettings;
                if (backupSettings != null) {
                    backupSettings.enabled = checked;
                }
                // Runs only when not blocked. Enabling gets a new random UUID and disabling clears
                // it to null, and backupState is replaced by a new BackupProgress before
                // updateBackupState runs.
                sollaNorViewModel.syncBackupSettings();
                sollaNorViewModel.setBackupUuid(!checked ? null : java.util.UUID.randomUUID());
                sollaNorViewModel.backupState = new BackupProgress();
                sollaNorViewModel.updateBackupState();
                ViewModelScopes.launch(ViewModelScopes.viewModelScope(sollaNorViewModel), null, 0, (scope, completion) -> { new BackupEnabledSwitchContinuation(sollaNorViewModel, checked).invoke(); return Unit.INSTANCE; }, 3);
            }
            // Launched for every click that has a model, blocked or not, with the same checked
            // value.
            ViewModelScopes.launch(ViewModelScopes.viewModelScope(sollaNorViewModel), null, 0, (scope, completion) -> new BackupEnabledSwitchUpdateContinuation(sollaNorViewModel, checked).invoke((Continuation) completion), 3);
        } else if (callbackId == 2) {
            // Callback 2 comes from wifiOnlySwitch clicks and reads showEnableBanner the same way,
            // with null counting as false.
            SollaNorViewModel sollaNorViewModel = this.settings;
            if (sollaNorViewModel != null) {
                Boolean enableBanner = sollaNorViewModel.showEnableBanner.getValue();
                if (enableBanner != null) {
                    enabled = enableBanner.booleanValue();
                }
                boolean checked = enabled;
                if (!checked) {
                    // Example: with checked false and completionState 2, an isPaused event is
                    // posted and onUseMobileDataChanged is not called; with checked true it is
                    // always called.
                    int completionState = sollaNorViewModel.backupState.completionState;
                    if (1 == completionState || 2 == completionState) {
                        sollaNorViewModel.isPaused.setValue(new SingleUseEvent<>(Boolean.TRUE));
                    } else {
                        sollaNorViewModel.onUseMobileDataChanged(checked);
                    }
                } else {
                    sollaNorViewModel.onUseMobileDataChanged(checked);
                }
                // MobileDataSwitchContinuation runs on every branch once a model is set.
                ViewModelScopes.launch(ViewModelScopes.viewModelScope(sollaNorViewModel), null, 0, (scope, completion) -> { new MobileDataSwitchContinuation(sollaNorViewModel, checked).invoke(); return Unit.INSTANCE; }, 3);
            }
        } else if (callbackId == 3) {
            // Callback 3 comes from logoutButton clicks and only launches ViewBackupContinuation
            // in the model's scope.
            SollaNorViewModel sollaNorViewModel = this.settings;
            if (sollaNorViewModel != null) {
                ViewModelScopes.launch(ViewModelScopes.viewModelScope(sollaNorViewModel), null, 0, (scope, completion) -> new ViewBackupContinuation(sollaNorViewModel).invoke((Continuation) completion), 3);
            }
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        boolean backupActive;
        boolean protectedFiles;
        boolean hasProtectedFiles;
        LiveData<Boolean> enableBannerData;
        LiveData<Boolean> backupActiveData;
        LiveData<Boolean> protectedFilesData;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // A null model makes every LiveData below null, which unregisters it and leaves every
        // value false.
        SollaNorViewModel sollaNorViewModel = this.settings;
        boolean enableBanner = false;
        if ((63 & dirtyFlags) != 0) {
            // Mask 49 is bits 1, 16 and 32: a hasProtectedFiles change, a new model or setup.
            // Example: a showEnableBanner change alone gives dirtyFlags 8, and 8 & 49 is 0, so
            // this read and the logoutButton update below are both skipped.
            if ((dirtyFlags & 49) != 0) {
                if (sollaNorViewModel != null) {
                    protectedFilesData = sollaNorViewModel.hasProtectedFiles;
                } else {
                    protectedFilesData = null;
                }
                // Local field id 0 matches onFieldChange's first branch; passing null drops the
                // observer left from a previous model.
                updateLiveDataRegistration(0, protectedFilesData);
                Boolean protectedFilesValue = protectedFilesData != null ? protectedFilesData.getValue() : null;
                // safeUnbox turns a null value into false.
                hasProtectedFiles = ViewDataBinding.safeUnbox(protectedFilesValue);
            } else {
                hasProtectedFiles = false;
            }
            // Mask 52 is bits 4, 16 and 32, for isBackupActive.
            if ((dirtyFlags & 52) != 0) {
                if (sollaNorViewModel != null) {
                    backupActiveData = sollaNorViewModel.isBackupActive;
                } else {
                    backupActiveData = null;
                }
                // Id 2 routes later changes to onChangeSettingsIsBackupActive.
                updateLiveDataRegistration(2, backupActiveData);
                Boolean backupActiveValue = backupActiveData != null ? backupActiveData.getValue() : null;
                backupActive = ViewDataBinding.safeUnbox(backupActiveValue);
            } else {
                backupActive = false;
            }
            // Mask 56 is bits 8, 16 and 32, for showEnableBanner.
            if ((dirtyFlags & 56) != 0) {
                if (sollaNorViewModel != null) {
                    enableBannerData = sollaNorViewModel.showEnableBanner;
                } else {
                    enableBannerData = null;
                }
                // Id 3 routes later changes to onChangeSettingsShowEnableBanner.
                updateLiveDataRegistration(3, enableBannerData);
                Boolean enableBannerValue = enableBannerData != null ? enableBannerData.getValue() : null;
                enableBanner = ViewDataBinding.safeUnbox(enableBannerValue);
                protectedFiles = hasProtectedFiles;
            } else {
                protectedFiles = hasProtectedFiles;
            }
        } else {
            backupActive = false;
            protectedFiles = false;
        }
        // Mask 48: the included binding gets the model on setup and whenever setSettings ran, even
        // when the model is null.
        if ((dirtyFlags & 48) != 0) {
            this.toolbarBinding.setSettings(sollaNorViewModel);
        }
        // Setup bit 32 attaches the click callbacks and, through CompoundButtonBindingAdapter,
        // each switch's inverse listener as its checked-change listener; only invalidateAll sets
        // this bit.
        if ((dirtyFlags & 32) != 0) {
            this.autoUploadSwitch.setOnClickListener(this.clickCallbackToggle);
            androidx.databinding.InverseBindingListener firstListener = this.firstSwitchListener;
            if (firstListener != null) {
                CompoundButtonBindingAdapter.setListeners(this.autoUploadSwitch, null, firstListener);
            } else {
                this.autoUploadSwitch.setOnCheckedChangeListener(null);
            }
            this.wifiOnlySwitch.setOnClickListener(this.clickCallbackBackup);
            androidx.databinding.InverseBindingListener secondListener = this.secondSwitchListener;
            if (secondListener != null) {
                CompoundButtonBindingAdapter.setListeners(this.wifiOnlySwitch, null, secondListener);
            } else {
                this.wifiOnlySwitch.setOnCheckedChangeListener(null);
            }
            this.logoutButton.setOnClickListener(this.clickCallbackProgress);
        }
        if ((52 & dirtyFlags) != 0) {
            MaterialSwitch materialSwitch = this.autoUploadSwitch;
            // Only differing values are pushed, so a value that reached the model from the switch
            // itself through firstSwitchListener is not set back onto the switch.
            if (materialSwitch.isChecked() != backupActive) {
                materialSwitch.setChecked(backupActive);
            }
        }
        if ((dirtyFlags & 56) != 0) {
            MaterialSwitch materialSwitch = this.wifiOnlySwitch;
            if (materialSwitch.isChecked() != enableBanner) {
                materialSwitch.setChecked(enableBanner);
            }
        }
        if ((dirtyFlags & 49) != 0) {
            // logoutButton is enabled exactly when hasProtectedFiles holds true.
            this.logoutButton.setEnabled(protectedFiles);
        }
        // Runs the included binding's pending work in the same pass, after it may have received
        // the model above.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress binding also counts, so the screen reports pending
        // until both are bound.
        return this.toolbarBinding.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any bits already pending are replaced. The setup
            // bit alone still makes the next pass read all three LiveData values, pass the model
            // down and attach the listeners.
            this.mDirtyFlags = 32L;
        }
        // The included binding is invalidated too, so its own first pass is scheduled.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match those used in updateLiveDataRegistration (0 hasProtectedFiles, 2
        // isBackupActive, 3 showEnableBanner); id 1 is handled as the included binding.
        if (localFieldId == 0) {
            return onChangeSettingsHasProtectedFiles((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeBackupProgress((BackupProgressBinding) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeSettingsIsBackupActive((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeSettingsShowEnableBanner((androidx.lifecycle.MutableLiveData) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The owner is forwarded so LiveData observed by the included binding follows the same
        // lifecycle.
        this.toolbarBinding.setLifecycleOwner(owner);
    }

    @Override // app.ui.binding.SettingsBinding
    public final void setSettings(SollaNorViewModel sollaNorViewModel) {
        this.settings = sollaNorViewModel;
        synchronized (this) {
            // Bit 16 falls in masks 49, 52, 56 and 48, so the next pass re-reads all three
            // LiveData from the new model and passes the model to the included binding, but does
            // not reattach listeners.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(9);
        requestRebind();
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
