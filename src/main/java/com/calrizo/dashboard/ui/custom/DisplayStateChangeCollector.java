/*
 * Handles one MainScreenView.Event for the AppLogoutAction fragment each time it is invoked.
 * invoke builds a fresh instance through create, which stores the incoming SingleUseEvent in
 * scope, and then runs invokeSuspend directly. invokeSuspend consumes the event and picks one
 * action by its type. It has no suspending call, so it runs to the end in one pass and returns
 * Unit.
 */
package com.calrizo.dashboard.ui.custom;

import di.Unit;

import app.files.SingleUseEvent;

import gi.Continuation;

import ha.AppIntents;

import ii.DebugMetadata;
import ii.SuspendLambda;

import app.functional.Function2;

import app.ui.mainscreen.MainScreenView;

import xi.e0_2;

@DebugMetadata(c = "com.calrizo.dashboard.ui.custom.AppLogoutDialog$AppLogoutAction$observeDisplayStateChange$1", f = "AppLogoutDialog.kt", l = {}, m = "invokeSuspend")
public final class DisplayStateChangeCollector extends SuspendLambda implements Function2 {
    public Object scope;
    public final AppLogoutDialog.AppLogoutAction dialog;

    @Override
    public final Object invokeSuspend(Object obj) {
        aa.b_2.E0(obj);
        // consume may give null, and then nothing happens; events that match none of the three
        // cases below are ignored as well.
        MainScreenView.Event event = (MainScreenView.Event) ((SingleUseEvent) this.scope).consume();
        if (event != null) {
            AppLogoutDialog.AppLogoutAction appLogoutAction = dialog;
            if (event instanceof MainScreenView.Event.ShowDialog) {
                // ShowDialog is not acted on here; the fragment and the event are wrapped in
                // d1.a_2 and handed to postAction.
                appLogoutAction.postAction(new d1.a_2(appLogoutAction, event, 9));
            } else if (e0_2.b(event, MainScreenView.Event.Reload.INSTANCE)) {
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the event arrives.
                appLogoutAction.startActivity(AppIntents.create(appLogoutAction.requireContext()));
            } else if (e0_2.b(event, MainScreenView.Event.Refresh.INSTANCE)) {
                appLogoutAction.refresh();
            }
        }
        return Unit.INSTANCE;
    }

    public DisplayStateChangeCollector(AppLogoutDialog.AppLogoutAction appLogoutAction, Continuation<? super DisplayStateChangeCollector> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = appLogoutAction;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DisplayStateChangeCollector displayStateChangeCollector = new DisplayStateChangeCollector(this.dialog, (Continuation) continuation);
        // scope must hold the event before invokeSuspend runs, because that is where the event is
        // read back.
        displayStateChangeCollector.scope = obj;
        return (Continuation<Unit>) (Continuation) displayStateChangeCollector;
    }

    @Override
    public final Object invoke(Object singleUseEvent, Object continuation) {
        DisplayStateChangeCollector displayStateChangeCollector = (DisplayStateChangeCollector) (Object) create((SingleUseEvent) singleUseEvent, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        displayStateChangeCollector.invokeSuspend(unit);
        return unit;
    }
}
