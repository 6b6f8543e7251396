/*
 * Fills in the sharing screen's empty-list view when a load event arrives, run as a coroutine
 * lambda that receives each SingleUseEvent. After consuming the event, a Load state supplies an
 * icon resource and its size, a title and a message. These go into the view inside the binding's
 * empty state, the title gets the brand accent color, and the empty state is attached to the list
 * as its empty view. Other load states and a null payload do nothing.
 */
package sharing.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.SharingLayoutBinding;

import app.branding.BrandThemer;

import com.calrizo.sharing.ui.screens.SharingScreen;
import com.openaccess.R;

import continuation.Continuation;

import core.Unit;

import fileexplorer.Loadable;

import app.files.SingleUseEvent;

import app.functional.Function2;

import internal.DebugMetadata;
import internal.SuspendLambda;

import runtime.Intrinsics;

import scopes.ViewModelScopes;

@DebugMetadata(c = "com.calrizo.sharing.ui.screens.SharingScreen$observeEmptyListStateChange$1", f = "SharingScreen.kt", l = {}, m = "invokeSuspend")
public final class EmptyListObserver extends SuspendLambda implements Function2 {

    public Object state;
    public final SharingScreen screen;

    @Override
    public final Object invokeSuspend(Object $result) {
        ViewModelScopes.throwOnFailure($result);
        SingleUseEvent singleUseEvent = (SingleUseEvent) state;
        // A null payload from consume skips all handling.
        Loadable.LoadState loadState = (Loadable.LoadState) singleUseEvent.consume();
        if (loadState != null) {
            SharingScreen sharingScreen = screen;
            if (loadState instanceof Loadable.LoadState.Load) {
                SharingLayoutBinding sharingLayoutBinding = sharingScreen.binding;
                // binding is a late-initialized property, and reading it before it is set throws
                // UninitializedPropertyAccessException.
                if (sharingLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View emptyState = sharingLayoutBinding.emptyState;
                View emptyViewRoot = emptyState.findViewById(R.id.empty_view_root);
                ImageView iconView = emptyViewRoot.findViewById(R.id.icon);
                // Width and height are written into the existing layout params, which only take
                // effect after the requestLayout call below.
                iconView.getLayoutParams().width = ((Loadable.LoadState.Load) loadState).emptyIconWidth;
                iconView.getLayoutParams().height = ((Loadable.LoadState.Load) loadState).emptyIconHeight;
                iconView.requestLayout();
                iconView.setImageResource(((Loadable.LoadState.Load) loadState).emptyIcon);
                ((TextView) emptyViewRoot.findViewById(R.id.message)).setText(((Loadable.LoadState.Load) loadState).secondaryText);
                TextView textView = (TextView) emptyViewRoot.findViewById(R.id.title);
                textView.setText(((Loadable.LoadState.Load) loadState).primaryText);
                // Only the title is tinted, after its text is set.
                BrandThemer.applyAccentTextColor(sharingScreen.getBrandManager(), textView);
                SharingLayoutBinding sharingLayoutBinding2 = sharingScreen.binding;
                if (sharingLayoutBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Passes the outer emptyState view to the list as its empty view, not the inner
                // root that was edited.
                sharingLayoutBinding2.sharingList.setEmptyView(emptyState);
            }
        }
        return Unit.INSTANCE;
    }

    public EmptyListObserver(SharingScreen sharingScreen, Continuation<? super EmptyListObserver> continuation) {
        super(2, (Continuation) continuation);
        this.screen = sharingScreen;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each invocation gets its own instance holding that call's event.
        EmptyListObserver emptyListObserver = new EmptyListObserver(screen, (Continuation) completion);
        emptyListObserver.state = value;
        return (Continuation<Unit>) (Continuation) emptyListObserver;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((EmptyListObserver) (Object) create((SingleUseEvent) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
