/*
 * Coroutine body that turns one-off picker events into actions on the upload manager fragment.
 * Each event reaches invoke, which builds a fresh copy holding that SingleUseEvent and runs the
 * non-suspending body at once. Depending on the event kind, it requests the notification
 * permission, starts an upload and resets the shared screen state, enables a tab on the shared
 * navigator, shows a message box and hides loading, or opens the system document picker. A null
 * from consume and other kinds are ignored.
 */
package upload.ui;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.files.FileUploadLauncher;
import app.files.SingleUseEvent;
import app.ui.mainscreen.MainScreenNavigator;

import com.calrizo.core.ui.custom.MessageBox;
import com.calrizo.filetransfer.ui.screens.UploadManager;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import permissions.Permission;
import permissions.PermissionRequester;

import upload.PickerContract;

@DebugMetadata(c = "com.calrizo.filetransfer.ui.screens.UploadManager$observeUploadStateChange$1", f = "UploadManager.kt", l = {}, m = "invokeSuspend")
public final class UploadStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    // The SingleUseEvent for this run, set by create on the copy it builds.
    public Object input;
    public final UploadManager manager;

    public UploadStateObserver(UploadManager uploadManager, Continuation<? super UploadStateObserver> continuation) {
        super(2, (Continuation) continuation);
        this.manager = uploadManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UploadStateObserver uploadStateObserver = new UploadStateObserver(this.manager, (Continuation) continuation);
        uploadStateObserver.input = obj;
        return (Continuation<Unit>) (Continuation) uploadStateObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UploadStateObserver uploadStateObserver = (UploadStateObserver) (Object) create((SingleUseEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        uploadStateObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PickerContract.PickerEvent pickerEvent = (PickerContract.PickerEvent) ((SingleUseEvent) this.input).consume();
        if (pickerEvent != null) {
            UploadManager uploadManager = this.manager;
            if (pickerEvent instanceof PickerContract.PickerEvent.BeginUploadPicker) {
                // Asks for the POST_NOTIFICATIONS permission and passes the event's own request
                // code along to request on the fragment.
                PermissionRequester.Builder.create(PermissionRequester.REQUEST_CODE, Permission.POST_NOTIFICATIONS.value).request(uploadManager, ((PickerContract.PickerEvent.BeginUploadPicker) pickerEvent).requestCode.code);
            } else if (pickerEvent instanceof PickerContract.PickerEvent.StartUpload) {
                FileUploadLauncher fileUploadLauncher = FileUploadLauncher.INSTANCE;
                Context requireContext = uploadManager.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // The shared MainScreenNavigator state is reset only after startUpload has been
                // given the clip data and root file. The tab switch below likewise goes through
                // that shared view model, enabling the event's tab.
                PickerContract.PickerEvent.StartUpload startUpload = (PickerContract.PickerEvent.StartUpload) pickerEvent;
                fileUploadLauncher.startUpload(requireContext, startUpload.uploadClipData, startUpload.rootFile);
                ((MainScreenNavigator) uploadManager.sharedViewModel.getValue()).resetState();
            } else if (pickerEvent instanceof PickerContract.PickerEvent.SwitchToBriefcaseTab) {
                ((MainScreenNavigator) uploadManager.sharedViewModel.getValue()).setTabEnabled(((PickerContract.PickerEvent.SwitchToBriefcaseTab) pickerEvent).tabId, true);
            } else if (pickerEvent instanceof PickerContract.PickerEvent.SingleFileUploadSizeNotMetAlert) {
                // The message box goes to the activity's support fragment manager rather than the
                // fragment's own, and loading is hidden once it is shown.
                MessageBox.Companion companion = MessageBox.Companion;
                PickerContract.PickerEvent.SingleFileUploadSizeNotMetAlert singleFileUploadSizeNotMetAlert = (PickerContract.PickerEvent.SingleFileUploadSizeNotMetAlert) pickerEvent;
                companion.newInstance(singleFileUploadSizeNotMetAlert.titleId, singleFileUploadSizeNotMetAlert.messageId).show(uploadManager.requireActivity().getSupportFragmentManager(), "Message Box");
                ((MainScreenNavigator) uploadManager.sharedViewModel.getValue()).hideLoading();
            } else if (Intrinsics.areEqual(pickerEvent, PickerContract.PickerEvent.DismissPicker.instance)) {
                ActivityResultLauncher<Intent> resultLauncher = uploadManager.uploadResultIntent;
                // Reading uploadResultIntent before it is assigned throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (resultLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uploadResultIntent");
                    throw null;
                }
                // Opens the system document picker for any MIME type and allows several openable
                // documents to be picked at once. The choice is delivered to uploadResultIntent's
                // callback.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                intent.addCategory("android.intent.category.OPENABLE");
                intent.addFlags(1);
                resultLauncher.launch(intent, null);
            }
        }
        return Unit.INSTANCE;
    }
}
