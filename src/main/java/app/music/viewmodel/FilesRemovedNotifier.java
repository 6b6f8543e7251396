/*
 * Suspend block that hands a FilesNotifyRemoved action carrying the removed files to the view
 * model's playerCommands, wrapped in a SingleUseEvent. create copies the view model and the files
 * list into a fresh instance, and k builds that copy and runs its body straight away without
 * suspending.
 */
package app.music.viewmodel;

import com.calrizo.music.domain.entity.MusicFileEntity;

import app.music.contract.MusicFilesContract;

import app.files.SingleUseEvent;

import java.util.List;

import app.functional.p;

@ii.e(c = "com.calrizo.music.ui.viewmodel.MusicPlayerViewModel$notifyFilesRemoved$1", f = "MusicPlayerViewModel.kt", l = {}, m = "invokeSuspend")
public final class FilesRemovedNotifier extends ii.h_2 implements p {
    public final MusicPlayerViewModel viewModel;
    // Held by reference and passed as-is to each copy made by create and to FilesNotifyRemoved.
    public final List<MusicFileEntity> files;
    
    @Override
    public final Object invokeSuspend(final Object o) {
        aa.b_2.E0(o);
        this.viewModel.playerCommands.l(new SingleUseEvent<>(new MusicFilesContract.FilesAction.FilesNotifyRemoved(this.files)));
        return di.j_2.a;
    }
    
    public FilesRemovedNotifier(final MusicPlayerViewModel viewModel, final List<MusicFileEntity> files, final gi.d_2<? super FilesRemovedNotifier> continuation) {
        super(2, (gi.d_2) continuation);
        this.viewModel = viewModel;
        this.files = files;
    }
    
    @Override
    public final gi.d_2<di.j_2> create(final Object value, final gi.d_2<?> continuation) {
        return (gi.d_2<di.j_2>) (gi.d_2) new FilesRemovedNotifier(this.viewModel, this.files, (gi.d_2) continuation);
    }
    
    @Override
    public final Object k(final Object p1, final Object p2) {
        // p1 is ignored; the copy reuses this instance's view model and list.
        final FilesRemovedNotifier notifier = (FilesRemovedNotifier) (Object) this.create(p1, (gi.d_2) p2);
        final di.j_2 unit = di.j_2.a;
        notifier.invokeSuspend(unit);
        return unit;
    }
}
