/*
 * Holds the saved state of a suspended resolveBackAction call on HomeDashboardViewModel. Its
 * fields carry values across suspension points, and invokeSuspend re-enters resolveBackAction with
 * this same object when the coroutine resumes.
 */
package app.dashboard2;

import android.app.Application;

import app.navstate.NavState;

import ii.e;

import app.script.p4_2;

@e(c = "com.calrizo.dashboard.ui.viewmodel.HomeDashboardViewModel", f = "HomeDashboardViewModel.kt", l = {303, 301}, m = "findBackNavState")
public final class HomeDashboardFindBackNavStateContinuation extends ii.c_2 {
    public NavState navState;
    public p4_2 navEntry;
    public Application application;
    public int savedFlags;
    public int savedIndex;
    public int savedLimit;
    public Object result;
    public int label;
    public final HomeDashboardViewModel owner;

    public HomeDashboardFindBackNavStateContinuation(HomeDashboardViewModel homeDashboardViewModel, gi.d_2<? super HomeDashboardFindBackNavStateContinuation> continuation) {
        super((gi.d_2) continuation);
        this.owner = homeDashboardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored first so that resolveBackAction can read it once control
        // returns to it.
        this.result = result;
        // ORing in Integer.MIN_VALUE sets the sign bit of label and leaves its lower bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        // The null and 0 arguments are passed along with this continuation, and whatever
        // resolveBackAction returns is handed straight back to the caller.
        return HomeDashboardViewModel.resolveBackAction(this.owner, null, 0, this);
    }
}
