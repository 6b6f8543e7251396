/*
 * Button-click handler shared by many dialogs, where kind selects the cast of target and the
 * action taken. Branches that start work launch a coroutine in a new main-thread scope, keep the
 * Job on the dialog and attach a completion handler. Those branches return quietly, with nothing
 * launched, when a required input is null, such as a file, version, account or device id. Other
 * branches report a confirm result, navigate up, open a link, publish a fragment result, reset the
 * locale, finish an activity or log out.
 */
package app.backupfolder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.calrizo.authentication.domain.entity.AccountEntity;
import com.calrizo.backup.ui.custom.ViewBackupFolderAction;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.domain.entity.FileVersionEntity;
import com.calrizo.core.ui.custom.AdvancedMessageBox;
import com.calrizo.core.ui.custom.MessageBox;
import com.calrizo.language.ui.ChangeLanguageDialog;
import com.calrizo.rootapp.app.ActivateActivity;
import com.calrizo.rootapp.app.MainActivity;
import com.openaccess.R;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.lifecycle.ViewModelKt;
import app.dialogs.StartDeleteContinuationKt;
import com.calrizo.objects.File;
import app.backup.BackupSet;
import app.ui.binding.CreateBackupFolderBinding;
import app.device.unlink.DeleteBackupDialog;
import app.device.unlink.DeleteCancelledHandler;
import app.dialogs.DeleteCancelHandler;
import app.dialogs.DeleteFilesDialog;
import app.dialogs.FileVersionRevertDialog;
import app.dialogs.RenameCancelHandler;
import app.dialogs.RenameFileDialogFragment;
import app.dialogs.RenameFileContinuationKt;
import app.dialogs.RevertCancelHandler;
import app.dialogs.RevertStartJob;
import app.filetransfer.viewmodel.DownloadConfirmedJob;
import app.filetransfer.viewmodel.FolderDownloadViewModel;
import app.dialogs2.FolderDownloadDialog;
import app.result.Result;
import ui.files.FolderDownloadDialogFragment;

