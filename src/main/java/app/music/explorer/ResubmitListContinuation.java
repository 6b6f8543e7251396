/*
 * Coroutine body that makes MusicPlayerListAdapter redraw every row from its own files list. It
 * submits null first, then a fresh ArrayList copy of files. create and invoke follow the
 * suspend-lambda pattern: invoke builds a new instance bound to the same adapter and runs its body
 * at once.
 */
package app.music.explorer;

import di.Unit;

import ii.DebugMetadata;
import ii.SuspendLambda;

import java.util.ArrayList;

import app.functional.Function2;

import gi.Continuation;

import xi.CoroutineScope;

import aa.ViewModelScopes;

@DebugMetadata(c = "com.calrizo.music.ui.adapter.MusicPlayerListAdapter$resubmitList$2", f = "MusicPlayerListAdapter.kt", l = {}, m = "invokeSuspend")
public final class ResubmitListContinuation extends SuspendLambda implements Function2 {

    public ResubmitListContinuation(MusicPlayerListAdapter musicPlayerListAdapter, Continuation<? super ResubmitListContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = musicPlayerListAdapter;
    }

    public final MusicPlayerListAdapter adapter;


    @Override
    public final Object invokeSuspend(Object obj) {
        ViewModelScopes.throwOnFailure(obj);
        // With the list cleared first, the next list is compared against an empty one, so every
        // row counts as inserted and is rebound even if its items are unchanged.
        adapter.submitList(null);
        // The copy separates the displayed list from later changes to files.
        adapter.submitList(new ArrayList<>(adapter.files));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ResubmitListContinuation(adapter, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Nothing here suspends. The body runs straight through, so submitList is called on the
        // thread that calls invoke.
        ResubmitListContinuation continuation = (ResubmitListContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }
}
