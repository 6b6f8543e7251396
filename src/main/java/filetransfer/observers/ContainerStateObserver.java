/*
 * Handles one upload view action event for the external upload screen, as a coroutine suspend
 * lambda taking the event and a continuation. invoke builds a fresh copy through create, which
 * stores the event in scope, then runs invokeSuspend, which consumes the event and reacts to it. A
 * dismiss action finishes the activity, a reset action launches the login activity with an upload
 * action intent, and an add-upload action attaches a ShareFragment to the given container. A null
 * from consume, or any other action, does nothing.
 */
package filetransfer.observers;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calrizo.authentication.ui.activity.LoginAuthenticatorActivity;
import com.calrizo.filetransfer.ui.activity.ExternalUploadHandler;

import kotlin.Unit;

import app.files.SingleUseEvent;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import upload.UploadContract;

import upload.ui.ShareFragment;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.calrizo.filetransfer.ui.activity.ExternalUploadHandler$observeContainerStateChange$1", f = "ExternalUploadHandler.kt", l = {}, m = "invokeSuspend")
public final class ContainerStateObserver extends SuspendLambda implements Function2<SingleUseEvent<UploadContract.ViewAction>, Continuation<? super Unit>, Object> {
    // Holds the event passed to create; invokeSuspend casts it to SingleUseEvent, so it must be
    // set before the body runs.
    public Object scope;
    public final ExternalUploadHandler uploadHandler;

    public ContainerStateObserver(ExternalUploadHandler externalUploadHandler, Continuation<? super ContainerStateObserver> continuation) {
        // Arity 2 matches the event and continuation parameters of Function2.
        super(2, (Continuation) continuation);
        this.uploadHandler = externalUploadHandler;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each invocation gets its own instance, so two events do not overwrite each other's
        // scope.
        ContainerStateObserver containerStateObserver = new ContainerStateObserver(this.uploadHandler, (Continuation) continuation);
        containerStateObserver.scope = obj;
        return (Continuation<Unit>) (Continuation) containerStateObserver;
    }

    @Override
    public final Object invoke(SingleUseEvent<UploadContract.ViewAction> singleUseEvent, Continuation<? super Unit> continuation) {
        return ((ContainerStateObserver) (Object) create(singleUseEvent, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure, before any UI work starts.
        ResultKt.throwOnFailure(obj);
        UploadContract.ViewAction viewAction = (UploadContract.ViewAction) ((SingleUseEvent) this.scope).consume();
        if (viewAction != null) {
            ExternalUploadHandler externalUploadHandler = this.uploadHandler;
            // Dismiss and reset are matched by equality with their shared instances, while
            // add-upload is matched by type because it carries a container id.
            if (Intrinsics.areEqual(viewAction, UploadContract.ViewAction.DismissAction.instance)) {
                externalUploadHandler.finish();
            } else if (Intrinsics.areEqual(viewAction, UploadContract.ViewAction.ResetAction.instance)) {
                ActivityResultLauncher activityResultLauncher = externalUploadHandler.getActivityLauncher();
                Intent intent = new Intent(externalUploadHandler, LoginAuthenticatorActivity.class);
                intent.setAction("com.calrizo.action.UPLOAD");
                intent.addFlags(8388608);
                // The launch passes no options; the result is delivered to whatever callback the
                // handler registered with this launcher.
                activityResultLauncher.launch(intent, null);
            } else if (viewAction instanceof UploadContract.ViewAction.AddUploadAction) {
                FragmentManager supportFragmentManager = externalUploadHandler.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                // Reordering is allowed within this transaction, and the fragment is added by
                // class with null arguments, so the fragment manager creates the instance.
                fragmentTransaction.setReorderingAllowed(true);
                fragmentTransaction.add(((UploadContract.ViewAction.AddUploadAction) viewAction).containerViewId, ShareFragment.class, null);
                fragmentTransaction.commit();
            }
        }
        // Completes with Unit in every case, including a null or unrecognised action.
        return Unit.INSTANCE;
    }
}
