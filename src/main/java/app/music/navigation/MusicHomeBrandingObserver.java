/*
 * Runs as a Kotlin coroutine block for each branding state event the music home screen observes.
 * Once branding reports ready, it tints one menu button. create copies the screen reference into a
 * new instance and stores the emitted event in L$0. invoke calls create and then invokeSuspend,
 * which consumes the event and acts only on a Ready state. invokeSuspend makes no suspending call,
 * so the whole body finishes inside invoke.
 */
package app.music.navigation;

import com.google.android.material.button.MaterialButton;
import com.calrizo.music.ui.screens.MusicHomeScreen;

import app.branding.BrandStateProvider;
import app.branding.BrandThemer;
import app.files.SingleUseEvent;
import app.ui.binding.MusicMenuBinding;



import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * This represents the observer for branding state changes.
 * <br>
 * <br>
 * It will tint the start playlist button once the branding is ready.
 */
@DebugMetadata(c = "com.calrizo.music.ui.screens.MusicHomeScreen$observeBrandingStateChange$1", f = "MusicHomeScreen.kt", l = {}, m = "invokeSuspend")
public final class MusicHomeBrandingObserver extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * The flow value
   */
  public Object L$0;
  // Kept so that each instance made by create acts on the same screen.
  public final MusicHomeScreen screen;

  public MusicHomeBrandingObserver(MusicHomeScreen screen, Continuation<? super MusicHomeBrandingObserver> continuation) {
    super(2, (Continuation) continuation);
    this.screen = screen;
  }

  // Each call returns a new instance so that separate events do not share L$0. The value is
  // expected to be a SingleUseEvent, as invoke casts it to one.
  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    MusicHomeBrandingObserver musicHomeScreen$observeBrandingStateChange$1 = new MusicHomeBrandingObserver(this.screen, (Continuation) continuation);
    musicHomeScreen$observeBrandingStateChange$1.L$0 = obj;
    return (Continuation<Unit>) (Continuation) musicHomeScreen$observeBrandingStateChange$1;
  }

  // Always returns Unit, ignoring whatever invokeSuspend returns.
  @Override
  public final Object invoke(Object obj, Object obj2) {
    MusicHomeBrandingObserver observer = (MusicHomeBrandingObserver) (Object) create((SingleUseEvent) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    observer.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the resumed value is a failed Result; invoke always passes Unit.
    kotlin.ResultKt.throwOnFailure(obj);
    BrandStateProvider.BrandState unitBrandState = (BrandStateProvider.BrandState) ((SingleUseEvent) this.L$0).consume();
    // A null from consume ends the block with no effect, and any state other than Ready is
    // ignored.
    if (unitBrandState != null) {
      MusicHomeScreen musicHomeScreen = this.screen;
      if (unitBrandState instanceof BrandStateProvider.BrandState.Ready) {
        MusicHomeScreen.Companion companion = MusicHomeScreen.Companion;
        BrandThemer brandThemer = musicHomeScreen.getBrandThemer();
        MusicMenuBinding musicMenuBinding = musicHomeScreen.binding;
        // If the screen's binding is still null, this throws UninitializedPropertyAccessException
        // instead of skipping the tint.
        if (musicMenuBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        MaterialButton materialButton = musicMenuBinding.menuButton;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.startPlaylistButton");
        // The tint is applied to the menuButton view of the binding.
        brandThemer.tintButtonBackground(materialButton);
      }
    }
    return Unit.INSTANCE;
  }
}
