/*
 * Singleton body that assembles the app.files.data FileTransferRepository from six dependencies.
 * AppModuleDefinition registers it as FileRepository, which FileTransferUseCaseFactory then wraps.
 * The API is fetched through a helper that also receives the scope and parameters; the rest come
 * from plain scope.get calls by class with no qualifier. Gson is the only dependency that
 * AppModuleDefinition does not register.
 */
package app.di4;

import app.convert.TwoWayConverter;
import app.convert.TwoWayListConverter;
import app.files.data.FileTransferRepository;
import api.FileTransferApi;

import download.db.DeviceDao;
import download.db.FileTransferDataStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import xi.e0_2;

public final class FileTransferRepositoryFactory extends Lambda implements Function2 {
    public static final FileTransferRepositoryFactory INSTANCE = new FileTransferRepositoryFactory();

    public FileTransferRepositoryFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        FileTransferApi fileTransferApi = (FileTransferApi) android.support.v4.media.b_2.n(scope, "$this$single", (org.koin.core.parameter.ParametersHolder) parameters, "it", FileTransferApi.class, null, null);
        // DeviceDao is the upload DAO singleton from DatabaseDaoFactory.
        DeviceDao deviceDao = (DeviceDao) scope.get(Reflection.getOrCreateKotlinClass(DeviceDao.class), null, null);
        // FileTransferDataStore is the preferences-backed singleton from PreferencesStoreFactory.
        FileTransferDataStore fileTransferDataStore = (FileTransferDataStore) scope.get(Reflection.getOrCreateKotlinClass(FileTransferDataStore.class), null, null);
        com.google.gson.Gson gson = (com.google.gson.Gson) scope.get(Reflection.getOrCreateKotlinClass(com.google.gson.Gson.class), null, null);
        // The TwoWayConverter singleton resolves to the CacheStore built by DefaultServiceFactory.
        TwoWayConverter twoWayConverter = (TwoWayConverter) scope.get(Reflection.getOrCreateKotlinClass(TwoWayConverter.class), null, null);
        // The TwoWayListConverter singleton resolves to the ListConverter built by
        // NavigationStoreFactory.
        TwoWayListConverter twoWayListConverter = (TwoWayListConverter) scope.get(Reflection.getOrCreateKotlinClass(TwoWayListConverter.class), null, null);
        org.koin.core.module.Module module = AppModuleHolder.appModule;
        e0_2.j(fileTransferApi, "api");
        e0_2.j(deviceDao, "dao");
        e0_2.j(fileTransferDataStore, "dataStore");
        e0_2.j(gson, "gson");
        e0_2.j(twoWayConverter, "mapper");
        e0_2.j(twoWayListConverter, "uploadListMapper");
        // The argument order is api, dao, dataStore, gson, mapper, uploadListMapper, matching the
        // names checked just above.
        return new FileTransferRepository(fileTransferApi, deviceDao, fileTransferDataStore, gson, twoWayConverter, twoWayListConverter);
    }
}
