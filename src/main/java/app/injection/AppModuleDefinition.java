package app.injection;

import di.ArgumentPair;
import di.Unit;

import ei.EmptyList;

import java.util.Objects;

import app.dashboard.DashboardPreferences;
import app.dashboard.DeepLinkContainerRepository;

import data.repository.SettingsRepositoryApi;

import lk.BeanDefinition;
import lk.Kind;

import mk.InstanceFactory;
import mk.SingleInstanceFactory;

import app.store.ItemStore;

import app.functional.Function1;

import oi.Lambda;
import oi.Reflection;

import ok.Configurator;

import qe.DataRepository;

import qk.Qualifier;

import rk.QualifierRegistry;

import app.files.ModuleUtils;

import app.dashboard2.AppLogoutViewModel;
import app.dashboard2.HomeDashboardViewModel;
import app.dashboard2.NavDestinationContainerViewModel;

/**
 * Module body. Declares three view models as factories and five singletons, all under the root
 * scope qualifier.
 */
public final class AppModuleDefinition extends Lambda implements Function1 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    @Override
    public final Object invoke(Object receiver) {
        Configurator module = (Configurator) receiver;
        Objects.requireNonNull(QualifierRegistry.Companion);
        Qualifier rootQualifier = QualifierRegistry.rootScopeQualifier;
        // Factory kind: every lookup builds a fresh view model.
        Kind factoryKind = Kind.Factory;
        // No secondary types, so each bean resolves only under its declared class. For example,
        // DeepLinkContainerRepositoryImpl is reachable only as DeepLinkContainerRepository.
        EmptyList noSecondaryTypes = EmptyList.INSTANCE;

        // View models
        InstanceFactory dashboardFactory = android.support.v4.media.c_2.h(
                new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HomeDashboardViewModel.class),
                        null, DashboardViewModelDefinition.INSTANCE, factoryKind, noSecondaryTypes),
                module);
        new ArgumentPair<>(module, dashboardFactory);
        InstanceFactory settingsFactory = android.support.v4.media.c_2.h(
                new BeanDefinition<>(rootQualifier,
                        Reflection.getOrCreateKotlinClass(NavDestinationContainerViewModel.class), null,
                        SettingsViewModelDefinition.INSTANCE, factoryKind, noSecondaryTypes),
                module);
        new ArgumentPair<>(module, settingsFactory);
        InstanceFactory profileFactory = android.support.v4.media.c_2.h(
                new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppLogoutViewModel.class), null,
                        ProfileViewModelDefinition.INSTANCE, factoryKind, noSecondaryTypes),
                module);
        new ArgumentPair<>(module, profileFactory);

        // Singletons
        Kind singletonKind = Kind.Singleton;
        SingleInstanceFactory dataRepositoryFactory = android.support.v4.media.d_2.h(
                new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(DataRepository.class), null,
                        DataRepositoryDefinition.INSTANCE, singletonKind, noSecondaryTypes),
                module);
        // With createdAtStart set, each singleton is also added as an eager instance. The same
        // check repeats for every singleton.
        if (module.createdAtStart) {
            module.addEagerInstance(dataRepositoryFactory);
        }
        // This string must equal the one DashboardStoreDefinition looks up, or
        // DashboardPreferences cannot be resolved there.
        Qualifier preferencesQualifier = ModuleUtils.pairWithQualifier(module, dataRepositoryFactory,
                "qualifier_dashboard_local_data_store");
        // DashboardPreferences is registered only under that qualifier, so an unqualified lookup
        // won't find it.
        SingleInstanceFactory preferencesFactory = android.support.v4.media.d_2.h(
                new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(DashboardPreferences.class),
                        preferencesQualifier, SharedPreferencesDefinition.INSTANCE, singletonKind, noSecondaryTypes),
                module);
        if (module.createdAtStart) {
            module.addEagerInstance(preferencesFactory);
        }
        new ArgumentPair<>(module, preferencesFactory);
        SingleInstanceFactory dashboardStoreFactory = android.support.v4.media.d_2.h(
                new BeanDefinition<>(rootQualifier,
                        Reflection.getOrCreateKotlinClass(DeepLinkContainerRepository.class), null,
                        DashboardStoreDefinition.INSTANCE, singletonKind, noSecondaryTypes),
                module);
        if (module.createdAtStart) {
            module.addEagerInstance(dashboardStoreFactory);
        }
        new ArgumentPair<>(module, dashboardStoreFactory);
        // Bound to the interface SettingsRepositoryApi, which is the type
        // SettingsUseCaseDefinition requests.
        SingleInstanceFactory settingsRepositoryFactory = android.support.v4.media.d_2.h(
                new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SettingsRepositoryApi.class),
                        null, SettingsRepositoryDefinition.INSTANCE, singletonKind, noSecondaryTypes),
                module);
        if (module.createdAtStart) {
            module.addEagerInstance(settingsRepositoryFactory);
        }
        new ArgumentPair<>(module, settingsRepositoryFactory);
        // The StoreAdapter is exposed only as ItemStore.
        SingleInstanceFactory itemStoreFactory = android.support.v4.media.d_2.h(
                new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ItemStore.class), null,
                        SettingsUseCaseDefinition.INSTANCE, singletonKind, noSecondaryTypes),
                module);
        if (module.createdAtStart) {
            module.addEagerInstance(itemStoreFactory);
        }
        new ArgumentPair<>(module, itemStoreFactory);
        return Unit.INSTANCE;
    }

    public AppModuleDefinition() {
        // Arity 1 matches invoke's single receiver.
        super(1);
    }
}
