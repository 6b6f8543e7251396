/*
 * Applies one-shot navigation commands from MainScreenNavigator to the home dashboard. invoke
 * builds a fresh copy through create with the event stored in source, then runs invokeSuspend at
 * once. That method consumes the event and either resets a tab's back stack or changes the bottom
 * bar's selected item. Commands of any other type, and events that consume to null, are ignored.
 */
package app.dashboard.observers;

import android.view.View;

import com.google.android.material.navigation.NavigationBarView;
import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;

import app.ui.binding.HomeDashboardBinding;
import kotlin.ResultKt;
import app.files.SingleUseEvent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.ui.mainscreen.MainScreenNavigator;

@DebugMetadata(c = "com.calrizo.dashboard.ui.activity.HomeDashboardActivity$observeDashboardNavigationStateChange$1", f = "HomeDashboardActivity.kt", l = {}, m = "invokeSuspend")
public final class DashboardNavigationObserver extends SuspendLambda implements Function2<SingleUseEvent<MainScreenNavigator.NavigationCommand>, Continuation<? super Unit>, Object> {

    public DashboardNavigationObserver(HomeDashboardActivity activity, Continuation<? super DashboardNavigationObserver> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        DashboardNavigationObserver dashboardNavigationObserver = new DashboardNavigationObserver(this.activity, (Continuation) continuation);
        dashboardNavigationObserver.source = value;
        return (Continuation<Unit>) (Continuation) dashboardNavigationObserver;
    }

    @Override
    public final Object invoke(SingleUseEvent<MainScreenNavigator.NavigationCommand> singleUseEvent, Continuation<? super Unit> continuation) {
        return ((DashboardNavigationObserver) (Object) create(singleUseEvent, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MainScreenNavigator.NavigationCommand navigationCommand = (MainScreenNavigator.NavigationCommand) ((SingleUseEvent) this.source).consume();
        if (navigationCommand != null) {
            HomeDashboardActivity activity = this.activity;
            if (navigationCommand instanceof MainScreenNavigator.NavigationCommand.TabReload) {
                // With inclusive false, popBackStack pops everything above the destination whose
                // id is tabId and keeps that destination itself. If tabId is not on the back stack
                // nothing is popped, and the false result is ignored.
                activity.getNavController().popBackStack(((MainScreenNavigator.NavigationCommand.TabReload) navigationCommand).tabId, false);
            } else if (navigationCommand instanceof MainScreenNavigator.NavigationCommand.SelectTab) {
                HomeDashboardBinding homeDashboardBinding = activity.binding;
                if (homeDashboardBinding != null) {
                    View bottomNavigation = homeDashboardBinding.bottomNavigation;
                    // The check is against NavigationBarView, the base class of
                    // BottomNavigationView, so any such bar works, while any other view type makes
                    // the selection a no-op.
                    NavigationBarView bottomNavigationView = bottomNavigation instanceof NavigationBarView ? (NavigationBarView) bottomNavigation : null;
                    if (bottomNavigationView != null) {
                        // setSelectedItemId behaves like a tap on that item, so the bar's own
                        // selection listeners run as well.
                        bottomNavigationView.setSelectedItemId(((MainScreenNavigator.NavigationCommand.SelectTab) navigationCommand).tabId);
                    }
                } else {
                    // The binding is not set yet: this throws
                    // UninitializedPropertyAccessException, so the throw after it is unreachable.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public final HomeDashboardActivity activity;
    public Object source;
}
