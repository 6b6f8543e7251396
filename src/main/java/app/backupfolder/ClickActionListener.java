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
import coroutines.CoroutineJob;
import coroutines.CoroutineJobBase;
import coroutines.RuntimeChecks;
import coroutines.StandaloneJob;
import databinding.InputDialogBinding;
import devicemodels.BackupDevice;
import app.device.unlink.UnlinkDeviceCancelHandler;
import app.device.unlink.UnlinkDeviceDialog;
import app.device.unlink.UnlinkDeviceJob;
import app.dialogs.CreateCancelHandler;
import app.dialogs.CreateFolderDialog;
import app.dialogs.CreateFolderJob;
import dispatch.MainDispatcherHolder;
import app.briefcase.extensions.FileNameSanitizer;
import ktx.KtxExtensions;
import app.locale.Language;
import optoutui.OptOutConfirmDialog;
import security.KeyMaterialWarningDialog;
import app.share.ActionDialogFragment;
import tuples.ValuePair;
import utils.KeyboardUtils;

/**
 * One listener class serves many dialogs: kind selects the branch and target is cast to the
 * matching dialog type, so a kind paired with the wrong target fails with ClassCastException.
 */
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
                    // Result code 0 tells the target fragment the dialog was declined; positive
                    // uses -1 in ClickActionListener2.
                    fragment.onActivityResult(obj.getTargetRequestCode(), 0, null);
                }
                obj.dismissInternal(false, false);
                return;
            case 1:
                CreateFolderDialog obj2 = (CreateFolderDialog) this.target;
                InputDialogBinding inputBinding = obj2.binding;
                if (inputBinding != null) {
                    TextInputEditText textInputEditText = inputBinding.backupFolderInput;
                    Context requireContext = obj2.requireContext();
                    KeyboardUtils.hideKeyboard(textInputEditText, requireContext);
                    // Binding is read again after hiding the keyboard and must still be set,
                    // otherwise throwUninitialized aborts.
                    InputDialogBinding inputBinding2 = obj2.binding;
                    if (inputBinding2 == null) {
                        RuntimeChecks.throwUninitialized("binding");
                        throw null;
                    }
                    String valueOf = String.valueOf(inputBinding2.backupFolderInput.getText());
                    String folderName = FileNameSanitizer.sanitize(valueOf);
                    // Without a parent folder nothing is created and the dialog finishes with
                    // result 0.
                    if (obj2.parentFile == null) {
                        obj2.finishWithResult(0);
                    } else {
                        CoroutineJob createJob = KtxExtensions.launch(KtxExtensions.coroutineScope(MainDispatcherHolder.dispatcher), null, 0, new CreateFolderJob(obj2, folderName, null), 3);
                        // The job is stored so a cancel listener can stop it; the completion
                        // handler runs when it ends or is cancelled.
                        obj2.job = (StandaloneJob) createJob;
                        ((CoroutineJobBase) createJob).invokeOnCompletion(new CreateCancelHandler(obj2));
                    }
                    return;
                }
                RuntimeChecks.throwUninitialized("binding");
                throw null;
            case 2:
                DialogFragment warningDialog = (KeyMaterialWarningDialog) this.target;
                ValuePair[] pairs = new ValuePair[1];
                // -1 here is the positive answer; the other button sends 0 under the same request
                // key.
                pairs[0] = new ValuePair<>("key_result_code", Integer.valueOf(-1));
                KtxExtensions.setFragmentResult(warningDialog, "request_key_material_warning_dialog", KtxExtensions.bundleOf(pairs));
                warningDialog.dismissInternal(false, false);
                return;
            case 3:
                DialogFragment obj3 = (MessageBox) this.target;
                obj3.dismissInternal(false, false);
                return;
            case 4:
                ((AppLogoutDialog.LogoutFragment) this.target).getViewModel().logout();
                return;
            case 5:
                UnlinkDeviceDialog obj4 = (UnlinkDeviceDialog) this.target;
                BackupDevice device = obj4.device;
                String str = device != null ? device.deviceId : null;
                // Without a device id the click does nothing and the dialog stays open.
                if (str != null) {
                    CoroutineJob unlinkJob = KtxExtensions.launch(KtxExtensions.coroutineScope(MainDispatcherHolder.dispatcher), null, 0, new UnlinkDeviceJob(obj4, str, null), 3);
                    obj4.job = (StandaloneJob) unlinkJob;
                    ((CoroutineJobBase) unlinkJob).invokeOnCompletion(new UnlinkDeviceCancelHandler(obj4));
                }
                return;
            case 6:
                DialogFragment confirmDialog = (OptOutConfirmDialog) this.target;
                confirmDialog.dismissInternal(false, false);
                return;
            case 7:
                ChangeLanguageDialog obj5 = (ChangeLanguageDialog) this.target;
                Language language = obj5.selectedLanguage;
                if (language != null) {
                    String str2 = language.code;
                    if (str2 != null) {
                        // The dialog is dismissed whether or not a language was selected.
                        obj5.applyLanguage(str2);
                    }
                }
                obj5.dismissInternal(false, false);
                return;
            case 8:
                DeleteConfirmDialog obj6 = (DeleteConfirmDialog) this.target;
                KtxExtensions.launch(KtxExtensions.coroutineScope(MainDispatcherHolder.dispatcher), null, 0, new DeleteConfirmJob(obj6, null), 3);
                // The result is delivered straight away, without waiting for the launched job.
                obj6.deliverResult(obj6.pendingResult);
                return;
            case 9:
                ServicesSyncDialog obj7 = (ServicesSyncDialog) this.target;
                KtxExtensions.launch(KtxExtensions.coroutineScope(MainDispatcherHolder.dispatcher), null, 0, new ServicesSyncJob(obj7, null), 3);
                obj7.deliverResult(obj7.pendingResult);
                return;
            case 10:
                ((ActivateActivity.FinishDialog) this.target).this$0.finish();
                return;
            // Any kind above 10 falls here and expects an ActionDialogFragment target.
            default:
                ActionDialogFragment obj8 = (ActionDialogFragment) this.target;
                KtxExtensions.launch(KtxExtensions.coroutineScope(MainDispatcherHolder.dispatcher), null, 0, new RunActionJob(obj8, null), 3);
                return;
        }
    }

    public ClickActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
