/*
 * Koin view model definition that builds MusicHomeViewModel from the FileRepository and
 * ColorResolver resolved in the scope, plus the result of y0_2.c applied to the scope. No
 * SavedStateHandle is passed.
 */
package di.modules;

import app.briefcase.files.FileRepository;
import app.music.viewmodel.MusicHomeViewModel;
import app.functional.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import resources.ColorResolver;
import org.koin.core.scope.Scope;
import xi.y0_2;

public final class MusicPlaylistViewModelDefinition extends Lambda implements Function2 {
    public static final MusicPlaylistViewModelDefinition INSTANCE = new MusicPlaylistViewModelDefinition();

    public MusicPlaylistViewModelDefinition() {
        // The 2 is the lambda's arity, matching invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope $this$viewModel = (Scope) scope;

        FileRepository briefcaseUsecase = (FileRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FileRepository.class), null, null);
        // Both lookups use the default unqualified bindings; the ColorResolver becomes the
        // brandingUsecase constructor argument.
        ColorResolver brandingUsecase = (ColorResolver) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ColorResolver.class), null, null);

        return new MusicHomeViewModel(briefcaseUsecase, brandingUsecase, y0_2.c($this$viewModel));
    }
}
