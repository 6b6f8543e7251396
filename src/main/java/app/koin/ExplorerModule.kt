/*
 * Registers the explorer's view models and singletons with Koin. Each lambda hands its scope and
 * parameters to a definition object's invoke. The result is then cast to the type the entry is
 * bound under, so lookups must ask for exactly that class.
 */
package app.koin

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The explorer's definitions from AppModuleDefinition, built by the same definition classes under
 * the same types and names, while AppModuleDefinition itself stays out of the build.
 */
val explorerModule = module {
    // A viewModel entry gives each view model owner its own instance, whereas single entries are
    // built once on first request and then shared.
    viewModel { ExplorerViewModelModule.INSTANCE.invoke(this, it) as app.viewmodel.BriefcaseExplorerViewModel }
    viewModel { LoginViewModelModule.INSTANCE.invoke(this, it) as app.viewmodel.SortOptionsViewModel }
    viewModel { UploadViewModelModule.INSTANCE.invoke(this, it) as app.viewmodel.MenuBottomSheetViewModel }
    viewModel { FileViewModelModule.INSTANCE.invoke(this, it) as app.viewmodel.FileViewModel }
    viewModel { SettingsViewModelModule.INSTANCE.invoke(this, it) as app.viewmodel.FileDetailsViewModel }
    viewModel { FolderViewModelModule.INSTANCE.invoke(this, it) as app.viewmodel.FolderViewModel }
    viewModel { SearchViewModelModule.INSTANCE.invoke(this, it) as app.viewmodel.FilePreviewScreenViewModel }
    viewModel { TransferViewModelModule.INSTANCE.invoke(this, it) as app.viewmodel.TakePhotoViewModel }
    viewModel { PreviewViewModelModule.INSTANCE.invoke(this, it) as app.viewmodel.SlideshowViewModel }
    // The name qualifies this binding, so a lookup without the same name will not find it.
    single(named("qualifier_explorer_analytics_gateway")) { FirebaseAnalyticsModule.INSTANCE.invoke(this, it) as app.maintenance.AnalyticsGateway<*> }
    single { BrandContextModule.INSTANCE.invoke(this, it) as app.explorer2.ExplorerBottomSheet }
    single { BriefcaseApiModule.INSTANCE.invoke(this, it) as app.files.api.FileServiceApi }
    single { DatabaseDaoModule.INSTANCE.invoke(this, it) as app.files.db.BriefcaseDao }
    // The six mapper bindings share only two star-projected types, TwoWayConverter and
    // TwoWayListConverter. Each one can be told apart only by its name, and the generic types
    // behind it are unchecked.
    single(named("qualifier_briefcase_file_mapper")) { DefaultBridgeModule.INSTANCE.invoke(this, it) as app.convert.TwoWayConverter<*, *> }
    single(named("qualifier_briefcase_file_list_mapper")) { FileMapperModule.INSTANCE.invoke(this, it) as app.convert.TwoWayListConverter<*, *> }
    single(named("qualifier_briefcase_file_version_mapper")) { GenericProviderModule.INSTANCE.invoke(this, it) as app.convert.TwoWayConverter<*, *> }
    single(named("qualifier_briefcase_file_version_list_mapper")) { FileVersionMapperModule.INSTANCE.invoke(this, it) as app.convert.TwoWayListConverter<*, *> }
    single(named("qualifier_briefcase_sort_option_mapper")) { PlainProviderModule.INSTANCE.invoke(this, it) as app.convert.TwoWayConverter<*, *> }
    single(named("qualifier_briefcase_sort_option_list_mapper")) { SortOptionMapperModule.INSTANCE.invoke(this, it) as app.convert.TwoWayListConverter<*, *> }
    single { SharedPreferencesModule.INSTANCE.invoke(this, it) as app.files.db.BriefcasePreferences }
    // This entry and the next bind two distinct FileRepository types from different packages, so
    // they don't clash. SearchExplorerViewModelDefinition resolves the app.briefcase.files one,
    // which the next line provides.
    single { FileRepositoryModule.INSTANCE.invoke(this, it) as briefcase.files.FileRepository }
    single { ExplorerAnalyticsModule.INSTANCE.invoke(this, it) as app.briefcase.files.FileRepository }
}
