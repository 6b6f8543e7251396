/*
 * Shows a UI message event on the external upload screen, as a coroutine suspend lambda over the
 * event and a continuation. invoke copies the lambda through create with the event stored in
 * scope, and invokeSuspend consumes the event. A toast message shows its resource id as a toast. A
 * dialog message opens a message box whose dismissal finishes the activity. A null from consume,
 * or any other message type, does nothing.
 */
package filetransfer.observers;

import androidx.fragment.app.FragmentActivity;

import com.calrizo.core.ui.custom.MessageBox;
import com.calrizo.filetransfer.ui.activity.ExternalUploadHandler;

import kotlin.Unit;

import app.files.CommonExtensionsKt;
import app.files.SingleUseEvent;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import fileexplorer.BaseView;

@DebugMetadata(c = "com.calrizo.filetransfer.ui.activity.ExternalUploadHandler$observeUserAlerts$1", f = "ExternalUploadHandler.kt", l = {}, m = "invokeSuspend")
public final class UserAlertObserver extends SuspendLambda implements Function2<SingleUseEvent<BaseView.UiMessage>, Continuation<? super Unit>, Object> {
    // Set by create to the incoming event, then read and cast in invokeSuspend.
    public Object scope;
    public final ExternalUploadHandler uploadHandler;

    public UserAlertObserver(ExternalUploadHandler externalUploadHandler, Continuation<? super UserAlertObserver> continuation) {
        super(2, (Continuation) continuation);
        this.uploadHandler = externalUploadHandler;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per event keeps each event's scope separate.
        UserAlertObserver userAlertObserver = new UserAlertObserver(this.uploadHandler, (Continuation) continuation);
        userAlertObserver.scope = obj;
        return (Continuation<Unit>) (Continuation) userAlertObserver;
    }

    @Override
    public final Object invoke(SingleUseEvent<BaseView.UiMessage> singleUseEvent, Continuation<? super Unit> continuation) {
        return ((UserAlertObserver) (Object) create(singleUseEvent, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before touching the UI.
        ResultKt.throwOnFailure(obj);
        SingleUseEvent singleUseEvent = (SingleUseEvent) this.scope;
        FragmentActivity externalUploadHandler = this.uploadHandler;
        BaseView.UiMessage uiMessage = (BaseView.UiMessage) singleUseEvent.consume();
        if (uiMessage != null) {
            if (uiMessage instanceof BaseView.UiMessage.ToastMessage) {
                CommonExtensionsKt.showToast(externalUploadHandler, ((BaseView.UiMessage.ToastMessage) uiMessage).resourceId, 0);
            } else if (uiMessage instanceof BaseView.UiMessage.DialogMessage) {
                BaseView.UiMessage.DialogMessage dialogMessage = (BaseView.UiMessage.DialogMessage) uiMessage;
                MessageBox newInstance = MessageBox.Companion.newInstance(dialogMessage.titleResId, dialogMessage.messageResId);
                // Dismissing the dialog ends the activity, so a dialog message closes this upload
                // screen once the user dismisses it.
                newInstance.setDismissListener(new MessageBox.DismissListener() {
                    @Override
                    public final void onDismiss() {
                        // The activity is taken from the message box itself rather than from the
                        // captured handler field.
                        newInstance.requireActivity().finish();
                    }
                });
                // The box is shown through the handler's support fragment manager under the tag
                // Message Box.
                newInstance.show(externalUploadHandler.getSupportFragmentManager(), "Message Box");
            }
        }
        return Unit.INSTANCE;
    }
}
