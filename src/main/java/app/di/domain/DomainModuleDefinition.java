package app.di.domain;

import app.backup.BackupDataStore;
import app.backup.BackupPreferences;
import app.backup.BackupRunDao;
import backupsetup.BackupSetupRepository;
import app.backup3.BrandedResources;
import app.convert.TwoWayConverter;
import app.files.FormatExtensions;
import app.maintenance.AnalyticsGateway;
import app.notification.BackupBannerChannel;
import app.notification.PermissionPromptChannel;
import backup.remote.BackupRemoteDataSource;
import backup.remote.RemoteBackupApi;
import app.backup2.BackupRepository;
import backup.scan.BackupScanner;
import backup.scan.FileScanner;
import viewmodel.BackupViewModel;
import backup.viewmodel.CreateBackupFolderViewModel;
import viewmodel.MobileBackupViewModel;

import java.util.Objects;

import xi.e0_2;

public final class DomainModuleDefinition extends oi.i_2 implements ni.l_2 {
    public static final DomainModuleDefinition INSTANCE = new DomainModuleDefinition();

    public DomainModuleDefinition() {
        super(1);
    }

    /**
     * Registers backup view models as factories and backup services as singletons, then returns
     * the unit value.
     */
    @Override
    public final Object l(Object receiver) {
        ok.a_2 module = (ok.a_2) receiver;
        e0_2.j(module, "$this$module");
        BackupViewModelProvider viewModelProvider = BackupViewModelProvider.instance;
        Objects.requireNonNull(rk.c_2.e);
        qk.b_2 rootQualifier = rk.c_2.f;
        // View models use Factory kind, so each lookup gets a new instance.
        lk.c_2 factory = lk.c_2.Factory;
        ei.w_2 options = ei.w_2.o;
        new di.f_2<>(module, android.support.v4.media.c_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BackupViewModel.class), null, viewModelProvider, factory, options), module));
        BackupRestoreViewModelProvider restoreProvider = BackupRestoreViewModelProvider.instance;
        new di.f_2<>(module, android.support.v4.media.c_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(MobileBackupViewModel.class), null, restoreProvider, factory, options), module));
        BackupOverviewViewModelProvider overviewProvider = BackupOverviewViewModelProvider.instance;
        new di.f_2<>(module, android.support.v4.media.c_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(CreateBackupFolderViewModel.class), null, overviewProvider, factory, options), module));
        BackupUseCaseProvider useCaseProvider = BackupUseCaseProvider.instance;
        // Everything after the view models uses Singleton kind, one instance per container.
        lk.c_2 singleton = lk.c_2.Singleton;
        mk.e repositoryDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BackupRepository.class), null, useCaseProvider, singleton, options), module);
        // When the module flag is set, each singleton definition is also passed to module.b before
        // it is wrapped.
        if (module.a) {
            module.b(repositoryDefinition);
        }
        new di.f_2<>(module, repositoryDefinition);
        BackupLocalDataStoreProvider localStoreProvider = BackupLocalDataStoreProvider.instance;
        mk.e preferencesDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BackupPreferences.class), null, localStoreProvider, singleton, options), module);
        if (module.a) {
            module.b(preferencesDefinition);
        }
        new di.f_2<>(module, preferencesDefinition);
        BackupPreferencesStoreProvider preferencesProvider = BackupPreferencesStoreProvider.instance;
        mk.e bannerChannelDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BackupBannerChannel.class), null, preferencesProvider, singleton, options), module);
        if (module.a) {
            module.b(bannerChannelDefinition);
        }
        new di.f_2<>(module, bannerChannelDefinition);
        BackupNotifierProvider notifierProvider = BackupNotifierProvider.instance;
        mk.e permissionPromptDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(PermissionPromptChannel.class), null, notifierProvider, singleton, options), module);
        if (module.a) {
            module.b(permissionPromptDefinition);
        }
        new di.f_2<>(module, permissionPromptDefinition);
        BackupBrandingProvider brandingProvider = BackupBrandingProvider.instance;
        mk.e brandedResourcesDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BrandedResources.class), null, brandingProvider, singleton, options), module);
        if (module.a) {
            module.b(brandedResourcesDefinition);
        }
        // The returned qualifier is used by the next definition.
        qk.b_2 analyticsGatewayQualifier = FormatExtensions.createFileRequest(module, brandedResourcesDefinition, "qualifier_backup_analytics_gateway");
        BackupAnalyticsTrackerProvider trackerProvider = BackupAnalyticsTrackerProvider.instance;
        mk.e analyticsGatewayDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(AnalyticsGateway.class), analyticsGatewayQualifier, trackerProvider, singleton, options), module);
        if (module.a) {
            module.b(analyticsGatewayDefinition);
        }
        qk.b_2 databaseDaoQualifier = FormatExtensions.createFileRequest(module, analyticsGatewayDefinition, "qualifier_backup_database_dao");
        BackupStorageProvider storageProvider = BackupStorageProvider.instance;
        mk.e runDaoDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BackupRunDao.class), databaseDaoQualifier, storageProvider, singleton, options), module);
        if (module.a) {
            module.b(runDaoDefinition);
        }
        qk.b_2 localDataStoreQualifier = FormatExtensions.createFileRequest(module, runDaoDefinition, "qualifier_backup_local_data_store");
        BackupDataStoreProvider dataStoreProvider = BackupDataStoreProvider.instance;
        // BackupPreferences is bound twice: unqualified above and here under the local data store
        // qualifier; lookups must pass the qualifier to reach this one.
        mk.e localDataStoreDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BackupPreferences.class), localDataStoreQualifier, dataStoreProvider, singleton, options), module);
        if (module.a) {
            module.b(localDataStoreDefinition);
        }
        new di.f_2<>(module, localDataStoreDefinition);
        BackupRepositoryProvider repositoryProvider = BackupRepositoryProvider.instance;
        mk.e dataStoreDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BackupDataStore.class), null, repositoryProvider, singleton, options), module);
        if (module.a) {
            module.b(dataStoreDefinition);
        }
        qk.b_2 documentScannerQualifier = FormatExtensions.createFileRequest(module, dataStoreDefinition, "qualifier_backup_document_scanner");
        BackupScannerProvider scannerProvider = BackupScannerProvider.instance;
        // Two BackupScanner bindings differ only by qualifier, the document scanner here and the
        // media scanner next.
        mk.e documentScannerDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BackupScanner.class), documentScannerQualifier, scannerProvider, singleton, options), module);
        if (module.a) {
            module.b(documentScannerDefinition);
        }
        qk.b_2 mediaScannerQualifier = FormatExtensions.createFileRequest(module, documentScannerDefinition, "qualifier_backup_media_scanner");
        BackupScannerCompositeProvider compositeProvider = BackupScannerCompositeProvider.instance;
        mk.e mediaScannerDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BackupScanner.class), mediaScannerQualifier, compositeProvider, singleton, options), module);
        if (module.a) {
            module.b(mediaScannerDefinition);
        }
        new di.f_2<>(module, mediaScannerDefinition);
        BackupApiProvider apiProvider = BackupApiProvider.instance;
        mk.e fileScannerDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(FileScanner.class), null, apiProvider, singleton, options), module);
        if (module.a) {
            module.b(fileScannerDefinition);
        }
        qk.b_2 remoteApiQualifier = FormatExtensions.createFileRequest(module, fileScannerDefinition, "qualifier_backup_remote_api");
        BackupRemoteRepositoryProvider remoteRepositoryProvider = BackupRemoteRepositoryProvider.instance;
        mk.e remoteApiDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(RemoteBackupApi.class), remoteApiQualifier, remoteRepositoryProvider, singleton, options), module);
        if (module.a) {
            module.b(remoteApiDefinition);
        }
        new di.f_2<>(module, remoteApiDefinition);
        BackupSetupUseCaseProvider setupProvider = BackupSetupUseCaseProvider.instance;
        mk.e remoteDataSourceDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BackupRemoteDataSource.class), null, setupProvider, singleton, options), module);
        if (module.a) {
            module.b(remoteDataSourceDefinition);
        }
        new di.f_2<>(module, remoteDataSourceDefinition);
        BackupGatewayProvider gatewayProvider = BackupGatewayProvider.instance;
        mk.e setupRepositoryDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BackupSetupRepository.class), null, gatewayProvider, singleton, options), module);
        if (module.a) {
            module.b(setupRepositoryDefinition);
        }
        qk.b_2 setupMapperQualifier = FormatExtensions.createFileRequest(module, setupRepositoryDefinition, "qualifier_backup_setup_mapper");
        BackupSetupMapperProvider mapperProvider = BackupSetupMapperProvider.instance;
        // TwoWayConverter is bound only under the setup mapper qualifier.
        mk.e setupMapperDefinition = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(TwoWayConverter.class), setupMapperQualifier, mapperProvider, singleton, options), module);
        if (module.a) {
            module.b(setupMapperDefinition);
        }
        new di.f_2<>(module, setupMapperDefinition);
        return di.j_2.a;
    }
}
