/*
 * Dispatches several kinds of screen input to SollaNorScreen and its view model, choosing the role
 * in onChanged from callbackId. Id 0 toggles the network-change receiver and id 1 folds WorkInfo
 * updates into the view model's backup progress. Id 4 acts on navigation events through the top
 * banner, id 5 hands an action-result map to ActionCompleteHandler, and any other id starts
 * observing work for a received UUID with the screen's workInfoObserver. onActivityResult
 * re-checks permissions, and onFragmentResult turns a dialog result code into a yes/no for the
 * documents backup.
 */
package app.sollanor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.animation.Animation;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavBackStackEntry;
import androidx.work.Data;
import androidx.work.WorkInfo;

import app.files.SingleUseEvent;
import app.permissions.PermissionUtils;
import app.ui.animation.ExpandAnimation;
import app.ui.binding.SettingsBinding;
import app.util.ViewModelScopes;
import backup.BackupExtensionsKt;
import backup.BackupProgress;
import backup.BackupSettings;
import backup.viewmodel.ActionCompleteHandler;
import backup.viewmodel.DocumentsBackupDialogResultContinuation;
import backup.viewmodel.SollaNorViewModel;
import backup.viewmodel.WorkCancelledContinuation;
import backup.viewmodel.WorkInfoChangedContinuation;

import com.cesar.materialcomponents.Banner;
import com.calrizo.backup.ui.screens.SollaNorScreen;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import m2.c0_2;

import xi.n0_2;

/**
 * Shared adapter that routes LiveData changes, activity results and fragment results back into
 * SollaNorScreen; callbackId picks which role onChanged plays, so each registered instance
 * must be created with the id matching the data it observes.
 */
public final class SollaNorCallbacks implements Observer, ActivityResultCallback, FragmentResultListener {
    /**
     * Fixed per instance. Values 0, 1, 4 and 5 have their own cases, and every other value, such
     * as 2 or 3, takes the default UUID branch.
     */
    public final int callbackId;
    public final SollaNorScreen screen;

    @Override
    public final void onActivityResult(Object value) {
        SollaNorScreen this$0 = this.screen;
        Map it = (Map) value;
        Intrinsics.j(this$0, "this$0");
        // The permission state is recomputed from the screen with PermissionUtils.checkPermissions
        // rather than read from the result map, and that recomputed state is what the view model
        // receives.
        this$0.getViewModel().onPermissionsRequestStateReceived(PermissionUtils.checkPermissions(this$0));
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        SollaNorScreen this$0 = this.screen;
        Intrinsics.j(this$0, "this$0");
        Intrinsics.j(str, "<anonymous parameter 0>");
        // A missing key reads as 0. Only -1, Android's RESULT_OK, counts as accepted, so 0
        // (cancel) or any other code passes false to DocumentsBackupDialogResultContinuation.
        int resultCode = bundle.getInt("key_result_code", 0);
        SollaNorViewModel viewModel = this$0.getViewModel();
        ViewModelScopes.launch(ViewModelScopes.getViewModelScope(viewModel), n0_2.a, 0, new DocumentsBackupDialogResultContinuation(resultCode == -1, viewModel, null), 2);
    }

