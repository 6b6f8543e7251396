/*
 * Shows one-shot user alerts from BaseView on the home dashboard. invoke makes a fresh copy
 * through create holding the event in source, then runs invokeSuspend at once. That method
 * consumes the message and, only for a ResourceMessage, shows a MessageBox built from its title
 * and message resource ids. Other message types, and events that consume to null, are dropped
 * without any UI.
 */
package app.dashboard.observers;

import com.calrizo.core.ui.custom.MessageBox;
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;

import kotlin.ResultKt;
import fileexplorer.BaseView;
import app.files.SingleUseEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calrizo.dashboard.ui.activity.HomeDashboardActivity$observeUserAlerts$1", f = "HomeDashboardActivity.kt", l = {}, m = "invokeSuspend")
public final class UserAlertsObserver extends SuspendLambda implements Function2<SingleUseEvent<BaseView.UiMessage>, Continuation<? super Unit>, Object> {

    public UserAlertsObserver(HomeDashboardActivity activity, Continuation<? super UserAlertsObserver> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        UserAlertsObserver userAlertsObserver = new UserAlertsObserver(this.activity, (Continuation) continuation);
        userAlertsObserver.source = value;
        return (Continuation<Unit>) (Continuation) userAlertsObserver;
    }

    @Override
    public final Object invoke(SingleUseEvent<BaseView.UiMessage> singleUseEvent, Continuation<? super Unit> continuation) {
        return ((UserAlertsObserver) (Object) create(singleUseEvent, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BaseView.UiMessage uiMessage = (BaseView.UiMessage) ((SingleUseEvent) this.source).consume();
        if (uiMessage != null) {
            HomeDashboardActivity activity = this.activity;
            // Only ResourceMessage has a branch, so a new UiMessage subtype needs a matching case
            // here or this observer will never display it.
            if (uiMessage instanceof BaseView.UiMessage.ResourceMessage) {
                MessageBox.Companion companion = MessageBox.Companion;
                BaseView.UiMessage.ResourceMessage resourceMessage = (BaseView.UiMessage.ResourceMessage) uiMessage;
                // The dialog is attached through the activity's support FragmentManager under the
                // tag "Message Box".
                companion.newInstance(resourceMessage.titleRes, resourceMessage.messageRes).show(activity.getSupportFragmentManager(), "Message Box");
            }
        }
        return Unit.INSTANCE;
    }

    public final HomeDashboardActivity activity;
    public Object source;
}
