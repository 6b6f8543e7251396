/*
 * Resolves SharingRepositoryContract from the scope and wraps it in a SharingUseCase. The
 * initializer binds that contract to the SharingRepository from AccountListDefinition, and
 * SharingViewModelDefinition later resolves the use case through its contract.
 */
package app.sharing.di;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;

import sharing.repository.SharingRepositoryContract;

import sharing.usecase.SharingUseCase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the repository singleton in a SharingUseCase, registered as SharingUseCaseContract.
 */
public final class SharingRepositoryDefinition extends Lambda implements Function2 {
    public static final SharingRepositoryDefinition INSTANCE = new SharingRepositoryDefinition();

    public SharingRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        SharingRepositoryContract repository = (SharingRepositoryContract) android.support.v4.media.b_2.n((org.koin.core.scope.Scope) receiver,
                "$this$single", (org.koin.core.parameter.ParametersHolder) parameters, "it", SharingRepositoryContract.class, null, null);
        org.koin.core.module.Module module = SharingModule.sharingModule;
        // A null repository fails here, before the use case is built.
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new SharingUseCase(repository);
    }
}