    @Override
    public final void onChanged(Object value) {
        // callbackId selects which of the screen's observers this instance acts as
        int id = this.callbackId;
        // Set to 1 only in case 1 when backup settings exist and are enabled; no other case reads
        // it.
        int backupEnabled = 0;
        switch (id) {
            case 0: {
                SollaNorScreen this$0 = this.screen;
                SingleUseEvent singleUseEvent = (SingleUseEvent) value;
                Intrinsics.j(this$0, "this$0");
                // A null wrapper or a null consumed value does nothing. True registers the
                // screen's networkChangeReceiver for the network-changed action, and false
                // unregisters it.
                if (singleUseEvent != null) {
                    Boolean bool = (Boolean) singleUseEvent.consume();
                    if (bool != null) {
                        boolean booleanValue = bool.booleanValue();
                        if (booleanValue) {
                            LocalBroadcastManager localBroadcastManager = this$0.localBroadcastManager;
                            // A null localBroadcastManager ends in throw null, so the manager must
                            // be set before this event is delivered.
                            if (localBroadcastManager != null) {
                                localBroadcastManager.registerReceiver(this$0.networkChangeReceiver, new IntentFilter("com.calrizo.net.ACTION_NETWORK_CHANGED"));
                            } else {
                                Intrinsics.K("localBroadcastManager");
                                throw null;
                            }
                        } else if (!booleanValue) {
                            LocalBroadcastManager localBroadcastManager = this$0.localBroadcastManager;
                            if (localBroadcastManager != null) {
                                localBroadcastManager.unregisterReceiver(this$0.networkChangeReceiver);
                            } else {
                                Intrinsics.K("localBroadcastManager");
                                throw null;
                            }
                        }
                    }
                    return;
                }
                return;
            }
            case 1: {
                SollaNorScreen this$0 = this.screen;
                WorkInfo workInfo = (WorkInfo) value;
                Intrinsics.j(this$0, "this$0");
                SollaNorViewModel viewModel = this$0.getViewModel();
                Objects.requireNonNull(viewModel);
                if (workInfo != null) {
                    Boolean manualBackupEnqueued;
                    // Ordinals follow androidx WorkInfo.State: 0 ENQUEUED, 1 RUNNING, 2 SUCCEEDED,
                    // 3 FAILED, 4 BLOCKED, 5 CANCELLED. BLOCKED has no branch of its own here.
                    int ordinal = workInfo.b.ordinal();
                    if (ordinal == 0) {
                        // The continuation runs only when a backup can run and the saved
                        // manual-enqueued flag is present and false. A missing flag (null) or a
                        // true flag takes the else branch, which replaces backupState with a fresh
                        // BackupProgress and reports a connection change.
                        if (viewModel.canRunBackup() && (manualBackupEnqueued = (Boolean) viewModel.savedStateHandle.a.get("key_manual_backup_enqueued")) != null && !manualBackupEnqueued.booleanValue()) {
                            ViewModelScopes.launch(ViewModelScopes.getViewModelScope(viewModel), null, 0, new WorkInfoChangedContinuation(viewModel, null), 3);
                        } else {
                            viewModel.backupState = new BackupProgress();
                            viewModel.onConnectionChanged();
                        }
                    } else if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal == 5) {
                                    Data emptyData = Data.EMPTY;
                                    // For CANCELLED, empty data starts WorkCancelledContinuation;
                                    // non-empty data is read into the progress like the other
                                    // states.
                                    if (Intrinsics.areEqual(workInfo.c, emptyData)) {
                                        ViewModelScopes.launch(ViewModelScopes.getViewModelScope(viewModel), null, 0, new WorkCancelledContinuation(viewModel, null), 3);
                                    } else {
                                        viewModel.backupState.readFromWorkData(workInfo.c);
                                    }
                                }
                            } else if (!Intrinsics.areEqual(workInfo.c, Data.EMPTY)) {
                                viewModel.backupState.readFromWorkData(workInfo.c);
                            }
                        } else {
                            BackupProgress backupProgress = viewModel.backupState;
                            // For SUCCEEDED, completionState is set to 4 first and then workInfo.c
                            // is read into the same progress object.
                            backupProgress.completionState = 4;
                            backupProgress.readFromWorkData(workInfo.c);
                        }
                    } else {
                        // RUNNING reads workInfo.e, while the other branches read workInfo.c.
                        viewModel.backupState.readFromWorkData(workInfo.e);
                    }
                    // Every state except ENQUEUED, including BLOCKED, clears the manual-enqueued
                    // flag and then refreshes the backup state, after the branch above has run.
                    if (workInfo.b != WorkInfo.State.ENQUEUED) {
                        viewModel.savedStateHandle.e("key_manual_backup_enqueued", Boolean.FALSE);
                        viewModel.updateBackupState();
                    }
                    // Only finished work (SUCCEEDED, FAILED or CANCELLED) whose d collection
                    // contains one_time_work re-reads the backup id. For example, a SUCCEEDED
                    // one-time run with backups enabled calls
                    // setActiveBackupId(backupPrefs.getBackupId()), while disabled or null
                    // settings leave it unchanged.
                    if (workInfo.d.contains("one_time_work") && workInfo.b.isFinished()) {
                        BackupSettings backupSettings = viewModel.backupSettings;
                        if (backupSettings != null && backupSettings.enabled) {
                            backupEnabled = 1;
                        }
                        if (backupEnabled != 0) {
                            viewModel.setActiveBackupId(viewModel.backupPrefs.getBackupId());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                SollaNorScreen this$0 = this.screen;
                SingleUseEvent singleUseEvent = (SingleUseEvent) value;
                Intrinsics.j(this$0, "this$0");
                // Unlike case 0 and the default case, the wrapper is not null-checked, so this
                // observer must only receive non-null events. A null consumed value does nothing.
                SollaNorViewModel.NavigationEvent navigationEvent = (SollaNorViewModel.NavigationEvent) singleUseEvent.consume();
                if (navigationEvent != null) {
                    if (navigationEvent instanceof SollaNorViewModel.NavigationEvent.OpenSettingsEvent) {
                        SettingsBinding binding = this$0.binding;
                        if (binding != null) {
                            // OpenSettingsEvent only wires the banner buttons. The left button
                            // marks setup complete, and the right one posts OpenBatteryEvent
                            // through the view model, which comes back here to the next branch.
                            binding.topBanner.setLeftButtonAction(new RetryBackupLambda(this$0));
                            SettingsBinding currentBinding = this$0.binding;
                            if (currentBinding != null) {
                                currentBinding.topBanner.setRightButtonAction(new BatteryOptimisationLambda(this$0));
                                return;
                            }
                            Intrinsics.K("binding");
                            throw null;
                        }
                        Intrinsics.K("binding");
                        throw null;
                    } else if (navigationEvent instanceof SollaNorViewModel.NavigationEvent.OpenBatteryEvent) {
                        ActivityResultLauncher<Intent> launcher = this$0.batteryOptimisationResultIntent;
                        // A null launcher ends in throw null, so it must be registered before this
                        // event arrives.
                        if (launcher != null) {
                            launcher.launch(BackupExtensionsKt.createIgnoreBatteryOptimisationIntent(), null);
                            return;
                        } else {
                            Intrinsics.K("batteryOptimisationResultIntent");
                            throw null;
                        }
                    } else if (navigationEvent instanceof SollaNorViewModel.NavigationEvent.OpenStorageEvent) {
                        SettingsBinding binding = this$0.binding;
                        if (binding != null) {
                            Banner banner = binding.topBanner;
                            // The banner is measured first so its full height is known, then
                            // collapsed to 0, made visible and grown back to that height by
                            // ExpandAnimation.
                            banner.measure(-1, -2);
                            int measuredHeight = banner.getMeasuredHeight();
                            banner.getLayoutParams().height = 0;
                            banner.setVisibility(0);
                            Animation animation = new ExpandAnimation(banner, measuredHeight);
                            Context context = banner.getContext();
                            Resources resources = context.getResources();
                            // The duration is the height in dp taken as milliseconds, one ms per
                            // dp: a 240 px banner at density 2.0 takes 120 ms.
                            animation.setDuration((int) (measuredHeight / resources.getDisplayMetrics().density));
                            banner.startAnimation(animation);
                            return;
                        } else {
                            Intrinsics.K("binding");
                            throw null;
                        }
                    } else if (navigationEvent instanceof SollaNorViewModel.NavigationEvent.OpenLicenseEvent) {
                        SettingsBinding binding = this$0.binding;
                        if (binding != null) {
                            binding.topBanner.B();
                            return;
                        } else {
                            Intrinsics.K("binding");
                            throw null;
                        }
                    } else {
                        // Any other NavigationEvent subtype is ignored.
                        return;
                    }
                }
                return;
            }
            case 5: {
                SollaNorScreen this$0 = this.screen;
                Map it = (Map) value;
                Intrinsics.j(this$0, "this$0");
                // If g() yields no entry or the entry has no handle, the saved-state step is
                // skipped, but the map is still passed on.
                NavBackStackEntry currentBackStackEntry = ViewModelScopes.findNavController(this$0).g();
                if (currentBackStackEntry != null) {
                    SavedStateHandle handle = currentBackStackEntry.getSavedStateHandle();
                    if (handle != null) {
                        handle.d("target_result_map_from_action_class");
                    }
                }
                SollaNorViewModel viewModel = this$0.getViewModel();
                // The map goes to ActionCompleteHandler as delivered; no entries are read here.
                ViewModelScopes.launch(ViewModelScopes.getViewModelScope(viewModel), null, 0, new ActionCompleteHandler(it, viewModel, null), 3);
                return;
            }
            default: {
                SollaNorScreen this$0 = this.screen;
                SingleUseEvent singleUseEvent = (SingleUseEvent) value;
                Intrinsics.j(this$0, "this$0");
                // A null wrapper or a null UUID does nothing. Otherwise the UUID goes to
                // c0_2.d(...).e, and the result is bound through f to the view lifecycle owner
                // with the screen's workInfoObserver.
                if (singleUseEvent != null) {
                    UUID uuid = (UUID) singleUseEvent.consume();
                    if (uuid != null) {
                        c0_2.d(this$0.requireContext()).e(uuid).f(this$0.getViewLifecycleOwner(), this$0.workInfoObserver);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * callbackId is not checked, so an unknown id quietly gets the default-branch behaviour.
     */
    public SollaNorCallbacks(SollaNorScreen sollaNorScreen, int callbackId) {
        this.callbackId = callbackId;
        this.screen = sollaNorScreen;
    }
}
