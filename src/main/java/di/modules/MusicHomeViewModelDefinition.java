/*
 * Koin view model definition that builds MusicPlayerViewModel. It passes the MusicPlayer, the
 * SavedStateHandle and the ColorResolver resolved in the scope, plus the result of y0_2.c applied
 * to the scope.
 */
package di.modules;

import androidx.lifecycle.SavedStateHandle;

import app.music.viewmodel.MusicPlayerViewModel;
import music.usecase.MusicPlayer;
import app.functional.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import resources.ColorResolver;
import org.koin.core.scope.Scope;
import xi.y0_2;

/** @noinspection SpellCheckingInspection*/
public final class MusicHomeViewModelDefinition extends Lambda implements Function2 {
    public static final MusicHomeViewModelDefinition INSTANCE = new MusicHomeViewModelDefinition();

    public MusicHomeViewModelDefinition() {
        // The 2 is the lambda's arity, matching invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope $this$viewModel = (Scope) scope;

        MusicPlayer musicPlayer = (MusicPlayer) $this$viewModel.get(Reflection.getOrCreateKotlinClass(MusicPlayer.class), null, null);
        // All three lookups use unqualified default bindings, so the scope must hold exactly the
        // types asked for.
        SavedStateHandle savedStateHandle = (SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null);
        ColorResolver resourceProvider = (ColorResolver) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ColorResolver.class), null, null);

        // The ColorResolver fills the resourceProvider slot of the constructor.
        return new MusicPlayerViewModel(musicPlayer, savedStateHandle, resourceProvider, y0_2.c($this$viewModel));
    }
}
