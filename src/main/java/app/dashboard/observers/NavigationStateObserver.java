/*
 * Turns one-shot navigation events from NavigationViewModel into actions on the home dashboard. An
 * event can pop or push NavController destinations, send the task to the background, or start a
 * NavDestinationContainer activity for another graph. invoke makes a fresh copy through create
 * with the event in source and runs invokeSuspend immediately. That method consumes the event once
 * and picks a branch by type, or by equality with the Back and Up singletons. Any other event is
 * ignored.
 */
package app.dashboard.observers;

import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;
import com.calrizo.dashboard.ui.activity.NavDestinationContainer;

import kotlin.ResultKt;
import fileexplorer.NavigationViewModel;
import app.files.SingleUseEvent;
import common.ViewModelScopes;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.navigation2.NavContainer;

import java.util.Objects;

@DebugMetadata(c = "com.calrizo.dashboard.ui.activity.HomeDashboardActivity$observeNavigationStateChange$1", f = "HomeDashboardActivity.kt", l = {}, m = "invokeSuspend")
public final class NavigationStateObserver extends SuspendLambda implements Function2<SingleUseEvent<NavigationViewModel.NavEvent>, Continuation<? super Unit>, Object> {

    public NavigationStateObserver(HomeDashboardActivity activity, Continuation<? super NavigationStateObserver> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        NavigationStateObserver navigationStateObserver = new NavigationStateObserver(this.activity, (Continuation) continuation);
        navigationStateObserver.source = value;
        return (Continuation<Unit>) (Continuation) navigationStateObserver;
    }

    @Override
    public final Object invoke(SingleUseEvent<NavigationViewModel.NavEvent> singleUseEvent, Continuation<? super Unit> continuation) {
        return ((NavigationStateObserver) (Object) create(singleUseEvent, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        NavigationViewModel.NavEvent navEvent = (NavigationViewModel.NavEvent) ((SingleUseEvent) this.source).consume();
        if (navEvent != null) {
            HomeDashboardActivity activity = this.activity;
            if (Intrinsics.areEqual(navEvent, NavigationViewModel.NavEvent.Back.instance)) {
                // The boolean result is ignored, so a back request with nothing left to pop does
                // nothing here.
                activity.getNavController().popBackStack();
            } else if (Intrinsics.areEqual(navEvent, NavigationViewModel.NavEvent.Up.instance)) {
                // Up moves the whole task to the background instead of popping a destination.
                // Passing true lets this work even when the activity is not the root of its task.
                activity.moveTaskToBack(true);
            } else if (navEvent instanceof NavigationViewModel.NavEvent.NavigateDirections) {
                NavController navHostController = activity.getNavController();
                NavigationViewModel.NavEvent.NavigateDirections navigateDirections = (NavigationViewModel.NavEvent.NavigateDirections) navEvent;
                NavDirections directions = navigateDirections.direction;
                NavOptions options = navigateDirections.options;
                Objects.requireNonNull(navHostController);
                Intrinsics.checkNotNullParameter(directions, "directions");
                // Equivalent to navigating with the directions object: its action id and argument
                // bundle are passed with the event's options and no navigator extras.
                navHostController.navigate(directions.getActionId(), directions.getArguments(), options, null);
            } else if (navEvent instanceof NavigationViewModel.NavEvent.NavigateResId) {
                NavController navHostController2 = activity.getNavController();
                NavigationViewModel.NavEvent.NavigateResId navigateResId = (NavigationViewModel.NavEvent.NavigateResId) navEvent;
                // Resource-id and tab events pass null options, so unlike NavigateDirections they
                // carry no NavOptions from the event.
                navHostController2.navigate(navigateResId.screenResId, navigateResId.inputArgs, null, null);
            } else if (navEvent instanceof NavigationViewModel.NavEvent.NavigateTab) {
                NavController navHostController3 = activity.getNavController();
                NavigationViewModel.NavEvent.NavigateTab navigateTab = (NavigationViewModel.NavEvent.NavigateTab) navEvent;
                navHostController3.navigate(navigateTab.destinationTab.screenId, navigateTab.inputArgs, null, null);
            } else if (navEvent instanceof NavigationViewModel.NavEvent.NavigateContainer) {
                // Starts a separate activity rather than navigating inside this NavController.
                Intent intent = new Intent(activity, NavDestinationContainer.class);
                NavContainer.Companion companion = NavContainer.Companion;
                int destinationGraphId = ((NavigationViewModel.NavEvent.NavigateContainer) navEvent).destinationGraphId;
                // A null check on the companion only; nothing else from it is used.
                Objects.requireNonNull(companion);
                Pair[] argumentPairArr = new Pair[1];
                Integer boxedGraphId = destinationGraphId;
                // The graph id is boxed into an Integer extra under this key, and any reader of
                // the extra must use this exact key.
                argumentPairArr[0] = new Pair<>("key_nav_graph_for_nav_destination_container", boxedGraphId);
                // The one-element pair array becomes the Bundle handed to putExtras.
                intent.putExtras(ViewModelScopes.bundleOf(argumentPairArr));
                activity.startActivity(intent);
            }
        }
        return Unit.INSTANCE;
    }

    public final HomeDashboardActivity activity;
    public Object source;
}
