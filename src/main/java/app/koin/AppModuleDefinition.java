package app.koin;

import java.util.Objects;

import di.ArgumentPair;
import di.Unit;

import app.files.FormatExtensions;

import lk.DefinitionKind;

import mk.FactoryProvider;
import mk.SingletonProvider;

import app.functional.Function1;

import oi.ClassReferences;

import ok.DependencyModule;


import qk.DefinitionQualifier;

import rk.RootScopes;

import app.script.AppUtils;

import xi.Intrinsics;

/**
 * Builds the app's dependency module: view models as factories and the data, analytics and mapping
 * services as singletons, all under the root scope.
 */
public final class AppModuleDefinition extends oi.Lambda implements Function1 {
    public static final AppModuleDefinition instance = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object arg) {
        // The module arrives untyped through Function1, so the cast fails fast if another object
        // is passed.
        DependencyModule module = (DependencyModule) arg;
        Intrinsics.j(module, "$this$module");
        ExplorerViewModelModule explorerViewModelModule = ExplorerViewModelModule.INSTANCE;
        Objects.requireNonNull(RootScopes.companion);
        DefinitionQualifier rootQualifier = RootScopes.rootQualifier;
        // Factory definitions yield a new instance for each request, so view models are never
        // shared between screens.
        DefinitionKind factoryKind = DefinitionKind.Factory;
        ei.EmptyItems emptyItems = ei.EmptyItems.INSTANCE;
        // Each definition pairs the root scope qualifier, the bound class, an optional name, the
        // module that builds the instance, its kind and an empty extra list.
        FactoryProvider explorerViewModelFactory = android.support.v4.media.c_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.viewmodel.BriefcaseExplorerViewModel.class), null, explorerViewModelModule, factoryKind, emptyItems), module);
        // The pair is built and dropped; registration already happened in the call above.
        new ArgumentPair<>(module, explorerViewModelFactory);
        FileViewModelModule fileViewModelModule = FileViewModelModule.INSTANCE;
        FactoryProvider fileViewModelFactory = android.support.v4.media.c_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.viewmodel.FileViewModel.class), null, fileViewModelModule, factoryKind, emptyItems), module);
        new ArgumentPair<>(module, fileViewModelFactory);
        SettingsViewModelModule settingsViewModelModule = SettingsViewModelModule.INSTANCE;
        // FileDetailsViewModel is built by the module named SettingsViewModelModule; names here go
        // by binding, not by class.
        FactoryProvider fileDetailsViewModelFactory = android.support.v4.media.c_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.viewmodel.FileDetailsViewModel.class), null, settingsViewModelModule, factoryKind, emptyItems), module);
        new ArgumentPair<>(module, fileDetailsViewModelFactory);
        FolderViewModelModule folderViewModelModule = FolderViewModelModule.INSTANCE;
        FactoryProvider folderViewModelFactory = android.support.v4.media.c_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.viewmodel.FolderViewModel.class), null, folderViewModelModule, factoryKind, emptyItems), module);
        new ArgumentPair<>(module, folderViewModelFactory);
        SearchViewModelModule searchViewModelModule = SearchViewModelModule.INSTANCE;
        FactoryProvider searchViewModelFactory = android.support.v4.media.c_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.viewmodel.FilePreviewScreenViewModel.class), null, searchViewModelModule, factoryKind, emptyItems), module);
        new ArgumentPair<>(module, searchViewModelFactory);
        LoginViewModelModule loginViewModelModule = LoginViewModelModule.INSTANCE;
        FactoryProvider loginViewModelFactory = android.support.v4.media.c_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.viewmodel.SortOptionsViewModel.class), null, loginViewModelModule, factoryKind, emptyItems), module);
        new ArgumentPair<>(module, loginViewModelFactory);
        UploadViewModelModule uploadViewModelModule = UploadViewModelModule.INSTANCE;
        FactoryProvider uploadViewModelFactory = android.support.v4.media.c_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.viewmodel.MenuBottomSheetViewModel.class), null, uploadViewModelModule, factoryKind, emptyItems), module);
        new ArgumentPair<>(module, uploadViewModelFactory);
        TransferViewModelModule transferViewModelModule = TransferViewModelModule.INSTANCE;
        FactoryProvider transferViewModelFactory = android.support.v4.media.c_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.viewmodel.TakePhotoViewModel.class), null, transferViewModelModule, factoryKind, emptyItems), module);
        new ArgumentPair<>(module, transferViewModelFactory);
        PreviewViewModelModule previewViewModelModule = PreviewViewModelModule.INSTANCE;
        FactoryProvider previewViewModelFactory = android.support.v4.media.c_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.viewmodel.SlideshowViewModel.class), null, previewViewModelModule, factoryKind, emptyItems), module);
        new ArgumentPair<>(module, previewViewModelFactory);
        // Naming this AnalyticsGateway binding lets a second unnamed AnalyticsGateway be declared
        // without clashing; lookups must pass the same name.
        DefinitionQualifier analyticsQualifier = AppUtils.named("qualifier_explorer_analytics_gateway");
        FirebaseAnalyticsModule firebaseAnalyticsModule = FirebaseAnalyticsModule.INSTANCE;
        // Singleton definitions hold one instance for the module's lifetime, shared by every
        // caller.
        DefinitionKind singletonKind = DefinitionKind.Singleton;
        SingletonProvider analyticsGatewaySingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.maintenance.AnalyticsGateway.class), analyticsQualifier, firebaseAnalyticsModule, singletonKind, emptyItems), module);
        // singletons are prepared up front when the module is created at start
        if (module.createdAtStart) {
            module.addEagerInstance(analyticsGatewaySingleton);
        }
        new ArgumentPair<>(module, analyticsGatewaySingleton);
        BrandContextModule brandContextModule = BrandContextModule.INSTANCE;
        SingletonProvider bottomSheetSingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.explorer2.ExplorerBottomSheet.class), null, brandContextModule, singletonKind, emptyItems), module);
        if (module.createdAtStart) {
            module.addEagerInstance(bottomSheetSingleton);
        }
        new ArgumentPair<>(module, bottomSheetSingleton);
        BriefcaseApiModule briefcaseApiModule = BriefcaseApiModule.INSTANCE;
        SingletonProvider fileServiceApiSingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.files.api.FileServiceApi.class), null, briefcaseApiModule, singletonKind, emptyItems), module);
        if (module.createdAtStart) {
            module.addEagerInstance(fileServiceApiSingleton);
        }
        new ArgumentPair<>(module, fileServiceApiSingleton);
        DatabaseDaoModule databaseDaoModule = DatabaseDaoModule.INSTANCE;
        SingletonProvider briefcaseDaoSingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.files.db.BriefcaseDao.class), null, databaseDaoModule, singletonKind, emptyItems), module);
        if (module.createdAtStart) {
            module.addEagerInstance(briefcaseDaoSingleton);
        }
        // The DAO's provider is passed here and used to form the name for the next binding, so the
        // call order below builds a chain: each mapper's provider yields the qualifier for the one
        // after it.
        DefinitionQualifier createFileRequest = FormatExtensions.createFileRequest(module, briefcaseDaoSingleton, "qualifier_briefcase_file_mapper");
        DefaultBridgeModule defaultBridgeModule = DefaultBridgeModule.INSTANCE;
        // TwoWayConverter is bound three times; only the qualifier tells them apart, so a lookup
        // without one cannot pick among them.
        SingletonProvider fileMapperSingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.convert.TwoWayConverter.class), createFileRequest, defaultBridgeModule, singletonKind, emptyItems), module);
        if (module.createdAtStart) {
            module.addEagerInstance(fileMapperSingleton);
        }
        DefinitionQualifier createFileRequest2 = FormatExtensions.createFileRequest(module, fileMapperSingleton, "qualifier_briefcase_file_list_mapper");
        FileMapperModule fileMapperModule = FileMapperModule.INSTANCE;
        // TwoWayListConverter is likewise bound three times under different qualifiers.
        SingletonProvider fileListMapperSingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.convert.TwoWayListConverter.class), createFileRequest2, fileMapperModule, singletonKind, emptyItems), module);
        if (module.createdAtStart) {
            module.addEagerInstance(fileListMapperSingleton);
        }
        DefinitionQualifier createFileRequest3 = FormatExtensions.createFileRequest(module, fileListMapperSingleton, "qualifier_briefcase_file_version_mapper");
        GenericProviderModule genericProviderModule = GenericProviderModule.INSTANCE;
        SingletonProvider fileVersionMapperSingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.convert.TwoWayConverter.class), createFileRequest3, genericProviderModule, singletonKind, emptyItems), module);
        if (module.createdAtStart) {
            module.addEagerInstance(fileVersionMapperSingleton);
        }
        // Reordering these steps changes which provider forms which name, since each qualifier
        // comes from the provider just before it.
        DefinitionQualifier createFileRequest4 = FormatExtensions.createFileRequest(module, fileVersionMapperSingleton, "qualifier_briefcase_file_version_list_mapper");
        FileVersionMapperModule fileVersionMapperModule = FileVersionMapperModule.INSTANCE;
        SingletonProvider fileVersionListMapperSingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.convert.TwoWayListConverter.class), createFileRequest4, fileVersionMapperModule, singletonKind, emptyItems), module);
        if (module.createdAtStart) {
            module.addEagerInstance(fileVersionListMapperSingleton);
        }
        DefinitionQualifier createFileRequest5 = FormatExtensions.createFileRequest(module, fileVersionListMapperSingleton, "qualifier_briefcase_sort_option_mapper");
        PlainProviderModule plainProviderModule = PlainProviderModule.INSTANCE;
        SingletonProvider sortOptionMapperSingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.convert.TwoWayConverter.class), createFileRequest5, plainProviderModule, singletonKind, emptyItems), module);
        if (module.createdAtStart) {
            module.addEagerInstance(sortOptionMapperSingleton);
        }
        DefinitionQualifier createFileRequest6 = FormatExtensions.createFileRequest(module, sortOptionMapperSingleton, "qualifier_briefcase_sort_option_list_mapper");
        SortOptionMapperModule sortOptionMapperModule = SortOptionMapperModule.INSTANCE;
        SingletonProvider sortOptionListMapperSingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.convert.TwoWayListConverter.class), createFileRequest6, sortOptionMapperModule, singletonKind, emptyItems), module);
        if (module.createdAtStart) {
            module.addEagerInstance(sortOptionListMapperSingleton);
        }
        // Only the last provider in the mapper chain is paired here; the earlier ones were
        // consumed by the qualifier calls.
        new ArgumentPair<>(module, sortOptionListMapperSingleton);
        SharedPreferencesModule sharedPreferencesModule = SharedPreferencesModule.INSTANCE;
        SingletonProvider preferencesSingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.files.db.BriefcasePreferences.class), null, sharedPreferencesModule, singletonKind, emptyItems), module);
        if (module.createdAtStart) {
            module.addEagerInstance(preferencesSingleton);
        }
        new ArgumentPair<>(module, preferencesSingleton);
        FileRepositoryModule fileRepositoryModule = FileRepositoryModule.INSTANCE;
        SingletonProvider fileRepositorySingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(briefcase.files.FileRepository.class), null, fileRepositoryModule, singletonKind, emptyItems), module);
        if (module.createdAtStart) {
            module.addEagerInstance(fileRepositorySingleton);
        }
        new ArgumentPair<>(module, fileRepositorySingleton);
        ExplorerAnalyticsModule explorerAnalyticsModule = ExplorerAnalyticsModule.INSTANCE;
        SingletonProvider explorerAnalyticsSingleton = android.support.v4.media.d_2.h(new lk.Definition<>(rootQualifier, ClassReferences.of(app.briefcase.files.FileRepository.class), null, explorerAnalyticsModule, singletonKind, emptyItems), module);
        if (module.createdAtStart) {
            module.addEagerInstance(explorerAnalyticsSingleton);
        }
        new ArgumentPair<>(module, explorerAnalyticsSingleton);
        // The returned value carries no data; the work is the registration on the module.
        return Unit.a;
    }
}
