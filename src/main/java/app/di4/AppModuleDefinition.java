/*
 * Koin module body, used as the argument to the module builder in AppModuleHolder. It registers
 * three view models as factory definitions, which give a new instance on each request, and eight
 * types as singletons. Every definition sits in the root scope with no qualifier and binds only
 * its own class. The factory classes do not match the types by name; for example, the
 * FileRepository binding is built by FileTransferRepositoryFactory. Several of the dependencies
 * those factories resolve are not defined here: Application, Context, BrandManager,
 * BrandedResourceProvider, SavedStateHandle, Gson, CalrizoDatabase and the named Retrofit.
 */
package app.di4;

import app.convert.TwoWayConverter;
import app.convert.TwoWayListConverter;
import app.files.data.FileRepository;
import app.filetransfer.viewmodel.ExternalUploadHandlerViewModel;
import app.filetransfer.viewmodel.FolderDownloadViewModel;
import app.filetransfer.viewmodel.UploadManagerViewModel;
import api.FileTransferApi;
import resources.ResourceProvider;
import app.transfer.FileTransferRepository;

import download.db.DeviceDao;
import download.db.FileTransferDataStore;


import xi.e0_2;

import java.util.Objects;

public final class AppModuleDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) receiver;
        e0_2.j(module, "$this$module");
        DashboardViewModelFactory dashboardViewModelFactory = DashboardViewModelFactory.INSTANCE;
        Objects.requireNonNull(org.koin.core.registry.ScopeRegistry.Companion);
        // Every definition below is attached to this root scope qualifier.
        org.koin.core.qualifier.Qualifier rootQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind factoryKind = org.koin.core.definition.Kind.Factory;
        // With no secondary types, each definition can only be looked up by the exact class it is
        // registered under.
        java.util.List noSecondaryTypes = kotlin.collections.CollectionsKt.emptyList();

        // FolderDownloadViewModel is built by DashboardViewModelFactory. Kind.Factory means each
        // lookup calls the factory again.
        org.koin.core.instance.FactoryInstanceFactory dashboardViewModelInstance = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FolderDownloadViewModel.class), null, dashboardViewModelFactory, factoryKind, noSecondaryTypes), module);
        new org.koin.core.definition.KoinDefinition<>(module, dashboardViewModelInstance);

        // ExternalUploadHandlerViewModel is built by BackNavViewModelFactory, from
        // ResourceProvider and Application.
        org.koin.core.instance.FactoryInstanceFactory backNavViewModelInstance = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ExternalUploadHandlerViewModel.class), null, BackNavViewModelFactory.INSTANCE, factoryKind, noSecondaryTypes), module);
        new org.koin.core.definition.KoinDefinition<>(module, backNavViewModelInstance);

        // UploadManagerViewModel is built by HomeViewModelFactory.
        org.koin.core.instance.FactoryInstanceFactory homeViewModelInstance = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UploadManagerViewModel.class), null, HomeViewModelFactory.INSTANCE, factoryKind, noSecondaryTypes), module);
        new org.koin.core.definition.KoinDefinition<>(module, homeViewModelInstance);

        // Every definition from here on is a singleton. Koin creates each one lazily on first
        // lookup, so the order of registration does not have to follow the order of dependencies.
        org.koin.core.definition.Kind singletonKind = org.koin.core.definition.Kind.Singleton;

        // ResourceProvider is built by BrandThemeFactory and is later shared by both view models
        // that ask for it.
        org.koin.core.instance.SingleInstanceFactory resourceProviderInstance = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, BrandThemeFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        // Only when the module is flagged createdAtStart is the singleton queued to be built
        // eagerly when Koin starts. The same check is repeated for each singleton below.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(resourceProviderInstance);
        }
        new org.koin.core.definition.KoinDefinition<>(module, resourceProviderInstance);

        // DeviceDao is the upload DAO taken from the database by DatabaseDaoFactory.
        org.koin.core.instance.SingleInstanceFactory deviceDaoInstance = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DeviceDao.class), null, DatabaseDaoFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(deviceDaoInstance);
        }
        new org.koin.core.definition.KoinDefinition<>(module, deviceDaoInstance);

        // FileTransferApi is built by FileTransferApiFactory from the named Retrofit instance.
        org.koin.core.instance.SingleInstanceFactory fileTransferApiInstance = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileTransferApi.class), null, FileTransferApiFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileTransferApiInstance);
        }
        new org.koin.core.definition.KoinDefinition<>(module, fileTransferApiInstance);

        // FileRepository is built by FileTransferRepositoryFactory. It needs FileTransferApi,
        // DeviceDao, FileTransferDataStore, Gson and both converters.
        org.koin.core.instance.SingleInstanceFactory fileRepositoryInstance = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileRepository.class), null, FileTransferRepositoryFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileRepositoryInstance);
        }
        new org.koin.core.definition.KoinDefinition<>(module, fileRepositoryInstance);

        // FileTransferRepository is built by FileTransferUseCaseFactory, which resolves the
        // FileRepository singleton above. FolderDownloadViewModel resolves this type.
        org.koin.core.instance.SingleInstanceFactory fileTransferRepositoryInstance = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileTransferRepository.class), null, FileTransferUseCaseFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileTransferRepositoryInstance);
        }
        new org.koin.core.definition.KoinDefinition<>(module, fileTransferRepositoryInstance);

        // TwoWayConverter is built by DefaultServiceFactory, which returns a CacheStore.
        org.koin.core.instance.SingleInstanceFactory twoWayConverterInstance = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TwoWayConverter.class), null, DefaultServiceFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(twoWayConverterInstance);
        }
        new org.koin.core.definition.KoinDefinition<>(module, twoWayConverterInstance);

        // TwoWayListConverter is built by NavigationStoreFactory, which returns a ListConverter
        // over a DtoConverter.
        org.koin.core.instance.SingleInstanceFactory twoWayListConverterInstance = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TwoWayListConverter.class), null, NavigationStoreFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(twoWayListConverterInstance);
        }
        new org.koin.core.definition.KoinDefinition<>(module, twoWayListConverterInstance);

        // FileTransferDataStore is built by PreferencesStoreFactory over the default shared
        // preferences.
        org.koin.core.instance.SingleInstanceFactory fileTransferDataStoreInstance = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileTransferDataStore.class), null, PreferencesStoreFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileTransferDataStoreInstance);
        }
        new org.koin.core.definition.KoinDefinition<>(module, fileTransferDataStoreInstance);

        // The builder ignores the return value, so Unit only completes the Function1 contract.
        return kotlin.Unit.INSTANCE;
    }
}
