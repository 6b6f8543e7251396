/*
 * Suspend block that hands a single-use FilesClear action to the view model's playerCommands.
 * create builds a fresh copy bound to the same viewModel, and k builds that copy and runs its body
 * straight away; the body never suspends, so one call completes it.
 */
package app.music.viewmodel;

import app.music.contract.MusicFilesContract;

import app.files.SingleUseEvent;

import app.functional.p;

@ii.e(c = "com.calrizo.music.ui.viewmodel.MusicPlayerViewModel$notifyPlaylistCleared$1", f = "MusicPlayerViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearPlaylistNotifier extends ii.h_2 implements p {
    public final MusicPlayerViewModel viewModel;
    
    @Override
    public final Object invokeSuspend(final Object o) {
        aa.b_2.E0(o);
        // A new SingleUseEvent is made on every run, so two runs post two separate events.
        this.viewModel.playerCommands.l(new SingleUseEvent<>(MusicFilesContract.FilesAction.FilesClear.INSTANCE));
        return di.j_2.a;
    }
    
    public ClearPlaylistNotifier(final MusicPlayerViewModel viewModel, final gi.d_2<? super ClearPlaylistNotifier> continuation) {
        super(2, (gi.d_2) continuation);
        this.viewModel = viewModel;
    }
    
    @Override
    public final gi.d_2<di.j_2> create(final Object value, final gi.d_2<?> continuation) {
        return (gi.d_2<di.j_2>) (gi.d_2) new ClearPlaylistNotifier(this.viewModel, (gi.d_2) continuation);
    }
    
    @Override
    public final Object k(final Object p1, final Object p2) {
        // create ignores p1; only the view model and the continuation carry over to the copy.
        final ClearPlaylistNotifier notifier = (ClearPlaylistNotifier) (Object) this.create(p1, (gi.d_2) p2);
        final di.j_2 unit = di.j_2.a;
        notifier.invokeSuspend(unit);
        return unit;
    }
}
