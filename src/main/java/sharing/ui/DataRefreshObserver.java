/*
 * Reacts to the sharing screen's data-refresh events, run as a coroutine lambda that receives each
 * SingleUseEvent. It consumes the event, and when the payload is a Completed refresh state, it
 * stops the swipe-to-refresh spinner. Any other state, or a null payload, changes nothing.
 */
package sharing.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrizo.sharing.ui.screens.SharingScreen;

import continuation.Continuation;

import core.Unit;

import app.files.SingleUseEvent;

import app.functional.Function2;

import internal.DebugMetadata;
import internal.SuspendLambda;

import scopes.ViewModelScopes;

import state.SharingUiState;

@DebugMetadata(c = "com.calrizo.sharing.ui.screens.SharingScreen$observeDataRefreshStateChange$1", f = "SharingScreen.kt", l = {}, m = "invokeSuspend")
public final class DataRefreshObserver extends SuspendLambda implements Function2 {

    public Object state;
    public final SharingScreen screen;

    @Override
    public final Object invokeSuspend(Object $result) {
        ViewModelScopes.throwOnFailure($result);
        // state holds the event that create stored on this instance.
        SingleUseEvent singleUseEvent = (SingleUseEvent) state;
        // A null result from consume skips all handling.
        SharingUiState.DataRefreshState refreshState = (SharingUiState.DataRefreshState) singleUseEvent.consume();
        if (refreshState != null) {
            SharingScreen sharingScreen = screen;
            // Only Completed is handled, so other refresh states leave the spinner as it is.
            if (refreshState instanceof SharingUiState.DataRefreshState.Completed) {
                int classInit = SharingScreen.CLASS_INIT;
                SwipeRefreshLayout swipeRefreshLayout = sharingScreen.swipeRefreshLayout;
                // A null layout is skipped instead of throwing.
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
            }
        }
        return Unit.INSTANCE;
    }

    public DataRefreshObserver(SharingScreen sharingScreen, Continuation<? super DataRefreshObserver> continuation) {
        super(2, (Continuation) continuation);
        this.screen = sharingScreen;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        DataRefreshObserver dataRefreshObserver = new DataRefreshObserver(screen, (Continuation) completion);
        // Each invocation gets its own instance holding that call's event.
        dataRefreshObserver.state = value;
        return (Continuation<Unit>) (Continuation) dataRefreshObserver;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to SingleUseEvent, so the observed flow must emit that type.
        return ((DataRefreshObserver) (Object) create((SingleUseEvent) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
