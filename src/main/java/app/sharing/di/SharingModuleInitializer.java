package app.sharing.di;

import android.content.Context;

import di.Pair;
import di.Unit;

import ei.EmptyList;

import java.util.Objects;

import app.functional.Function1;

import oi.Lambda;
import oi.Reflection;

import ph.MusicDao;

import qh.ISharingApi;

import sharing.repository.ISharingRepository;

import sharing.usecase.ISharingUseCase;

import vh.SharingHelper;

import xh.SharingViewModel;

import xi.Intrinsics;

/**
 * Registers all sharing bindings; every dependency a definition resolves must be registered here
 * or in another loaded module.
 */
public final class SharingModuleInitializer extends Lambda implements Function1 {
    public static final SharingModuleInitializer INSTANCE = new SharingModuleInitializer();

    public SharingModuleInitializer() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        ok.a_2 module = (ok.a_2) receiver;
        Intrinsics.j(module, "$this$module");
        BrandManagerDefinition brandManagerDefinition = BrandManagerDefinition.INSTANCE;
        Objects.requireNonNull(rk.c_2.e);
        qk.b_2 rootQualifier = rk.c_2.f;
        lk.c_2 singleton = lk.c_2.Singleton;
        EmptyList secondaryTypes = EmptyList.o;
        // Singleton bound to SharingHelper under the root qualifier with no extra types.
        mk.e factory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, Reflection.a(SharingHelper.class), null, brandManagerDefinition, singleton, secondaryTypes), module);
        // When the module flag is set, the factory is also passed to module.b; the view-model
        // binding below skips this step.
        if (module.a) {
            module.b(factory);
        }
        // The pair is discarded; only registration matters.
        new Pair<>(module, factory);

        SharingApiDefinition sharingApiDefinition = SharingApiDefinition.INSTANCE;
        factory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, Reflection.a(ISharingApi.class), null, sharingApiDefinition, singleton, secondaryTypes), module);
        if (module.a) {
            module.b(factory);
        }
        new Pair<>(module, factory);

        DatabaseDefinition databaseDefinition = DatabaseDefinition.INSTANCE;
        // Bound as MusicDao, the type AccountListDefinition asks for.
        factory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, Reflection.a(MusicDao.class), null, databaseDefinition, singleton, secondaryTypes), module);
        if (module.a) {
            module.b(factory);
        }
        new Pair<>(module, factory);

        AccountListDefinition accountListDefinition = AccountListDefinition.INSTANCE;
        // Registered as ISharingRepository, which SharingRepositoryDefinition resolves.
        factory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, Reflection.a(ISharingRepository.class), null, accountListDefinition, singleton, secondaryTypes), module);
        if (module.a) {
            module.b(factory);
        }
        new Pair<>(module, factory);

        SharingRepositoryDefinition sharingRepositoryDefinition = SharingRepositoryDefinition.INSTANCE;
        factory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, Reflection.a(ISharingUseCase.class), null, sharingRepositoryDefinition, singleton, secondaryTypes), module);
        if (module.a) {
            module.b(factory);
        }
        new Pair<>(module, factory);

        // The view model is a factory definition, not a singleton
        SharingViewModelDefinition viewModelDefinition = SharingViewModelDefinition.INSTANCE;
        // Uses the Factory kind, so each lookup builds a fresh instance and the flag step above is
        // skipped.
        mk.a_2 viewModelFactory = android.support.v4.media.c_2.h(new lk.a_2<>(rootQualifier, Reflection.a(SharingViewModel.class), null, viewModelDefinition, lk.c_2.Factory, secondaryTypes), module);
        new Pair<>(module, viewModelFactory);

        ContextDefinition contextDefinition = ContextDefinition.INSTANCE;
        // Context binding comes last, yet singleton definitions resolve lazily, so earlier entries
        // can still depend on it.
        factory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, Reflection.a(Context.class), null, contextDefinition, singleton, secondaryTypes), module);
        if (module.a) {
            module.b(factory);
        }
        new Pair<>(module, factory);

        return Unit.a;
    }
}
