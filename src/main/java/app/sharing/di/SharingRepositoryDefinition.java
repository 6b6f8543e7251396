package app.sharing.di;

import app.functional.Function2;

import oi.Lambda;

import sharing.repository.ISharingRepository;

import sharing.usecase.SharingUseCase;

import xi.Intrinsics;

/**
 * Wraps the repository singleton in a SharingUseCase, registered as ISharingUseCase.
 */
public final class SharingRepositoryDefinition extends Lambda implements Function2 {
    public static final SharingRepositoryDefinition INSTANCE = new SharingRepositoryDefinition();

    public SharingRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        ISharingRepository repository = (ISharingRepository) android.support.v4.media.b_2.n((sk.b_2) receiver,
                "$this$single", (pk.a_2) parameters, "it", ISharingRepository.class, null, null);
        ok.a_2 module = SharingModule.sharingModule;
        Intrinsics.j(repository, "repository");
        return new SharingUseCase(repository);
    }
}
