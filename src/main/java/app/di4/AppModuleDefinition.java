package app.di4;

import app.convert.TwoWayConverter;
import app.convert.TwoWayListConverter;
import app.files.data.FileRepository;
import app.filetransfer.viewmodel.ExternalUploadHandlerViewModel;
import app.filetransfer.viewmodel.FileTransferViewModel;
import app.filetransfer.viewmodel.UploadManagerViewModel;
import app.network.FileTransferApi;
import app.theme.ResourceProvider;
import app.transfer.FileTransferRepository;

import download.db.DeviceDao;
import download.db.FileTransferDataStore;

import ei.w_2;

import xi.e0_2;

import java.util.Objects;

/**
 * Module body. It registers three view-model factories, which build a new instance per request,
 * and eight singletons, which are created once and then shared.
 */
public final class AppModuleDefinition extends oi.i_2 implements ni.l_2 {
    public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public final Object l(Object receiver) {
        ok.a_2 module = (ok.a_2) receiver;
        e0_2.j(module, "$this$module");
        DashboardViewModelFactory dashboardViewModelFactory = DashboardViewModelFactory.INSTANCE;
        // All definitions use the root scope qualifier, so they resolve from the global scope.
        Objects.requireNonNull(rk.c_2.e);
        qk.b_2 rootQualifier = rk.c_2.f;
        lk.c_2 factoryKind = lk.c_2.Factory;
        w_2 noSecondaryTypes = w_2.o;

        // Each factory is registered under the class named here. The lambda must return that class
        // or a subtype of it, or later lookups fail on the cast.
        mk.a_2 dashboardViewModelInstance = android.support.v4.media.c_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(FileTransferViewModel.class), null, dashboardViewModelFactory, factoryKind, noSecondaryTypes), module);
        new di.f_2<>(module, dashboardViewModelInstance);

        mk.a_2 backNavViewModelInstance = android.support.v4.media.c_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(ExternalUploadHandlerViewModel.class), null, BackNavViewModelFactory.INSTANCE, factoryKind, noSecondaryTypes), module);
        new di.f_2<>(module, backNavViewModelInstance);

        mk.a_2 homeViewModelInstance = android.support.v4.media.c_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(UploadManagerViewModel.class), null, HomeViewModelFactory.INSTANCE, factoryKind, noSecondaryTypes), module);
        new di.f_2<>(module, homeViewModelInstance);

        lk.c_2 singletonKind = lk.c_2.Singleton;

        mk.e resourceProviderInstance = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(ResourceProvider.class), null, BrandThemeFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        // When the module's flag is set, the singleton is also handed to the module here. That
        // step must happen before the definition object is created.
        if (module.a) {
            module.b(resourceProviderInstance);
        }
        new di.f_2<>(module, resourceProviderInstance);

        mk.e deviceDaoInstance = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(DeviceDao.class), null, DatabaseDaoFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.a) {
            module.b(deviceDaoInstance);
        }
        new di.f_2<>(module, deviceDaoInstance);

        mk.e fileTransferApiInstance = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(FileTransferApi.class), null, FileTransferApiFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.a) {
            module.b(fileTransferApiInstance);
        }
        new di.f_2<>(module, fileTransferApiInstance);

        // FileRepository is bound to the factory that builds the concrete repository. That
        // repository is later injected into the use case.
        mk.e fileRepositoryInstance = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(FileRepository.class), null, FileTransferRepositoryFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.a) {
            module.b(fileRepositoryInstance);
        }
        new di.f_2<>(module, fileRepositoryInstance);

        // This key is FileTransferRepository, yet the factory builds the use case. The view-model
        // factories resolve it under this same key.
        mk.e fileTransferRepositoryInstance = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(FileTransferRepository.class), null, FileTransferUseCaseFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.a) {
            module.b(fileTransferRepositoryInstance);
        }
        new di.f_2<>(module, fileTransferRepositoryInstance);

        // TwoWayConverter resolves to the CacheStore built by DefaultServiceFactory.
        mk.e twoWayConverterInstance = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(TwoWayConverter.class), null, DefaultServiceFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.a) {
            module.b(twoWayConverterInstance);
        }
        new di.f_2<>(module, twoWayConverterInstance);

        // TwoWayListConverter resolves to the list converter from NavigationStoreFactory.
        mk.e twoWayListConverterInstance = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(TwoWayListConverter.class), null, NavigationStoreFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.a) {
            module.b(twoWayListConverterInstance);
        }
        new di.f_2<>(module, twoWayListConverterInstance);

        mk.e fileTransferDataStoreInstance = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(FileTransferDataStore.class), null, PreferencesStoreFactory.INSTANCE, singletonKind, noSecondaryTypes), module);
        if (module.a) {
            module.b(fileTransferDataStoreInstance);
        }
        new di.f_2<>(module, fileTransferDataStoreInstance);

        return di.j_2.a;
    }
}
