/*
 * Koin view model definition that builds MusicExplorerViewModel. It uses the FileRepository,
 * ColorResolver and SavedStateHandle resolved in the scope, plus the result of y0_2.c applied to
 * the scope.
 */
package di.modules;

import androidx.lifecycle.SavedStateHandle;

import app.briefcase.files.FileRepository;
import app.music.viewmodel.MusicExplorerViewModel;
import app.functional.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import resources.ColorResolver;
import org.koin.core.scope.Scope;
import xi.y0_2;

public final class MusicViewModelDefinition extends Lambda implements Function2 {
    public static final MusicViewModelDefinition INSTANCE = new MusicViewModelDefinition();

    public MusicViewModelDefinition() {
        // The 2 is the lambda's arity, matching invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope $this$viewModel = (Scope) scope;

        FileRepository briefcaseUsecase = (FileRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FileRepository.class), null, null);
        ColorResolver brandingUsecase = (ColorResolver) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ColorResolver.class), null, null);
        // Each lookup uses the default unqualified binding; the parameters argument is never read.
        SavedStateHandle savedStateHandle = (SavedStateHandle) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null);

        // The arguments follow the MusicExplorerViewModel constructor order, with the
        // ColorResolver filling the brandingUsecase slot.
        return new MusicExplorerViewModel(briefcaseUsecase, brandingUsecase, savedStateHandle, y0_2.c($this$viewModel));
    }
}
