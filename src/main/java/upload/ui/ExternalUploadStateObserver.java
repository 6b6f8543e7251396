/*
 * Coroutine body that reacts to one-off upload view events for a share fragment. Each value is
 * handed to invoke, which builds a fresh copy holding that SingleUseEvent and runs its body
 * straight through, since the body never suspends. The body consumes the event and maps it to one
 * action: showing the briefcase upload dialog, popping the child back stack, launching login for
 * upload, or starting the upload and clearing the fragment's selection.
 */
package upload.ui;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.dialogs2.UploadBriefcaseDialog;
import app.files.FileUploadLauncher;
import app.files.SingleUseEvent;

import com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import upload.UploadContract;

@DebugMetadata(c = "com.calrizo.filetransfer.ui.screens.ExternalUploadAction$observeUploadStateChange$1", f = "ExternalUploadAction.kt", l = {}, m = "invokeSuspend")
public final class ExternalUploadStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    // The SingleUseEvent for this run. create sets it on the copy it builds, and the constructor
    // leaves it null.
    public Object input;
    public final ShareFragment fragment;

    public ExternalUploadStateObserver(ShareFragment externalUploadFragment, Continuation<? super ExternalUploadStateObserver> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = externalUploadFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ExternalUploadStateObserver externalUploadStateObserver = new ExternalUploadStateObserver(this.fragment, (Continuation) continuation);
        externalUploadStateObserver.input = obj;
        return (Continuation<Unit>) (Continuation) externalUploadStateObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously and returns Unit whatever the body does, so the caller never
        // sees a suspension.
        ExternalUploadStateObserver externalUploadStateObserver = (ExternalUploadStateObserver) (Object) create((SingleUseEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        externalUploadStateObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with one. invoke always passes Unit,
        // which goes through.
        ResultKt.throwOnFailure(obj);
        UploadContract.ViewEvent viewEvent = (UploadContract.ViewEvent) ((SingleUseEvent) this.input).consume();
        // A null from consume leaves nothing to handle, and event kinds not matched below are
        // ignored as well.
        if (viewEvent != null) {
            ShareFragment externalUploadFragment = this.fragment;
            if (Intrinsics.areEqual(viewEvent, UploadContract.ViewEvent.OpenFilePicker.instance)) {
                // The dialog is shown in the child fragment manager, so it belongs to this
                // fragment rather than to the activity.
                new UploadBriefcaseDialog().show(externalUploadFragment.getChildFragmentManager(), "noBriefcaseDialog");
            } else if (Intrinsics.areEqual(viewEvent, UploadContract.ViewEvent.OpenCamera.instance)) {
                FragmentManager childFragmentManager = externalUploadFragment.getChildFragmentManager();
                childFragmentManager.popBackStack();
            } else if (viewEvent instanceof UploadContract.ViewEvent.LoginBeforeUpload) {
                ActivityResultLauncher<Intent> launcher = externalUploadFragment.getResultLauncher();
                FragmentActivity requireActivity = externalUploadFragment.requireActivity();
                // The login screen is started through the fragment's result launcher, so its
                // outcome is delivered to that launcher's callback rather than returned here.
                Intent intent = new Intent(requireActivity, LoginAuthenticatorActivity.class);
                intent.setAction("com.calrizo.action.UPLOAD");
                intent.addFlags(8388608);
                launcher.launch(intent, null);
            } else if (viewEvent instanceof UploadContract.ViewEvent.BeginUpload) {
                FileUploadLauncher fileUploadLauncher = FileUploadLauncher.INSTANCE;
                Context requireContext = externalUploadFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                UploadContract.ViewEvent.BeginUpload beginUpload = (UploadContract.ViewEvent.BeginUpload) viewEvent;
                fileUploadLauncher.startUpload(requireContext, beginUpload.uploadData, beginUpload.targetFolder);
                int requestCode = ShareFragment.NO_RESULT;
                // The selection is cleared only after startUpload has been handed the event's data
                // and target folder.
                externalUploadFragment.getViewModel().clearSelection();
            }
        }
        return Unit.INSTANCE;
    }
}
