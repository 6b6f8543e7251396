/*
 * Button-click handler shared by many dialogs, where kind selects how target is cast and what the
 * click does. Several branches start a coroutine in a new main-thread scope, store the returned
 * Job on the dialog, and register a completion handler that runs however the job ends. Other
 * branches dismiss a dialog, publish a fragment result, log out, apply a locale or finish an
 * activity.
 */
package app.backupfolder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.calrizo.core.ui.custom.MessageBox;
import com.calrizo.dashboard.ui.custom.AppLogoutDialog;
import com.calrizo.language.ui.ChangeLanguageDialog;
import com.calrizo.rootapp.app.ActivateActivity;

import actionrunner.RunActionJob;
import actions.DeleteConfirmDialog;
import actions.DeleteConfirmJob;
import actions.ServicesSyncDialog;
import actions.ServicesSyncJob;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import app.ui.binding.CreateBackupFolderBinding;
import app.files.CommonExtensionsKt;
import com.calrizo.objects.File;
import app.backup.BackupSet;
import app.device.unlink.UnlinkDeviceCancelHandler;
import app.device.unlink.UnlinkDeviceDialog;
import app.device.unlink.UnlinkDeviceJob;
import app.dialogs.CreateCancelHandler;
import app.dialogs.CreateFolderDialog;
import app.dialogs.CreateFolderJob;
import app.locale.Language;
import app.dialogs2.FolderDownloadDialog;
import ui.files.FolderDownloadDialogFragment;
import app.share.ActionDialogFragment;

public final class ClickActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ConfirmationDialog obj = (ConfirmationDialog) this.target;
                Fragment fragment = obj.getTargetFragment();
                if (fragment != null) {
                    // Sends result code 0, the value of Activity.RESULT_CANCELED, to the target
                    // fragment with no data intent. With no target fragment, only the dismiss
                    // happens.
                    fragment.onActivityResult(obj.getTargetRequestCode(), 0, null);
                }
                obj.dismiss();
                return;
            case 1:
                CreateFolderDialog obj2 = (CreateFolderDialog) this.target;
                CreateBackupFolderBinding inputBinding = obj2.binding;
                // binding is read twice and both reads must be non-null; otherwise the branch
                // throws an uninitialized-property exception naming binding.
                if (inputBinding != null) {
                    TextInputEditText textInputEditText = inputBinding.inputEditText;
                    Context requireContext = obj2.requireContext();
                    // The keyboard is hidden before anything else, so it closes whether a folder
                    // is created or the dialog just finishes.
                    CommonExtensionsKt.hideKeyboard(textInputEditText, requireContext);
                    CreateBackupFolderBinding inputBinding2 = obj2.binding;
                    if (inputBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String valueOf = String.valueOf(inputBinding2.inputEditText.getText());
                    // The typed text goes through File.sanitizedName before use. String.valueOf
                    // turns a null Editable into the four-character text "null" rather than
                    // failing.
                    String folderName = File.sanitizedName(valueOf);
                    // With no parent folder, nothing is created and the dialog finishes with
                    // result code 0.
                    if (obj2.getParentFile() == null) {
                        obj2.finishWithResult(0);
                    } else {
                        // Runs CreateFolderJob on the main dispatcher in a fresh scope that is
                        // tied to no lifecycle. The Job is kept on the dialog, and
                        // CreateCancelHandler runs when it completes, whether normally, by failure
                        // or by cancellation.
                        Job createJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CreateFolderJob(obj2, folderName).invoke(continuation));
                        obj2.setJob(createJob);
                        createJob.invokeOnCompletion(new CreateCancelHandler(obj2));
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                DialogFragment warningDialog = (FolderDownloadDialogFragment) this.target;
                Pair[] pairs = new Pair[1];
                // Result code -1, the value of Activity.RESULT_OK, is published under
                // key_result_code for request_key_material_warning_dialog. The kind 6 branch of
                // ClickActionListener2 sends 0 under the same keys, so the receiver can tell which
                // button was pressed.
                pairs[0] = new Pair<>("key_result_code", Integer.valueOf(-1));
                FragmentKt.setFragmentResult(warningDialog, "request_key_material_warning_dialog", BundleKt.bundleOf(pairs));
                warningDialog.dismiss();
                return;
            case 3:
                DialogFragment obj3 = (MessageBox) this.target;
                obj3.dismiss();
                return;
            // Logout is handed to the fragment's view model, and this branch makes no dismiss
            // call.
            case 4:
                ((AppLogoutDialog.LogoutFragment) this.target).getViewModel().logout();
                return;
            case 5:
                UnlinkDeviceDialog obj4 = (UnlinkDeviceDialog) this.target;
                BackupSet device = obj4.getDevice();
                // If there is no device, or its clientUniqueId is null, no unlink job starts and
                // the branch just returns.
                String str = device != null ? device.clientUniqueId : null;
                if (str != null) {
                    Job unlinkJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UnlinkDeviceJob(obj4, str).run(continuation));
                    obj4.setJob(unlinkJob);
                    unlinkJob.invokeOnCompletion(new UnlinkDeviceCancelHandler(obj4));
                }
                return;
            case 6:
                DialogFragment confirmDialog = (FolderDownloadDialog) this.target;
                confirmDialog.dismiss();
                return;
            case 7:
                ChangeLanguageDialog obj5 = (ChangeLanguageDialog) this.target;
                Language language = obj5.getLanguages();
                // The locale is applied only when getLanguages returns a language with a non-null
                // code; the dialog is dismissed in every case.
                if (language != null) {
                    String str2 = language.code;
                    if (str2 != null) {
                        obj5.applyAppLocale(str2);
                    }
                }
                obj5.dismiss();
                return;
            case 8:
                DeleteConfirmDialog obj6 = (DeleteConfirmDialog) this.target;
                // The delete job's Job is not kept, so nothing here can cancel it. deliverResult
                // runs before the job body, because Dispatchers.Main posts the launched work
                // instead of running it in place.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteConfirmJob(obj6).invoke(continuation));
                obj6.deliverResult(obj6.pendingResult);
                return;
            case 9:
                ServicesSyncDialog obj7 = (ServicesSyncDialog) this.target;
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ServicesSyncJob(obj7).invoke(continuation));
                // Same order as kind 8: the sync job is launched without keeping its Job, and the
                // pending result is delivered before the job body runs.
                obj7.deliverResult(obj7.pendingResult);
                return;
            // Kind 10 closes the activity that owns the finish dialog.
            case 10:
                ((ActivateActivity.FinishDialog) this.target).this$0.finish();
                return;
            default:
                // Any kind above 10 treats target as an ActionDialogFragment and runs RunActionJob
                // without keeping its Job.
                ActionDialogFragment obj8 = (ActionDialogFragment) this.target;
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RunActionJob(obj8).invoke(continuation));
                return;
        }
    }

    public ClickActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
