/*
 * Fills a Koin module with the explorer's bindings when invoked with that module. First come eight
 * view models as factories, so each request builds a new instance. Then come singletons for
 * analytics, the bottom sheet, the file API, the DAO, six converters, preferences and two file
 * repositories. Every definition lives in the root scope, has no secondary types and uses a
 * stateless Module object as its creation function. The six converter qualifiers come one after
 * another, each from a call given the singleton factory built just before it, so the order of the
 * steps is part of the contract.
 */
package app.koin;

import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;

import app.files.FormatExtensions;

import org.koin.core.definition.Kind;

import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import app.functional.Function1;

import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;


import org.koin.core.qualifier.Qualifier;

import org.koin.core.registry.ScopeRegistry;

import app.script.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * The class holds no state, so the single shared instance below can be reused for every
 * invocation; the arity of 1 given to Lambda matches invoke taking the module.
 */
public final class AppModuleDefinition extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final AppModuleDefinition instance = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument must be a Module. Anything else throws ClassCastException on the cast, and
        // null fails the check on the next line before any definition is built.
        Module module = (Module) arg;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ExplorerViewModelModule explorerViewModelModule = ExplorerViewModelModule.INSTANCE;
        Objects.requireNonNull(ScopeRegistry.Companion);
        // Fetched once and reused as the scope qualifier of every definition below, so all of them
        // resolve from the root scope rather than from a narrower one.
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind factoryKind = Kind.Factory;
        // Shared empty list of secondary types, so each definition is found only under its own
        // class and not under interfaces or supertypes.
        java.util.List emptyItems = kotlin.collections.CollectionsKt.emptyList();
        // Factory definition for BriefcaseExplorerViewModel with no qualifier; the object passed
        // fourth is the function that builds each instance.
        FactoryInstanceFactory explorerViewModelFactory = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.viewmodel.BriefcaseExplorerViewModel.class), null, explorerViewModelModule, factoryKind, emptyItems), module);
        new Pair<>(module, explorerViewModelFactory);
        FileViewModelModule fileViewModelModule = FileViewModelModule.INSTANCE;
        FactoryInstanceFactory fileViewModelFactory = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.viewmodel.FileViewModel.class), null, fileViewModelModule, factoryKind, emptyItems), module);
        new Pair<>(module, fileViewModelFactory);
        SettingsViewModelModule settingsViewModelModule = SettingsViewModelModule.INSTANCE;
        // The key is the requested class, not the object's name. Requests for FileDetailsViewModel
        // are served by SettingsViewModelModule, just as FilePreviewScreenViewModel,
        // SortOptionsViewModel, MenuBottomSheetViewModel, TakePhotoViewModel and
        // SlideshowViewModel below are served by objects named after other screens.
        FactoryInstanceFactory fileDetailsViewModelFactory = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.viewmodel.FileDetailsViewModel.class), null, settingsViewModelModule, factoryKind, emptyItems), module);
        new Pair<>(module, fileDetailsViewModelFactory);
        FolderViewModelModule folderViewModelModule = FolderViewModelModule.INSTANCE;
        FactoryInstanceFactory folderViewModelFactory = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.viewmodel.FolderViewModel.class), null, folderViewModelModule, factoryKind, emptyItems), module);
        new Pair<>(module, folderViewModelFactory);
        SearchViewModelModule searchViewModelModule = SearchViewModelModule.INSTANCE;
        FactoryInstanceFactory searchViewModelFactory = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.viewmodel.FilePreviewScreenViewModel.class), null, searchViewModelModule, factoryKind, emptyItems), module);
        new Pair<>(module, searchViewModelFactory);
        LoginViewModelModule loginViewModelModule = LoginViewModelModule.INSTANCE;
        FactoryInstanceFactory loginViewModelFactory = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.viewmodel.SortOptionsViewModel.class), null, loginViewModelModule, factoryKind, emptyItems), module);
        new Pair<>(module, loginViewModelFactory);
        UploadViewModelModule uploadViewModelModule = UploadViewModelModule.INSTANCE;
        FactoryInstanceFactory uploadViewModelFactory = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.viewmodel.MenuBottomSheetViewModel.class), null, uploadViewModelModule, factoryKind, emptyItems), module);
        new Pair<>(module, uploadViewModelFactory);
        TransferViewModelModule transferViewModelModule = TransferViewModelModule.INSTANCE;
        FactoryInstanceFactory transferViewModelFactory = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.viewmodel.TakePhotoViewModel.class), null, transferViewModelModule, factoryKind, emptyItems), module);
        new Pair<>(module, transferViewModelFactory);
        PreviewViewModelModule previewViewModelModule = PreviewViewModelModule.INSTANCE;
        FactoryInstanceFactory previewViewModelFactory = android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.viewmodel.SlideshowViewModel.class), null, previewViewModelModule, factoryKind, emptyItems), module);
        new Pair<>(module, previewViewModelFactory);
        // Built from a fixed string, so a lookup of AnalyticsGateway must pass a qualifier made
        // from the same text; an unqualified request does not match this definition.
        Qualifier analyticsQualifier = AppUtils.wrapString("qualifier_explorer_analytics_gateway");
        FirebaseAnalyticsModule firebaseAnalyticsModule = FirebaseAnalyticsModule.INSTANCE;
        // From here on the kind is Singleton: one instance per Koin container, built on first use
        // unless the module asks for creation at start.
        Kind singletonKind = Kind.Singleton;
        SingleInstanceFactory analyticsGatewaySingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.maintenance.AnalyticsGateway.class), analyticsQualifier, firebaseAnalyticsModule, singletonKind, emptyItems), module);
        // singletons are prepared up front when the module is created at start
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(analyticsGatewaySingleton);
        }
        new Pair<>(module, analyticsGatewaySingleton);
        BrandContextModule brandContextModule = BrandContextModule.INSTANCE;
        SingleInstanceFactory bottomSheetSingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.explorer2.ExplorerBottomSheet.class), null, brandContextModule, singletonKind, emptyItems), module);
        // This check is repeated after every singleton; leaving it out for a new definition keeps
        // that one lazy even in a module flagged for creation at start.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(bottomSheetSingleton);
        }
        new Pair<>(module, bottomSheetSingleton);
        BriefcaseApiModule briefcaseApiModule = BriefcaseApiModule.INSTANCE;
        SingleInstanceFactory fileServiceApiSingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.files.api.FileServiceApi.class), null, briefcaseApiModule, singletonKind, emptyItems), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileServiceApiSingleton);
        }
        new Pair<>(module, fileServiceApiSingleton);
        DatabaseDaoModule databaseDaoModule = DatabaseDaoModule.INSTANCE;
        // BriefcaseDao carries no qualifier, so plain requests for that class reach it.
        SingleInstanceFactory briefcaseDaoSingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.files.db.BriefcaseDao.class), null, databaseDaoModule, singletonKind, emptyItems), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(briefcaseDaoSingleton);
        }
        // The next definition's qualifier comes from a call given the module, the DAO factory just
        // built and a name, so it must run after that factory exists. Each later mapper repeats
        // this with its predecessor, so moving a step changes what every following call receives.
        Qualifier createFileRequest = FormatExtensions.createFileRequest(module, briefcaseDaoSingleton, "qualifier_briefcase_file_mapper");
        DefaultBridgeModule defaultBridgeModule = DefaultBridgeModule.INSTANCE;
        // TwoWayConverter is defined three times in this block (here and for the version and sort
        // option mappers), and TwoWayListConverter three times too. Only the qualifiers keep these
        // six apart, so two sharing a qualifier would fall on the same class-and-qualifier key.
        SingleInstanceFactory fileMapperSingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.convert.TwoWayConverter.class), createFileRequest, defaultBridgeModule, singletonKind, emptyItems), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileMapperSingleton);
        }
        Qualifier createFileRequest2 = FormatExtensions.createFileRequest(module, fileMapperSingleton, "qualifier_briefcase_file_list_mapper");
        FileMapperModule fileMapperModule = FileMapperModule.INSTANCE;
        // List converter for files, keyed by the qualifier derived from the file mapper's factory.
        SingleInstanceFactory fileListMapperSingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.convert.TwoWayListConverter.class), createFileRequest2, fileMapperModule, singletonKind, emptyItems), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileListMapperSingleton);
        }
        Qualifier createFileRequest3 = FormatExtensions.createFileRequest(module, fileListMapperSingleton, "qualifier_briefcase_file_version_mapper");
        GenericProviderModule genericProviderModule = GenericProviderModule.INSTANCE;
        // Version converter: the same class as the file mapper above, told apart only by the
        // qualifier derived from the file list mapper's factory.
        SingleInstanceFactory fileVersionMapperSingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.convert.TwoWayConverter.class), createFileRequest3, genericProviderModule, singletonKind, emptyItems), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileVersionMapperSingleton);
        }
        Qualifier createFileRequest4 = FormatExtensions.createFileRequest(module, fileVersionMapperSingleton, "qualifier_briefcase_file_version_list_mapper");
        FileVersionMapperModule fileVersionMapperModule = FileVersionMapperModule.INSTANCE;
        SingleInstanceFactory fileVersionListMapperSingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.convert.TwoWayListConverter.class), createFileRequest4, fileVersionMapperModule, singletonKind, emptyItems), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileVersionListMapperSingleton);
        }
        Qualifier createFileRequest5 = FormatExtensions.createFileRequest(module, fileVersionListMapperSingleton, "qualifier_briefcase_sort_option_mapper");
        PlainProviderModule plainProviderModule = PlainProviderModule.INSTANCE;
        // Sort option converter, whose qualifier comes from the version list mapper; it is the
        // last link before the sort option list mapper.
        SingleInstanceFactory sortOptionMapperSingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.convert.TwoWayConverter.class), createFileRequest5, plainProviderModule, singletonKind, emptyItems), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(sortOptionMapperSingleton);
        }
        Qualifier createFileRequest6 = FormatExtensions.createFileRequest(module, sortOptionMapperSingleton, "qualifier_briefcase_sort_option_list_mapper");
        SortOptionMapperModule sortOptionMapperModule = SortOptionMapperModule.INSTANCE;
        // Closes the chain: its qualifier is derived from the sort option mapper, and no qualifier
        // is derived from this factory.
        SingleInstanceFactory sortOptionListMapperSingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.convert.TwoWayListConverter.class), createFileRequest6, sortOptionMapperModule, singletonKind, emptyItems), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(sortOptionListMapperSingleton);
        }
        new Pair<>(module, sortOptionListMapperSingleton);
        SharedPreferencesModule sharedPreferencesModule = SharedPreferencesModule.INSTANCE;
        // Preferences singleton with no qualifier, built by SharedPreferencesModule.
        SingleInstanceFactory preferencesSingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.files.db.BriefcasePreferences.class), null, sharedPreferencesModule, singletonKind, emptyItems), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(preferencesSingleton);
        }
        new Pair<>(module, preferencesSingleton);
        FileRepositoryModule fileRepositoryModule = FileRepositoryModule.INSTANCE;
        // briefcase.files.FileRepository and app.briefcase.files.FileRepository below are
        // different classes in different packages, so both unqualified singletons coexist; the
        // second is built by ExplorerAnalyticsModule.
        SingleInstanceFactory fileRepositorySingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(briefcase.files.FileRepository.class), null, fileRepositoryModule, singletonKind, emptyItems), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileRepositorySingleton);
        }
        new Pair<>(module, fileRepositorySingleton);
        ExplorerAnalyticsModule explorerAnalyticsModule = ExplorerAnalyticsModule.INSTANCE;
        SingleInstanceFactory explorerAnalyticsSingleton = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(app.briefcase.files.FileRepository.class), null, explorerAnalyticsModule, singletonKind, emptyItems), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(explorerAnalyticsSingleton);
        }
        new Pair<>(module, explorerAnalyticsSingleton);
        // Unit is the value a Kotlin one-argument function returns when it has nothing to give
        // back.
        return Unit.INSTANCE;
    }
}
