/*
 * Declares the backup feature's Koin bindings. invoke receives the Module being built and adds
 * three factory definitions for view models, then a run of singleton definitions for the backup
 * repository, preferences, channels, branding, analytics, DAO, data sources, scanners, remote API
 * and a converter. Every definition sits in the root scope and takes a provider object's static
 * instance as the function Koin calls to build it. Each singleton's SingleInstanceFactory is
 * checked against the module's created-at-start flag. Several definitions take a qualifier
 * obtained from FormatExtensions.createFileRequest, fed with the factory declared just before,
 * which lets types such as BackupPreferences and BackupScanner be bound more than once.
 */
package app.di.domain;

import app.backup.BackupLocalDataSource;
import app.backup.BackupPreferences;
import app.backup.BackupRunDao;
import app.backup.repository.EntityLookupBlock;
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
import backup.viewmodel.SollaNorConfigureScreenViewModel;
import backup.viewmodel.CreateBackupFolderViewModel;
import backup.viewmodel.SollaNorViewModel;

import java.util.Objects;

import xi.e0_2;

/**
 * Stateless Function1 used as the module block; its single INSTANCE is what DomainModule passes to
 * y0_2.k.
 */
public final class DomainModuleDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final DomainModuleDefinition INSTANCE = new DomainModuleDefinition();

    /**
     * Arity 1 matches Function1: invoke takes the Module as its one argument.
     */
    public DomainModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        // The receiver must be the Module under construction; any other object fails this cast
        // with ClassCastException.
        org.koin.core.module.Module module = (org.koin.core.module.Module) receiver;
        e0_2.j(module, "$this$module");
        BackupViewModelProvider viewModelProvider = BackupViewModelProvider.instance;
        Objects.requireNonNull(org.koin.core.registry.ScopeRegistry.Companion);
        // The root scope qualifier is given as the scope of every definition here, so all these
        // bindings live in the root scope rather than a named scope.
        org.koin.core.qualifier.Qualifier rootQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // Kind.Factory makes Koin build a new view model on each request; these three factory
        // definitions skip the created-at-start check that the singletons below go through.
        org.koin.core.definition.Kind factory = org.koin.core.definition.Kind.Factory;
        // The empty list goes where BeanDefinition takes its secondary types, so each binding
        // answers only to its primary class; the same list is shared by every definition in this
        // block.
        java.util.List options = kotlin.collections.CollectionsKt.emptyList();
        // BackupViewModelProvider.instance is the function invoked to build each
        // SollaNorConfigureScreenViewModel; the qualifier slot is null, so it is found by class
        // alone.
        new kotlin.Pair<>(module, android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SollaNorConfigureScreenViewModel.class), null, viewModelProvider, factory, options), module));
        BackupRestoreViewModelProvider restoreProvider = BackupRestoreViewModelProvider.instance;
        new kotlin.Pair<>(module, android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SollaNorViewModel.class), null, restoreProvider, factory, options), module));
        BackupOverviewViewModelProvider overviewProvider = BackupOverviewViewModelProvider.instance;
        new kotlin.Pair<>(module, android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CreateBackupFolderViewModel.class), null, overviewProvider, factory, options), module));
        BackupUseCaseProvider useCaseProvider = BackupUseCaseProvider.INSTANCE;
        // Kind.Singleton: Koin keeps one instance per container and calls the provider once, on
        // the first request unless the instance is created at start.
        org.koin.core.definition.Kind singleton = org.koin.core.definition.Kind.Singleton;
        // BackupRepository is built by BackupUseCaseProvider; the returned SingleInstanceFactory
        // is reused for the created-at-start check and the Pair that follows.
        org.koin.core.instance.SingleInstanceFactory repositoryDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupRepository.class), null, useCaseProvider, singleton, options), module);
        // When the module was declared with createdAtStart, prepareForCreationAtStart queues the
        // factory so Koin builds the instance during startup instead of on the first get; the same
        // check follows every singleton below.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(repositoryDefinition);
        }
        new kotlin.Pair<>(module, repositoryDefinition);
        BackupLocalDataStoreProvider localStoreProvider = BackupLocalDataStoreProvider.INSTANCE;
        // First BackupPreferences binding, unqualified and built by BackupLocalDataStoreProvider;
        // a second, qualified BackupPreferences binding follows further down.
        org.koin.core.instance.SingleInstanceFactory preferencesDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupPreferences.class), null, localStoreProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(preferencesDefinition);
        }
        new kotlin.Pair<>(module, preferencesDefinition);
        BackupPreferencesStoreProvider preferencesProvider = BackupPreferencesStoreProvider.INSTANCE;
        org.koin.core.instance.SingleInstanceFactory bannerChannelDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupBannerChannel.class), null, preferencesProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(bannerChannelDefinition);
        }
        new kotlin.Pair<>(module, bannerChannelDefinition);
        BackupNotifierProvider notifierProvider = BackupNotifierProvider.INSTANCE;
        org.koin.core.instance.SingleInstanceFactory permissionPromptDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PermissionPromptChannel.class), null, notifierProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(permissionPromptDefinition);
        }
        new kotlin.Pair<>(module, permissionPromptDefinition);
        BackupBrandingProvider brandingProvider = BackupBrandingProvider.INSTANCE;
        // BrandedResources singleton; unlike the earlier singletons, its factory is not wrapped in
        // a Pair but handed to createFileRequest after the created-at-start check.
        org.koin.core.instance.SingleInstanceFactory brandedResourcesDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BrandedResources.class), null, brandingProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(brandedResourcesDefinition);
        }
        // The returned qualifier is used by the next definition.
        org.koin.core.qualifier.Qualifier analyticsGatewayQualifier = FormatExtensions.createFileRequest(module, brandedResourcesDefinition, "qualifier_backup_analytics_gateway");
        BackupAnalyticsTrackerProvider trackerProvider = BackupAnalyticsTrackerProvider.instance;
        // AnalyticsGateway carries the qualifier derived from
        // "qualifier_backup_analytics_gateway", so a lookup must pass that qualifier to get it;
        // DataModuleDefinition binds another AnalyticsGateway under a qualifier derived from a
        // different string.
        org.koin.core.instance.SingleInstanceFactory analyticsGatewayDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsGateway.class), analyticsGatewayQualifier, trackerProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(analyticsGatewayDefinition);
        }
        // Same chaining: the AnalyticsGateway factory goes in with a new string, and the result
        // qualifies the BackupRunDao binding next.
        org.koin.core.qualifier.Qualifier databaseDaoQualifier = FormatExtensions.createFileRequest(module, analyticsGatewayDefinition, "qualifier_backup_database_dao");
        BackupDatabaseProvider storageProvider = BackupDatabaseProvider.instance;
        org.koin.core.instance.SingleInstanceFactory runDaoDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupRunDao.class), databaseDaoQualifier, storageProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(runDaoDefinition);
        }
        org.koin.core.qualifier.Qualifier localDataStoreQualifier = FormatExtensions.createFileRequest(module, runDaoDefinition, "qualifier_backup_local_data_store");
        BackupDataStoreProvider dataStoreProvider = BackupDataStoreProvider.instance;
        // Second BackupPreferences binding, built by BackupDataStoreProvider; its qualifier is
        // what keeps it apart from the unqualified one above, since both share the same class in
        // the root scope.
        org.koin.core.instance.SingleInstanceFactory localDataStoreDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupPreferences.class), localDataStoreQualifier, dataStoreProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(localDataStoreDefinition);
        }
        new kotlin.Pair<>(module, localDataStoreDefinition);
        BackupRepositoryProvider repositoryProvider = BackupRepositoryProvider.instance;
        // BackupLocalDataSource is bound unqualified, and its factory then seeds the qualifier for
        // the document scanner.
        org.koin.core.instance.SingleInstanceFactory dataStoreDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupLocalDataSource.class), null, repositoryProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(dataStoreDefinition);
        }
        org.koin.core.qualifier.Qualifier documentScannerQualifier = FormatExtensions.createFileRequest(module, dataStoreDefinition, "qualifier_backup_document_scanner");
        BackupStorageProvider scannerProvider = BackupStorageProvider.instance;
        // The first of two BackupScanner singletons, each with its own qualifier and built by
        // BackupStorageProvider and BackupScannerProvider; a lookup of BackupScanner without one
        // of these qualifiers matches neither.
        org.koin.core.instance.SingleInstanceFactory documentScannerDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupScanner.class), documentScannerQualifier, scannerProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(documentScannerDefinition);
        }
        org.koin.core.qualifier.Qualifier mediaScannerQualifier = FormatExtensions.createFileRequest(module, documentScannerDefinition, "qualifier_backup_media_scanner");
        BackupScannerProvider compositeProvider = BackupScannerProvider.instance;
        // The media scanner qualifier came from the document scanner's factory, so the two
        // BackupScanner bindings must stay in this order for each to keep its qualifier.
        org.koin.core.instance.SingleInstanceFactory mediaScannerDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupScanner.class), mediaScannerQualifier, compositeProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(mediaScannerDefinition);
        }
        new kotlin.Pair<>(module, mediaScannerDefinition);
        BackupScannerCompositeProvider apiProvider = BackupScannerCompositeProvider.instance;
        // FileScanner is unqualified; its factory seeds the qualifier used for RemoteBackupApi.
        org.koin.core.instance.SingleInstanceFactory fileScannerDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileScanner.class), null, apiProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileScannerDefinition);
        }
        org.koin.core.qualifier.Qualifier remoteApiQualifier = FormatExtensions.createFileRequest(module, fileScannerDefinition, "qualifier_backup_remote_api");
        BackupApiProvider remoteRepositoryProvider = BackupApiProvider.instance;
        // RemoteBackupApi is qualified, so callers must pass the qualifier derived from
        // "qualifier_backup_remote_api".
        org.koin.core.instance.SingleInstanceFactory remoteApiDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RemoteBackupApi.class), remoteApiQualifier, remoteRepositoryProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(remoteApiDefinition);
        }
        new kotlin.Pair<>(module, remoteApiDefinition);
        BackupRemoteRepositoryProvider setupProvider = BackupRemoteRepositoryProvider.instance;
        // BackupRemoteDataSource, built by BackupRemoteRepositoryProvider, is unqualified.
        org.koin.core.instance.SingleInstanceFactory remoteDataSourceDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupRemoteDataSource.class), null, setupProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(remoteDataSourceDefinition);
        }
        new kotlin.Pair<>(module, remoteDataSourceDefinition);
        BackupSetupUseCaseProvider gatewayProvider = BackupSetupUseCaseProvider.INSTANCE;
        // EntityLookupBlock is built by BackupSetupUseCaseProvider; its factory seeds the
        // qualifier for the TwoWayConverter binding below.
        org.koin.core.instance.SingleInstanceFactory setupRepositoryDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EntityLookupBlock.class), null, gatewayProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(setupRepositoryDefinition);
        }
        org.koin.core.qualifier.Qualifier setupMapperQualifier = FormatExtensions.createFileRequest(module, setupRepositoryDefinition, "qualifier_backup_setup_mapper");
        BackupGatewayProvider mapperProvider = BackupGatewayProvider.INSTANCE;
        // TwoWayConverter is the last binding and is qualified; any code resolving it needs the
        // qualifier derived from "qualifier_backup_setup_mapper".
        org.koin.core.instance.SingleInstanceFactory setupMapperDefinition = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TwoWayConverter.class), setupMapperQualifier, mapperProvider, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(setupMapperDefinition);
        }
        new kotlin.Pair<>(module, setupMapperDefinition);
        // Returning Unit completes the Function1 contract; everything this call does is in what it
        // adds to the module.
        return kotlin.Unit.INSTANCE;
    }
}