public final class ClickActionListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                Fragment obj2 = (ConfirmationDialog) this.target;
                Fragment fragment = obj2.getTargetFragment();
                if (fragment != null) {
                    // Sends -1, the value of Activity.RESULT_OK, to the target fragment. Unlike
                    // the kind 0 branch of ClickActionListener, this branch does not call dismiss
                    // itself.
                    fragment.onActivityResult(obj2.getTargetRequestCode(), -1, null);
                }
                return;
            case 1:
                ViewBackupFolderAction obj3 = (ViewBackupFolderAction) this.target;
                // The dialog is cancelled first, which fires any cancel listener set on it, and
                // only then does the action's navigation controller navigate up.
                dialogInterface.cancel();
                androidx.navigation.fragment.FragmentKt.findNavController(obj3).navigateUp();
                return;
            case 2:
                DeleteFilesDialog obj4 = (DeleteFilesDialog) this.target;
                // The Loading state is held in a Ref, so the coroutine lambda reads the element
                // when it runs. The stored Job is the one CancelActionListener2 kind 1 gets
                // through getJob and cancels.
                Ref.ObjectRef<Result> state = new Ref.ObjectRef<>();
                state.element = new Result.Loading();
                Job j0 = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StartDeleteContinuationKt.startDelete(obj4, state.element, continuation));
                obj4.setJob(j0);
                j0.invokeOnCompletion(new DeleteCancelHandler(obj4));
                return;
            case 3:
                RenameFileDialogFragment obj5 = (RenameFileDialogFragment) this.target;
                FileEntity fileEntity = obj5.getTargetFile();
                // A null target file ends the branch at once, without reading the input or
                // starting a rename.
                if (fileEntity != null) {
                    CreateBackupFolderBinding inputBinding = obj5.binding;
                    if (inputBinding != null) {
                        String valueOf = String.valueOf(inputBinding.inputEditText.getText());
                        // A file with a non-empty extension gets that extension appended back to
                        // the typed base name. For example, input report with extension pdf
                        // becomes report.pdf before sanitizing. Folders and files with no
                        // extension keep the typed text as it is.
                        if (fileEntity.isFile() && fileEntity.getFileExtension().length() > 0) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(valueOf);
                            sb.append('.');
                            sb.append(fileEntity.getFileExtension());
                            valueOf = sb.toString();
                        }
                        String newName = File.sanitizedName(valueOf);
                        // getTargetFile is read a second time for the job; if it is null by now,
                        // no rename starts.
                        FileEntity fileEntity2 = obj5.getTargetFile();
                        if (fileEntity2 != null) {
                            Job renameJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RenameFileContinuationKt.performRename(obj5, fileEntity2, newName, continuation));
                            // job is the field that CancelActionListener2 kind 2 cancels when this
                            // dialog is cancelled. RenameCancelHandler runs once the rename
                            // finishes in any way.
                            obj5.job = renameJob;
                            renameJob.invokeOnCompletion(new RenameCancelHandler(obj5));
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 4:
                FileVersionRevertDialog obj6 = (FileVersionRevertDialog) this.target;
                FileEntity fileEntity3 = obj6.getFile();
                // The file, the version and the session provider's account must all be non-null.
                // Any null returns without starting the revert, and the Job is stored through
                // setRevertJob only when it launches.
                if (fileEntity3 != null) {
                    FileVersionEntity fileVersionEntity = obj6.getVersion();
                    if (fileVersionEntity != null) {
                        AccountEntity accountEntity = obj6.getSessionProvider().getAccount();
                        if (accountEntity != null) {
                            Job revertJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RevertStartJob(obj6, accountEntity, fileEntity3, fileVersionEntity).invoke(continuation));
                            obj6.setRevertJob(revertJob);
                            revertJob.invokeOnCompletion(new RevertCancelHandler(obj6));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                AdvancedMessageBox obj7 = (AdvancedMessageBox) this.target;
                String url = null;
                // The link comes from the webBtnUrl argument. With no arguments or no URL, the
                // button only dismisses. Otherwise it opens the URL with an ACTION_VIEW intent and
                // does not call dismiss. If no app handles the URI, startActivity throws
                // ActivityNotFoundException.
                BaseBundle arguments = obj7.getArguments();
                if (arguments != null) {
                    url = arguments.getString("webBtnUrl");
                }
                if (url == null) {
                    obj7.dismiss();
                    return;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                obj7.startActivity(intent);
                return;
            case 6:
                DialogFragment warningDialog = (FolderDownloadDialogFragment) this.target;
                Pair[] pairs = new Pair[1];
                // Result code 0 goes under the same result key and request key that
                // ClickActionListener kind 2 sets to -1, which marks this as the other button.
                pairs[0] = new Pair<>("key_result_code", Integer.valueOf(0));
                FragmentKt.setFragmentResult(warningDialog, "request_key_material_warning_dialog", BundleKt.bundleOf(pairs));
                warningDialog.dismiss();
                return;
            case 7:
                MessageBox obj8 = (MessageBox) this.target;
                // The custom dismiss listener runs before dismiss. onDismiss is then also called
                // directly, but only when the click supplied a dialog interface.
                MessageBox.DismissListener dismissListener = obj8.getDismissListener();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                obj8.dismiss();
                if (dialogInterface != null) {
                    obj8.onDismiss(dialogInterface);
                }
                return;
            case 8:
                DeleteBackupDialog obj9 = (DeleteBackupDialog) this.target;
                BackupSet device = obj9.getDevice();
                // If there is no device, or its clientUniqueId is null, no delete starts and the
                // branch returns.
                String str = device != null ? device.clientUniqueId : null;
                if (str != null) {
                    // The deletion is the dialog's own suspend onDelete, called with the device
                    // id; the Job is kept and DeleteCancelledHandler runs on completion.
                    Job deleteJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> obj9.onDelete(str, continuation));
                    obj9.setJob(deleteJob);
                    deleteJob.invokeOnCompletion(new DeleteCancelledHandler(obj9));
                    return;
                }
                return;
            case 9:
                FolderDownloadDialog obj10 = (FolderDownloadDialog) this.target;
                Dialog dialog = obj10.getDialog();
                // checked stays null when the dialog or the opt-out checkbox is missing, so the
                // job receives null rather than false.
                Boolean checked = null;
                if (dialog != null) {
                    CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.confirm_opt_out_check_box);
                    if (checkBox != null) {
                        checked = Boolean.valueOf(checkBox.isChecked());
                    }
                }
                FolderDownloadViewModel viewModel = obj10.getViewModel();
                Boolean confirmed = checked;
                // Unlike the other launches, this one uses the view model's scope, so the job is
                // cancelled when that view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DownloadConfirmedJob(viewModel, confirmed).run(continuation));
                return;
            case 10:
                ChangeLanguageDialog obj11 = (ChangeLanguageDialog) this.target;
                // An empty code is passed to applyAppLocale for this button.
                obj11.applyAppLocale("");
                obj11.dismiss();
                return;
            // Kind 11 closes the activity that owns the finish dialog.
            case 11:
                ((ActivateActivity.FinishDialog) this.target).this$0.finish();
                return;
            default:
                Fragment obj12 = (MainActivity.LogoutDialogFragment) this.target;
                // getActivity is cast straight to MainActivity. While the fragment is detached,
                // getActivity returns null and the logout call throws NullPointerException.
                MainActivity activity = (MainActivity) obj12.getActivity();
                activity.logout();
                return;
        }
    }

    public ClickActionListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
