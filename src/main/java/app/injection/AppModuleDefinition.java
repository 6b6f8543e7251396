/*
 * Registers the app's Koin bindings on the module it receives: three view models as factories and
 * five singletons, each built by a matching definition object in this package. Each BeanDefinition
 * is wrapped in an instance factory and attached to the module. Singletons are also queued for
 * eager creation when the module asks for it. The singletons form a chain resolved at lookup time:
 * the named DashboardPreferences feeds DeepLinkContainerRepository, which feeds
 * SettingsRepositoryApi, which feeds ItemStore.
 */
package app.injection;

import org.koin.core.definition.KoinDefinition;
import kotlin.Unit;

import kotlin.collections.EmptyList;

import java.util.Objects;

import app.dashboard.DashboardPreferences;
import app.dashboard.DeepLinkContainerRepository;

import data.repository.SettingsRepositoryApi;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import app.store.ItemStore;

import app.functional.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;

import resources.BrandedResourceProvider;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.registry.ScopeRegistry;

import org.koin.core.qualifier.QualifierKt;

import app.dashboard2.AppLogoutViewModel;
import app.dashboard2.HomeDashboardViewModel;
import app.dashboard2.NavDestinationContainerViewModel;

/**
 * Kotlin Lambda of arity one, called by the module DSL with the Module as receiver; AppModules
 * passes the shared INSTANCE.
 */
public final class AppModuleDefinition extends Lambda implements Function1 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    @Override
    public final Object invoke(Object receiver) {
        Module module = (Module) receiver;
        Objects.requireNonNull(ScopeRegistry.Companion);
        // Every binding here uses the root scope qualifier, so each lives in the global container
        // rather than a custom scope.
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Factory kind makes Koin run the definition on every lookup, so each requester gets a new
        // view model.
        Kind factoryKind = Kind.Factory;
        // With no secondary types, each binding is found only by the single class given to its
        // BeanDefinition.
        EmptyList noSecondaryTypes = EmptyList.INSTANCE;

        // View models
        InstanceFactory dashboardFactory = android.support.v4.media.c_2.h(
                new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HomeDashboardViewModel.class),
                        null, DashboardViewModelDefinition.INSTANCE, factoryKind, noSecondaryTypes),
                module);
        new KoinDefinition<>(module, dashboardFactory);
        InstanceFactory settingsFactory = android.support.v4.media.c_2.h(
                new BeanDefinition<>(rootQualifier,
                        Reflection.getOrCreateKotlinClass(NavDestinationContainerViewModel.class), null,
                        SettingsViewModelDefinition.INSTANCE, factoryKind, noSecondaryTypes),
                module);
        new KoinDefinition<>(module, settingsFactory);
        InstanceFactory profileFactory = android.support.v4.media.c_2.h(
                new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppLogoutViewModel.class), null,
                        ProfileViewModelDefinition.INSTANCE, factoryKind, noSecondaryTypes),
                module);
        new KoinDefinition<>(module, profileFactory);

        // Singletons
        Kind singletonKind = Kind.Singleton;
        // Singleton kind runs the definition once, on first lookup, and then shares the instance,
        // so the view models all receive this same BrandedResourceProvider.
        SingleInstanceFactory dataRepositoryFactory = android.support.v4.media.d_2.h(
                new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(BrandedResourceProvider.class), null,
                        DataRepositoryDefinition.INSTANCE, singletonKind, noSecondaryTypes),
                module);
        // This is true only when the module was built with createdAtStart; AppModules passes
        // false, so there these blocks are skipped and each singleton is built lazily on first
        // request.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(dataRepositoryFactory);
        }
        new KoinDefinition<>(module, dataRepositoryFactory);
        // This string must match the one DashboardStoreDefinition looks up, because
        // DashboardPreferences is bound only under this name and an unqualified lookup will not
        // find it.
        Qualifier preferencesQualifier = QualifierKt.named("qualifier_dashboard_local_data_store");
        SingleInstanceFactory preferencesFactory = android.support.v4.media.d_2.h(
                new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(DashboardPreferences.class),
                        preferencesQualifier, SharedPreferencesDefinition.INSTANCE, singletonKind, noSecondaryTypes),
                module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(preferencesFactory);
        }
        new KoinDefinition<>(module, preferencesFactory);
        SingleInstanceFactory dashboardStoreFactory = android.support.v4.media.d_2.h(
                new BeanDefinition<>(rootQualifier,
                        Reflection.getOrCreateKotlinClass(DeepLinkContainerRepository.class), null,
                        DashboardStoreDefinition.INSTANCE, singletonKind, noSecondaryTypes),
                module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(dashboardStoreFactory);
        }
        new KoinDefinition<>(module, dashboardStoreFactory);
        // SettingsRepositoryDefinition pulls the DeepLinkContainerRepository singleton, so both
        // share one DashboardPreferences.
        SingleInstanceFactory settingsRepositoryFactory = android.support.v4.media.d_2.h(
                new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SettingsRepositoryApi.class),
                        null, SettingsRepositoryDefinition.INSTANCE, singletonKind, noSecondaryTypes),
                module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(settingsRepositoryFactory);
        }
        new KoinDefinition<>(module, settingsRepositoryFactory);
        // A StoreAdapter serves ItemStore; requesting it first builds the whole chain down to
        // DashboardPreferences.
        SingleInstanceFactory itemStoreFactory = android.support.v4.media.d_2.h(
                new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ItemStore.class), null,
                        SettingsUseCaseDefinition.INSTANCE, singletonKind, noSecondaryTypes),
                module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(itemStoreFactory);
        }
        new KoinDefinition<>(module, itemStoreFactory);
        return Unit.INSTANCE;
    }

    public AppModuleDefinition() {
        super(1);
    }
}
