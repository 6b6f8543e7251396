/*
 * Coroutine body that reacts to a single-use ResultsState event for the search explorer screen.
 * create builds a fresh copy bound to the screen and stores the event in scope, and invoke runs
 * that copy at once. invokeSuspend then consumes the event and either shows the empty-results
 * layout with its message or shows a snackbar for loading more files.
 */
package search.explorer.ui;

import android.view.View;
import android.widget.TextView;

import com.calrizo.core.ui.custom.EmptyViewSupportRecyclerView;
import com.calrizo.search.ui.screen.SearchExplorerScreen;

import com.openaccess.R;

import app.files.SingleUseEvent;
import app.files.SnackbarUtils;

import kotlin.coroutines.Continuation;

import app.functional.Function2;

import kotlin.jvm.internal.Intrinsics;

import scopes.ViewModelScopes;

import app.ui.state2.ResultsState;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

@DebugMetadata(c = "com.calrizo.search.ui.screen.SearchExplorerScreen$observeBriefcaseListStateChange$1", f = "SearchExplorerScreen.kt", l = {}, m = "invokeSuspend")
public final class BriefcaseStateObserver extends SuspendLambda implements Function2<SingleUseEvent<? extends ResultsState>, Continuation<? super Unit>, Object> {

    // Holds the event passed to create; invokeSuspend casts it to SingleUseEvent, so the body only
    // works on an instance made through create or invoke.
    public Object scope;
    public final SearchExplorerScreen screen;

    public BriefcaseStateObserver(final SearchExplorerScreen searchExplorerScreen, Continuation<? super BriefcaseStateObserver> continuation) {
        super(2, (Continuation) continuation);
        this.screen = searchExplorerScreen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call gets its own instance, so events handled one after another never share the
        // scope field.
        BriefcaseStateObserver observer = new BriefcaseStateObserver(this.screen, (Continuation<? super BriefcaseStateObserver>) continuation);
        observer.scope = obj;
        return (Continuation<Unit>) (Continuation) observer;
    }

    @Override
    public final Object invoke(SingleUseEvent<? extends ResultsState> singleUseEvent, Continuation<? super Unit> continuation) {
        BriefcaseStateObserver observer = (BriefcaseStateObserver) (Object) create(singleUseEvent, continuation);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is ignored and Unit is returned directly.
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewModelScopes.throwOnFailure(obj);
        ResultsState state = (ResultsState) ((SingleUseEvent<?>) this.scope).consume();
        // A null result from consume() skips all handling; only EmptyResultsView and
        // LoadingMoreFiles are acted on, and any other state is consumed with no visible effect.
        if (state != null) {
            SearchExplorerScreen searchExplorerScreen = this.screen;
            if (state instanceof ResultsState.EmptyResultsView) {
                TextView textView = searchExplorerScreen.binding().emptySearchLayout.findViewById(R.id.empty_search_message);
                textView.setText(((ResultsState.EmptyResultsView) state).topText);
                EmptyViewSupportRecyclerView emptyViewSupportRecyclerView = searchExplorerScreen.binding().resultsList;
                View view = searchExplorerScreen.binding().emptySearchLayout;
                Intrinsics.checkNotNullExpressionValue(view, "binding.emptySearchLayout");
                // Registers the layout, now carrying the state's topText, as the list's empty
                // view.
                emptyViewSupportRecyclerView.setEmptyView(view);
            } else if (state instanceof ResultsState.LoadingMoreFiles) {
                ResultsState.LoadingMoreFiles loadingMore = (ResultsState.LoadingMoreFiles) state;
                SnackbarUtils.showSnackbar(searchExplorerScreen, loadingMore.message, loadingMore.duration);
            }
        }
        return Unit.INSTANCE;
    }
}
