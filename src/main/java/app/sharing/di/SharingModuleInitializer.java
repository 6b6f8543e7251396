/*
 * Fills the sharing Koin module with seven root-scope definitions. Six are singletons, for
 * BrandedResourceProvider, SharingApi, MusicDao, SharingRepositoryContract, SharingUseCaseContract
 * and Context, and one is a factory for SharingViewModel. SharingApi and MusicDao feed the
 * repository, the repository feeds the use case, and the use case and provider feed each view
 * model. Each singleton is queued for eager creation when the module is flagged created-at-start.
 * Lookups run when an instance is requested, so the registration order here need not follow the
 * dependency order.
 */
package app.sharing.di;

import android.content.Context;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.Objects;

import app.functional.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import sharing.dao.MusicDao;

import sharing.api.SharingApi;

import sharing.repository.SharingRepositoryContract;

import sharing.usecase.SharingUseCaseContract;

import resources.BrandedResourceProvider;

import sharing.SharingViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SharingModuleInitializer extends Lambda implements Function1 {
    public static final SharingModuleInitializer INSTANCE = new SharingModuleInitializer();

    public SharingModuleInitializer() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) receiver;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        BrandManagerDefinition brandManagerDefinition = BrandManagerDefinition.INSTANCE;
        // Null-checks the scope registry companion before reading the root qualifier that every
        // definition below shares.
        Objects.requireNonNull(org.koin.core.registry.ScopeRegistry.Companion);
        org.koin.core.qualifier.Qualifier rootQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind singleton = org.koin.core.definition.Kind.Singleton;
        // One empty list serves as the secondary types of every definition, so each definition is
        // found only by its primary class.
        java.util.List secondaryTypes = CollectionsKt.emptyList();
        // Singleton bound to BrandedResourceProvider under the root qualifier with no extra types.
        org.koin.core.instance.SingleInstanceFactory factory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(BrandedResourceProvider.class), null, brandManagerDefinition, singleton, secondaryTypes), module);
        // When the module is flagged created-at-start, this singleton is queued for eager
        // creation; otherwise it is built on first request.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(factory);
        }
        new Pair<>(module, factory);

        SharingApiDefinition sharingApiDefinition = SharingApiDefinition.INSTANCE;
        factory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SharingApi.class), null, sharingApiDefinition, singleton, secondaryTypes), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(factory);
        }
        new Pair<>(module, factory);

        DatabaseDefinition databaseDefinition = DatabaseDefinition.INSTANCE;
        // The DAO is bound under MusicDao, the class that AccountListDefinition asks for.
        factory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MusicDao.class), null, databaseDefinition, singleton, secondaryTypes), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(factory);
        }
        new Pair<>(module, factory);

        // AccountListDefinition returns a SharingRepository, but only the contract is bound, so a
        // request for the concrete class finds nothing here.
        AccountListDefinition accountListDefinition = AccountListDefinition.INSTANCE;
        // Registered as SharingRepositoryContract, which SharingRepositoryDefinition resolves.
        factory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SharingRepositoryContract.class), null, accountListDefinition, singleton, secondaryTypes), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(factory);
        }
        new Pair<>(module, factory);

        SharingRepositoryDefinition sharingRepositoryDefinition = SharingRepositoryDefinition.INSTANCE;
        // SharingRepositoryDefinition builds the SharingUseCase, which is bound as
        // SharingUseCaseContract for the view model to resolve.
        factory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SharingUseCaseContract.class), null, sharingRepositoryDefinition, singleton, secondaryTypes), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(factory);
        }
        new Pair<>(module, factory);

        // The view model is a factory definition, not a singleton
        SharingViewModelDefinition viewModelDefinition = SharingViewModelDefinition.INSTANCE;
        // Unlike the singletons, this factory registration is not followed by a created-at-start
        // check.
        org.koin.core.instance.FactoryInstanceFactory viewModelFactory = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SharingViewModel.class), null, viewModelDefinition, org.koin.core.definition.Kind.Factory, secondaryTypes), module);
        new Pair<>(module, viewModelFactory);

        ContextDefinition contextDefinition = ContextDefinition.INSTANCE;
        // The Context binding is registered last, and its value comes from ContextDefinition.
        factory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Context.class), null, contextDefinition, singleton, secondaryTypes), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(factory);
        }
        new Pair<>(module, factory);

        // Unit is the lambda's result; the module is changed in place.
        return Unit.INSTANCE;
    }
}
