/*
 * Handles one NavigationViewModel.NavEvent for the AppLogoutAction fragment per invocation, in the
 * same way as the display-state collector: invoke builds a new instance via create, which puts the
 * SingleUseEvent in scope, then runs invokeSuspend at once. A Back event calls s() on the object
 * that aa.b_2.T returns for the fragment. NavigateDirections builds options and extras and passes
 * them, with the direction, to r() on that same object. A null or any other event does nothing.
 */
package com.calrizo.dashboard.ui.custom;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import di.Unit;

import fileexplorer.NavigationViewModel;

import app.files.SingleUseEvent;

import gi.Continuation;

import ii.DebugMetadata;
import ii.SuspendLambda;

import app.functional.Function2;

@DebugMetadata(c = "com.calrizo.dashboard.ui.custom.AppLogoutDialog$AppLogoutAction$observeNavigationStateChange$1", f = "AppLogoutDialog.kt", l = {}, m = "invokeSuspend")
public final class NavigationStateChangeCollector extends SuspendLambda implements Function2 {
    public Object scope;
    public final AppLogoutDialog.AppLogoutAction dialog;

    @Override
    public final Object invokeSuspend(Object obj) {
        aa.b_2.E0(obj);
        NavigationViewModel.NavEvent navEvent = (NavigationViewModel.NavEvent) ((SingleUseEvent) this.scope).consume();
        if (navEvent != null) {
            // AppLogoutAction is used through its Fragment type for requireActivity and for the
            // aa.b_2.T lookup.
            Fragment appLogoutAction = dialog;
            if (navEvent instanceof NavigationViewModel.NavEvent.Back) {
                aa.b_2.T(appLogoutAction).s();
            } else if (navEvent instanceof NavigationViewModel.NavEvent.NavigateDirections) {
                FragmentActivity requireActivity = appLogoutAction.requireActivity();
                // An empty pair array, so the options are built without any view pairs.
                Pair[] pairArr = new Pair[0];
                b0.b_2.a_2 activityOptions = new b0.b_2.a_2(b0.b_2.b_3.b(requireActivity, pairArr));
                o1.b_2.c_2.a_2 extrasBuilder = new o1.b_2.c_2.a_2();
                extrasBuilder.b = activityOptions;
                // OR-ing with 0 leaves the builder's flags as they were; the value is stored back
                // and also passed to the extras constructor together with the options.
                int flags = extrasBuilder.a = 0 | extrasBuilder.a;
                o1.b_2.c_2 extras = new o1.b_2.c_2(flags, extrasBuilder.b);
                // The cast is guarded by the instanceof check above.
                aa.b_2.T(appLogoutAction).r(((NavigationViewModel.NavEvent.NavigateDirections) navEvent).direction, extras);
            }
        }
        return Unit.INSTANCE;
    }

    public NavigationStateChangeCollector(AppLogoutDialog.AppLogoutAction appLogoutAction, Continuation<? super NavigationStateChangeCollector> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = appLogoutAction;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        NavigationStateChangeCollector navigationStateChangeCollector = new NavigationStateChangeCollector(this.dialog, (Continuation) continuation);
        navigationStateChangeCollector.scope = obj;
        return (Continuation<Unit>) (Continuation) navigationStateChangeCollector;
    }

    @Override
    public final Object invoke(Object singleUseEvent, Object continuation) {
        NavigationStateChangeCollector navigationStateChangeCollector = (NavigationStateChangeCollector) (Object) create((SingleUseEvent) singleUseEvent, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        navigationStateChangeCollector.invokeSuspend(unit);
        return unit;
    }
}
