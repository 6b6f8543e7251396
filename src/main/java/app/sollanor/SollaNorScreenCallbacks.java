/*
 * Routes activity results and observed events for the screen, with the mode fixed at construction
 * choosing the branch in each callback. Depending on the mode, an activity result starts an IO
 * coroutine on API 30 and above, rechecks all-files access, or completes setup versus posting an
 * OpenBatteryEvent. Observed events either show a BackupAbortDialog with mode-specific strings and
 * request code, or look up work info by a consumed UUID.
 */
package app.sollanor;

import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.backupfolder.BackupAbortDialog;
import app.files.SingleUseEvent;
import backup.viewmodel.AllFilesAccessResultContinuation;
import backup.viewmodel.SollaNorViewModel;
import com.calrizo.backup.ui.screens.SollaNorScreen;
import com.openaccess.R;

import java.util.UUID;

import extensions.ViewModelScopes;
import permission.request.PermissionUtils;
import xi.CoroutineContexts;
import xi.Intrinsics;
import work.WorkScheduler;

public final class SollaNorScreenCallbacks implements Observer, ActivityResultCallback {
    public final int mode;
    public final SollaNorScreen screen;

    public SollaNorScreenCallbacks(SollaNorScreen sollaNorScreen, int mode) {
        this.mode = mode;
        this.screen = sollaNorScreen;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int mode = this.mode;
        SollaNorScreen sollaNorScreen = this.screen;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        switch (mode) {
            case 1: {
                int i = SollaNorScreen.NO_FLAGS;
                Intrinsics.checkNotNullParameter(sollaNorScreen, "this$0");
                // Below API 30 this result is ignored; otherwise AllFilesAccessResultContinuation
                // is launched in the view model's scope with the IO context.
                if (Build.VERSION.SDK_INT >= 30) {
                    SollaNorViewModel viewModel = sollaNorScreen.getViewModel();
                    ViewModelScopes.launch(ViewModelScopes.viewModelScope(viewModel), CoroutineContexts.IO, 0, new AllFilesAccessResultContinuation(viewModel, null), 2);
                }
                return;
            }
            case 2: {
                int i = SollaNorScreen.NO_FLAGS;
                Intrinsics.checkNotNullParameter(sollaNorScreen, "this$0");
                // This mode ignores the result itself and passes a fresh all-files access check to
                // the view model.
                sollaNorScreen.getViewModel().onPermissionsRequestStateReceived(PermissionUtils.checkAllFilesAccess(sollaNorScreen));
                return;
            }
            // Mode 0 and any mode above 2 end up here.
            default: {
                int i = SollaNorScreen.NO_FLAGS;
                Intrinsics.checkNotNullParameter(sollaNorScreen, "this$0");
                // An o of 0 completes setup; any other value posts an OpenBatteryEvent wrapped in
                // a SingleUseEvent.
                if (result.o == 0) {
                    sollaNorScreen.getViewModel().onSetupCompleted();
                } else {
                    sollaNorScreen.getViewModel().navigationEvents.l(new SingleUseEvent<>(SollaNorViewModel.NavigationEvent.OpenBatteryEvent.INSTANCE));
                }
                return;
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        SollaNorScreen sollaNorScreen = this.screen;
        SingleUseEvent singleUseEvent = (SingleUseEvent) obj;
        switch (mode) {
            case 0: {
                int i = SollaNorScreen.NO_FLAGS;
                Intrinsics.checkNotNullParameter(sollaNorScreen, "this$0");
                Boolean show = (Boolean) singleUseEvent.consume();
                // A null or false value leaves the dialog unshown, and a true value shows it only
                // if the screen still has a fragment manager.
                if (show != null && show) {
                    FragmentManager fragmentManager = sollaNorScreen.getFragmentManager();
                    if (fragmentManager != null) {
                        BackupAbortDialog dialog = BackupAbortDialog.FACTORY.create(R.string.toggle_mobile_data_message, R.string.close);
                        // Request code 146 tags this dialog for the target fragment, apart from
                        // 145 and 147 used by modes 3 and 4.
                        dialog.setTargetFragment(sollaNorScreen, 146);
                        dialog.show(fragmentManager, null);
                    }
                }
                return;
            }
            // Modes 1, 2 and every unlisted value share this branch; unlike the dialog modes it
            // checks the event for null before consuming it.
            case 1:
            case 2:
            default: {
                int i = SollaNorScreen.NO_FLAGS;
                Intrinsics.checkNotNullParameter(sollaNorScreen, "this$0");
                if (singleUseEvent != null) {
                    UUID uuid = (UUID) singleUseEvent.consume();
                    if (uuid != null) {
                        // k is called on the work info looked up by the consumed UUID, with the
                        // screen's workInfoObserver.
                        WorkScheduler.getInstance(sollaNorScreen.requireContext()).getWorkInfoById(uuid).k(sollaNorScreen.workInfoObserver);
                    }
                }
                return;
            }
            case 3: {
                int i = SollaNorScreen.NO_FLAGS;
                Intrinsics.checkNotNullParameter(sollaNorScreen, "this$0");
                Boolean show = (Boolean) singleUseEvent.consume();
                if (show != null && show) {
                    FragmentManager fragmentManager = sollaNorScreen.getFragmentManager();
                    if (fragmentManager != null) {
                        // Same flow as mode 0, with different message and button strings and
                        // request code 145.
                        BackupAbortDialog dialog = BackupAbortDialog.FACTORY.create(R.string.backup_disable_mobile, R.string.backup_disable);
                        dialog.setTargetFragment(sollaNorScreen, 145);
                        dialog.show(fragmentManager, null);
                    }
                }
                return;
            }
            case 4: {
                int i = SollaNorScreen.NO_FLAGS;
                Intrinsics.checkNotNullParameter(sollaNorScreen, "this$0");
                Boolean show = (Boolean) singleUseEvent.consume();
                if (show != null && show) {
                    FragmentManager fragmentManager = sollaNorScreen.getFragmentManager();
                    if (fragmentManager != null) {
                        BackupAbortDialog dialog = BackupAbortDialog.FACTORY.create(R.string.mobile_backup_screen_abort_dialog_message, R.string.mobile_backup_screen_abort_button_text);
                        // Request code 147 keeps this dialog's result apart from those tagged 145
                        // and 146.
                        dialog.setTargetFragment(sollaNorScreen, 147);
                        dialog.show(fragmentManager, null);
                    }
                }
                return;
            }
        }
    }
}
