/*
 * Coroutine body that shows one-off user alerts for the upload manager fragment. Each alert
 * reaches invoke, which builds a fresh copy holding that SingleUseEvent and runs the
 * non-suspending body at once. Only AnchoredSnack messages are handled, by showing a snackbar with
 * the message's anchor text on the parent fragment. Other message kinds and a null from consume
 * are ignored.
 */
package upload.ui;

import androidx.fragment.app.Fragment;

import app.files.SingleUseEvent;
import app.files.SnackbarUtils;

import com.calrizo.filetransfer.ui.screens.UploadManager;

import kotlin.ResultKt;

import fileexplorer.BaseView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calrizo.filetransfer.ui.screens.UploadManager$observeUserAlerts$1", f = "UploadManager.kt", l = {}, m = "invokeSuspend")
public final class UserAlertsObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    public final UploadManager manager;

    public UserAlertsObserver(UploadManager uploadManager, Continuation<? super UserAlertsObserver> continuation) {
        super(2, (Continuation) continuation);
        this.manager = uploadManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UserAlertsObserver userAlertsObserver = new UserAlertsObserver(this.manager, (Continuation) continuation);
        userAlertsObserver.input = obj;
        return (Continuation<Unit>) (Continuation) userAlertsObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UserAlertsObserver userAlertsObserver = (UserAlertsObserver) (Object) create((SingleUseEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        userAlertsObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in on resume; the Unit from invoke passes through.
        ResultKt.throwOnFailure(obj);
        BaseView.UiMessage uiMessage = (BaseView.UiMessage) ((SingleUseEvent) this.input).consume();
        if (uiMessage != null) {
            Fragment fragment = this.manager;
            if (uiMessage instanceof BaseView.UiMessage.AnchoredSnack) {
                // getParentFragment is null when the manager is not nested in another fragment,
                // and then the snackbar is skipped with no fallback.
                Fragment parentFragment = fragment.getParentFragment();
                if (parentFragment != null) {
                    SnackbarUtils.showSnackbar(parentFragment, ((BaseView.UiMessage.AnchoredSnack) uiMessage).anchorMessage, 0);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
