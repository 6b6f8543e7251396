/*
 * Applies the sharing screen's list events, run as a coroutine lambda that receives each
 * SingleUseEvent. CreateAdapter builds a SharingListAdapter over the screen's data source and
 * stores it wrapped in a ScaleInAdapter. SetupList resets the RecyclerView and attaches that
 * stored adapter. ScrollTo passes a position to the layout manager, and DataLoaded submits the
 * accounts to the adapter in its own coroutine. Because SetupList and DataLoaded read what
 * CreateAdapter stored, CreateAdapter must come first.
 */
package sharing.ui;

import adapter.SharingListAdapter;
import adapter.SubmitDataContinuation;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import animation.ScaleInAdapter;
import animation.WrapperAdapter;

import app.ui.binding.SharingLayoutBinding;

import com.calrizo.authentication.domain.entity.AccountEntity;
import com.calrizo.core.ui.layoutmanager.CalrizoLinearLayoutManager;
import com.calrizo.sharing.ui.screens.SharingScreen;

import continuation.Continuation;

import core.Unit;

import data.SharingListDataSource;

import app.files.SingleUseEvent;

import app.functional.Function2;

import internal.DebugMetadata;
import internal.SuspendLambda;

import java.util.List;

import runtime.Intrinsics;

import scopes.ViewModelScopes;

import state.SharingUiState;

@DebugMetadata(c = "com.calrizo.sharing.ui.screens.SharingScreen$observeSharingListStateChange$1", f = "SharingScreen.kt", l = {}, m = "invokeSuspend")
public final class SharingListObserver extends SuspendLambda implements Function2 {

    public Object state;
    public final SharingScreen screen;

    @Override
    public final Object invokeSuspend(Object $result) {
        ViewModelScopes.throwOnFailure($result);
        SingleUseEvent singleUseEvent = (SingleUseEvent) state;
        // A null payload from consume skips every branch.
        SharingUiState.SharingListState listState = (SharingUiState.SharingListState) singleUseEvent.consume();
        if (listState != null) {
            SharingScreen sharingScreen = screen;
            // CreateAdapter and SetupList are singletons compared by equality, while ScrollTo and
            // DataLoaded carry data and are matched by type.
            if (Intrinsics.areEqual(listState, SharingUiState.SharingListState.CreateAdapter.INSTANCE)) {
                int classInit = SharingScreen.CLASS_INIT;
                SharingListDataSource sharingListAdapterDataSource = sharingScreen.getDataSource();
                SharingListAdapter newAdapter = new SharingListAdapter(sharingListAdapterDataSource);
                // Only stores the wrapper, with scale 1.0. Nothing is attached to the list until
                // SetupList runs.
                sharingScreen.listAdapter = new ScaleInAdapter(newAdapter, 1.0f);
            } else if (Intrinsics.areEqual(listState, SharingUiState.SharingListState.SetupList.INSTANCE)) {
                SharingLayoutBinding sharingLayoutBinding = sharingScreen.binding;
                if (sharingLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                sharingLayoutBinding.sharingList.getRecycledViewPool().a();
                SharingLayoutBinding sharingLayoutBinding2 = sharingScreen.binding;
                if (sharingLayoutBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Clears the layout manager and, below, hides the list (8 is View.GONE) before the
                // list is set up again.
                sharingLayoutBinding2.sharingList.setLayoutManager(null);
                SharingLayoutBinding sharingLayoutBinding3 = sharingScreen.binding;
                if (sharingLayoutBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                sharingLayoutBinding3.sharingList.setVisibility(8);
                // Loops while the list reports item decorations and exits only through the else
                // branch, once the count is zero.
                while (true) {
                    SharingLayoutBinding sharingLayoutBinding4 = sharingScreen.binding;
                    if (sharingLayoutBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (sharingLayoutBinding4.sharingList.getItemDecorationCount() > 0) {
                        SharingLayoutBinding sharingLayoutBinding5 = sharingScreen.binding;
                        if (sharingLayoutBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        sharingLayoutBinding5.sharingList.e0();
                    } else {
                        SharingLayoutBinding sharingLayoutBinding6 = sharingScreen.binding;
                        if (sharingLayoutBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView recyclerView = sharingLayoutBinding6.sharingList;
                        Context requireContext = sharingScreen.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        // Installs a new layout manager built from the screen's context, replacing
                        // the one cleared above.
                        recyclerView.setLayoutManager(new CalrizoLinearLayoutManager(requireContext, 0, false, 6, null));
                        // Posts a task for the screen to run after 400 ms. A Handler with no
                        // arguments needs a looper on the calling thread.
                        new Handler().postDelayed(new androidx.activity.e(sharingScreen, 15), 400L);
                        SharingLayoutBinding sharingLayoutBinding7 = sharingScreen.binding;
                        if (sharingLayoutBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Shows the progress bar (0 is View.VISIBLE) before the adapter is
                        // attached.
                        sharingLayoutBinding7.progressBar.setVisibility(0);
                        SharingLayoutBinding sharingLayoutBinding8 = sharingScreen.binding;
                        if (sharingLayoutBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Attaches the wrapper stored by CreateAdapter. It is null if
                        // CreateAdapter has not run.
                        sharingLayoutBinding8.sharingList.setAdapter(sharingScreen.listAdapter);
                        break;
                    }
                }
            } else if (listState instanceof SharingUiState.SharingListState.ScrollTo) {
                SharingLayoutBinding sharingLayoutBinding9 = sharingScreen.binding;
                if (sharingLayoutBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.LayoutManager layoutManager = sharingLayoutBinding9.sharingList.getLayoutManager();
                if (layoutManager != null) {
                    // A missing layout manager skips the scroll.
                    layoutManager.l0(((SharingUiState.SharingListState.ScrollTo) listState).position);
                }
            } else if (listState instanceof SharingUiState.SharingListState.DataLoaded) {
                WrapperAdapter currentAdapter = sharingScreen.listAdapter;
                // Unwraps and type-checks the stored adapter, so data is dropped when there is no
                // wrapper or the wrapped adapter is not a SharingListAdapter.
                RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = currentAdapter != null ? currentAdapter.wrappedAdapter : null;
                SharingListAdapter sharingListAdapter = (Object) adapter instanceof SharingListAdapter ? (SharingListAdapter) (Object) adapter : null;
                if (sharingListAdapter != null) {
                    List<AccountEntity> data = ((SharingUiState.SharingListState.DataLoaded) listState).accounts;
                    Intrinsics.checkNotNullParameter(data, "data");
                    // Submission runs in a coroutine launched in the adapter's own scope, so this
                    // handler returns before the data is applied.
                    ViewModelScopes.launch(sharingListAdapter.scope, null, 0, new SubmitDataContinuation(sharingListAdapter, data, null), 3);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public SharingListObserver(SharingScreen sharingScreen, Continuation<? super SharingListObserver> continuation) {
        super(2, (Continuation) continuation);
        this.screen = sharingScreen;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SharingListObserver sharingListObserver = new SharingListObserver(screen, (Continuation) completion);
        sharingListObserver.state = value;
        return (Continuation<Unit>) (Continuation) sharingListObserver;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SharingListObserver) (Object) create((SingleUseEvent) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
