/*
 * Runs as a Kotlin coroutine block for each playlist event the music home screen observes, and
 * keeps the home screen's list in step with it. A reset event builds a new MusicHomeAdapter in an
 * animation wrapper, configures the RecyclerView and stores the wrapper on the screen. An
 * add-items event hands its items to the MusicHomeAdapter inside that stored wrapper. The two
 * cases share the screen's adapterWrapper field, so items can only reach the list after a reset
 * has run. create and invoke work as in the branding observer: create stores the event in L$0, and
 * invoke runs the body at once.
 */
package app.music.navigation;

import android.content.Context;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.calrizo.core.ui.layoutmanager.CalrizoLinearLayoutManager;
import com.calrizo.music.ui.screens.MusicHomeScreen;

import app.files.SingleUseEvent;
import app.music.contract.MusicPlaylistContract;
import app.music.explorer.MusicHomeAdapter;
import app.ui.binding.MusicMenuBinding;



import recyclerview.animation.ScaleInAnimationAdapter;
import recyclerview.animation.BaseAnimationAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * This represents the observer for sharing list events.
 * <br>
 * <br>
 * Either the playlist adapter will be set up through this or the items of an event will be
 * submitted to the existing playlist adapter.
 */
@DebugMetadata(c = "com.calrizo.music.ui.screens.MusicHomeScreen$observeSharingListStateChange$1", f = "MusicHomeScreen.kt", l = {}, m = "invokeSuspend")
public final class MusicHomeSharingListObserver extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * The flow value
   */
  public Object L$0;
  // Shared by every instance from create; its adapterWrapper and binding are read and replaced
  // here.
  public final MusicHomeScreen screen;

  public MusicHomeSharingListObserver(MusicHomeScreen screen, Continuation<? super MusicHomeSharingListObserver> continuation) {
    super(2, (Continuation) continuation);
    this.screen = screen;
  }

  // A new instance per event so that each event has its own L$0.
  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    MusicHomeSharingListObserver musicHomeScreen$observeSharingListStateChange$1 = new MusicHomeSharingListObserver(this.screen, (Continuation) continuation);
    musicHomeScreen$observeSharingListStateChange$1.L$0 = obj;
    return (Continuation<Unit>) (Continuation) musicHomeScreen$observeSharingListStateChange$1;
  }

  // Runs the block to completion and always returns Unit.
  @Override
  public final Object invoke(Object obj, Object obj2) {
    MusicHomeSharingListObserver observer = (MusicHomeSharingListObserver) (Object) create((SingleUseEvent) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    observer.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.ResultKt.throwOnFailure(obj);
    // A null result from consume skips the whole body.
    MusicPlaylistContract.PlaylistAction playlistAction = (MusicPlaylistContract.PlaylistAction) ((SingleUseEvent) this.L$0).consume();
    if (playlistAction != null) {
      MusicHomeScreen musicHomeScreen = this.screen;
      ListAdapter listAdapter = null;
      // The reset is matched by equality with the shared PlaylistReset instance; any other action
      // type besides PlaylistAddItems falls through with no effect.
      if (Intrinsics.areEqual(playlistAction, MusicPlaylistContract.PlaylistAction.PlaylistReset.instance)) {
        MusicHomeScreen.Companion companion = MusicHomeScreen.Companion;
        // Replaces the screen's previous wrapper, so later add-items events go to this new
        // adapter.
        musicHomeScreen.adapterWrapper = new ScaleInAnimationAdapter(new MusicHomeAdapter(musicHomeScreen.getPlaylistContract()), 0.0f, 2, null);
        MusicMenuBinding musicMenuBinding = musicHomeScreen.binding;
        // Throws UninitializedPropertyAccessException if the binding was never set, before any
        // view is touched.
        if (musicMenuBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        RecyclerView recyclerView = musicMenuBinding.musicList;
        Context requireContext = musicHomeScreen.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // A new layout manager is attached on every reset, built from the screen's context.
        recyclerView.setLayoutManager(new CalrizoLinearLayoutManager(requireContext));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        SimpleItemAnimator simpleItemAnimator;
        // The cast fails softly: an animator that is not a SimpleItemAnimator leaves change
        // animations as they are.
        if (itemAnimator instanceof SimpleItemAnimator) {
          simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
        } else {
          simpleItemAnimator = null;
        }
        if (simpleItemAnimator != null) {
          // Stops change animations, so rows updated by a submitted list do not animate on change.
          simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        // The binding is checked again before the adapter is attached.
        MusicMenuBinding musicMenuBinding2 = musicHomeScreen.binding;
        if (musicMenuBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // Attaches the wrapper, not the bare adapter, so items appear with the scale-in animation.
        musicMenuBinding2.musicList.setAdapter(musicHomeScreen.adapterWrapper);
      } else if (playlistAction instanceof MusicPlaylistContract.PlaylistAction.PlaylistAddItems) {
        // If no reset has run yet, adapterWrapper is null and the event's items are dropped.
        BaseAnimationAdapter adapterWrapper = musicHomeScreen.adapterWrapper;
        RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
        if (adapterWrapper != null) {
          wrappedAdapter = adapterWrapper.wrapped;
        } else {
          wrappedAdapter = null;
        }
        // Only a MusicHomeAdapter inside the wrapper receives the list; any other wrapped adapter
        // is ignored.
        if ((Object) wrappedAdapter instanceof MusicHomeAdapter) {
          listAdapter = (MusicHomeAdapter) (Object) wrappedAdapter;
        }
        if (listAdapter != null) {
          // ListAdapter.submitList diffs the new list against the current one and updates only the
          // rows that changed.
          listAdapter.submitList(((MusicPlaylistContract.PlaylistAction.PlaylistAddItems) playlistAction).items);
        }
      }
    }
    return Unit.INSTANCE;
  }
}
