/*
 * Koin single definition for RemoteFileSource. It resolves the FileRepository singleton from the
 * scope and wraps it in a DevicesUsecase, so the view model's RemoteFileSource is a use case over
 * that shared repository, built once per container.
 */
package app.di;

import app.devices.data.FileRepository;

import app.functional.Function2;

import usecase.DevicesUsecase;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class CloudRepositoryDefinition extends Lambda implements Function2 {
    public static final CloudRepositoryDefinition INSTANCE = new CloudRepositoryDefinition();

    public CloudRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        FileRepository repository = (FileRepository) android.support.v4.media.b_2.n((Scope) o, "$this$single", (ParametersHolder) o1, "it", FileRepository.class, null, null);
        Module appModule = AppModules.appModule;
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new DevicesUsecase(repository);
    }
}
