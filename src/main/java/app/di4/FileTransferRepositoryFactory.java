package app.di4;

import app.convert.TwoWayConverter;
import app.convert.TwoWayListConverter;
import app.files.data.FileTransferRepository;
import app.network.FileTransferApi;

import download.db.DeviceDao;
import download.db.FileTransferDataStore;

import app.functional.p;

import oi.w_2;

import xi.e0_2;

/**
 * Singleton definition for the repository. All six collaborators are resolved from the scope,
 * checked for null, and passed in that order.
 */
public final class FileTransferRepositoryFactory extends oi.i_2 implements p {
    public static final FileTransferRepositoryFactory INSTANCE = new FileTransferRepositoryFactory();

    public FileTransferRepositoryFactory() {
        super(2);
    }

    @Override
    public final Object k(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        FileTransferApi fileTransferApi = (FileTransferApi) android.support.v4.media.b_2.n(scope, "$this$single", (pk.a_2) parameters, "it", FileTransferApi.class, null, null);
        DeviceDao deviceDao = (DeviceDao) scope.a(w_2.a(DeviceDao.class), null, null);
        FileTransferDataStore fileTransferDataStore = (FileTransferDataStore) scope.a(w_2.a(FileTransferDataStore.class), null, null);
        // The JSON serializer is resolved by its own type, so the module must provide exactly one
        // such binding.
        y9.i_2 gson = (y9.i_2) scope.a(w_2.a(y9.i_2.class), null, null);
        // Both converters are resolved by interface. Their concrete types come from the
        // DefaultServiceFactory and NavigationStoreFactory bindings.
        TwoWayConverter twoWayConverter = (TwoWayConverter) scope.a(w_2.a(TwoWayConverter.class), null, null);
        TwoWayListConverter twoWayListConverter = (TwoWayListConverter) scope.a(w_2.a(TwoWayListConverter.class), null, null);
        ok.a_2 module = AppModuleHolder.appModule;
        e0_2.j(fileTransferApi, "api");
        e0_2.j(deviceDao, "dao");
        e0_2.j(fileTransferDataStore, "dataStore");
        e0_2.j(gson, "gson");
        e0_2.j(twoWayConverter, "mapper");
        e0_2.j(twoWayListConverter, "uploadListMapper");
        return new FileTransferRepository(fileTransferApi, deviceDao, fileTransferDataStore, gson, twoWayConverter, twoWayListConverter);
    }
}
