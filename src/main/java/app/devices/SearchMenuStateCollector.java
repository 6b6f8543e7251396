/*
 * Coroutine body that runs for each SingleUseEvent carrying a ContainerView.ContainerAction from
 * the devices screen. On OpenContainer it starts the SearchContainer activity with extras built
 * from the action's graph id and root file. Other actions and null events do nothing. As with the
 * other collectors, create makes one instance per event and invoke runs it immediately.
 */
package app.devices;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calrizo.core.ui.activity.SearchContainer;
import com.calrizo.devices.ui.screens.DevicesScreen;

import kotlin.Unit;

import fileexplorer.ContainerView;

import app.files.SingleUseEvent;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;


@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.calrizo.devices.ui.screens.DevicesScreen$observeSearchMenuStateChange$1", f = "DevicesScreen.kt", l = {}, m = "invokeSuspend")
public final class SearchMenuStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the event for this run; create sets it.
    public Object value;
    public final DevicesScreen screen;

    public SearchMenuStateCollector(DevicesScreen devicesScreen, Continuation<? super SearchMenuStateCollector> continuation) {
        super(2, (Continuation) continuation);
        this.screen = devicesScreen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SearchMenuStateCollector searchMenuStateCollector = new SearchMenuStateCollector(this.screen, (Continuation) continuation);
        searchMenuStateCollector.value = obj;
        return (Continuation<Unit>) (Continuation) searchMenuStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SearchMenuStateCollector) (Object) create((SingleUseEvent) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ContainerView.ContainerAction containerAction = (ContainerView.ContainerAction) ((SingleUseEvent) this.value).consume();
        if (containerAction != null) {
            // The screen is used here only as a Fragment, for its context and for startActivity.
            Fragment fragment = this.screen;
            if (containerAction instanceof ContainerView.ContainerAction.OpenContainer) {
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // the action must arrive while the screen is attached.
                Intent intent = new Intent(fragment.requireContext(), SearchContainer.class);
                SearchContainer.Companion companion = SearchContainer.Companion;
                ContainerView.ContainerAction.OpenContainer openContainer = (ContainerView.ContainerAction.OpenContainer) containerAction;
                // The graph id and root file reach the new activity only through the Bundle that
                // createArgs builds.
                intent.putExtras(companion.createArgs(openContainer.graphId, openContainer.rootFile));
                // A new SearchContainer activity is started each time an OpenContainer action
                // arrives.
                fragment.startActivity(intent);
            }
        }
        return Unit.INSTANCE;
    }
}
