/*
 * Coroutine body that reacts to a branding event for the music player screen by tinting its
 * playback buttons. invoke builds a fresh instance through create, which stores the event in L$0,
 * then runs invokeSuspend directly with Unit, so each call works on its own copy and finishes
 * without suspending. invokeSuspend consumes the event and, only for a Ready brand state, passes
 * the repeat, shuffle and play buttons of the screen's binding to the brand themer in that order.
 * Any other state, or a consumed event that yields null, leaves the buttons alone.
 */
package app.music.navigation;

import android.widget.ImageButton;

import com.calrizo.music.ui.screens.MusicPlayerScreen;
import com.calrizo.widget.CheckableImageButton;

import app.branding.BrandStateProvider;
import app.branding.BrandThemer;
import continuations.Continuation;
import core.Unit;
import coroutines.ViewModelScopes;
import app.ui.binding.MusicPlayerBaseBinding;
import app.files.SingleUseEvent;
import app.functional.Function2;
import intrinsics.Intrinsics;
import lambdas.DebugMetadata;
import lambdas.SuspendLambda;

@DebugMetadata(c = "com.calrizo.music.ui.screens.MusicPlayerScreen$observeBrandingStateChange$1", f = "MusicPlayerScreen.kt", l = {}, m = "invokeSuspend")
public final class BrandingStateCollector extends SuspendLambda implements Function2 {
    // Holds the argument given to create; invokeSuspend reads it back as the SingleUseEvent.
    public Object L$0;
    public final MusicPlayerScreen screen;

    public BrandingStateCollector(MusicPlayerScreen musicPlayerScreen, Continuation<? super BrandingStateCollector> continuation) {
        // The 2 is the lambda's arity, matching the event and continuation that invoke receives.
        super(2, (Continuation) continuation);
        this.screen = musicPlayerScreen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BrandingStateCollector brandingStateCollector = new BrandingStateCollector(this.screen, (Continuation) continuation);
        brandingStateCollector.L$0 = obj;
        return (Continuation<Unit>) (Continuation) brandingStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to SingleUseEvent, so any other argument type fails here with
        // a ClassCastException before create runs.
        BrandingStateCollector brandingStateCollector = (BrandingStateCollector) create((SingleUseEvent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        brandingStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewModelScopes.throwOnFailure(obj);
        SingleUseEvent singleUseEvent = (SingleUseEvent)this.L$0;
        MusicPlayerScreen screen = this.screen;
        BrandStateProvider.BrandState brandState = (BrandStateProvider.BrandState) singleUseEvent.consume();
        // Only the Ready variant triggers tinting; every other brand state falls through to return
        // Unit.
        if (brandState != null && (brandState instanceof BrandStateProvider.BrandState.Ready)) {
            MusicPlayerScreen.Companion companion = MusicPlayerScreen.Companion;
            BrandThemer themer = screen.getBrandThemer();
            MusicPlayerBaseBinding musicPlayerBaseBinding = screen.binding;
            // binding is read again before each button, and a null binding at any of the three
            // reads throws an uninitialized-property exception; a throw after the first tint
            // leaves the earlier buttons already tinted.
            if (musicPlayerBaseBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            CheckableImageButton checkableImageButton = musicPlayerBaseBinding.repeatButton;
            Intrinsics.checkNotNullExpressionValue(checkableImageButton, "binding.repeatButton");
            themer.applyTint(checkableImageButton);
            BrandThemer themer2 = screen.getBrandThemer();
            MusicPlayerBaseBinding musicPlayerBaseBinding2 = screen.binding;
            if (musicPlayerBaseBinding2 != null) {
                CheckableImageButton checkableImageButton2 = musicPlayerBaseBinding2.shuffleButton;
                Intrinsics.checkNotNullExpressionValue(checkableImageButton2, "binding.shuffleButton");
                themer2.applyTint(checkableImageButton2);
                BrandThemer themer3 = screen.getBrandThemer();
                MusicPlayerBaseBinding musicPlayerBaseBinding3 = screen.binding;
                if (musicPlayerBaseBinding3 != null) {
                    ImageButton imageButton = musicPlayerBaseBinding3.playButton;
                    Intrinsics.checkNotNullExpressionValue(imageButton, "binding.playButton");
                    themer3.applyTint(imageButton);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
