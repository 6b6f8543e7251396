/*
 * Registers the music feature's dependencies in one Koin module. Most entries are singletons whose
 * instance comes from a separate definition object, called through by with the scope and
 * parameters. The analytics gateway, play queue and colour resolver are built inline, and three
 * view models go through the viewModel DSL.
 */
package di.modules

import android.content.Context
import music.usecase.MusicAnalyticsTracker
import app.branding.BrandManager
import app.convert.TwoWayConverter
import app.convert.TwoWayListConverter
import app.maintenance.AnalyticsGateway
import app.music.viewmodel.MusicPlayerViewModel
import music.playlist.PlaylistPreferences
import music.playlist.UploadDao
import music.repository.MusicRepositoryContract
import music.usecase.MusicPlayer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import playlist.PlaylistSelectionState
import playlistapi.MusicMetadataApi
import queue.PlayQueue
import resources.ColorResolver

/**
 * Holds the music module: the playlist API, store, mappers, use case and player view model, each
 * built by its definition in this package.
 */
object MusicModule {
    /**
     * Calls the definition object as a two-argument Kotlin function of scope and parameters, then
     * casts the result to the requested type; an object of any other shape fails with
     * ClassCastException on the first resolve.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Scope.by(definition: Any, params: ParametersHolder): T =
        (definition as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(this, params) as T

    @JvmField
    val musicModule: Module = module {
        single<MusicMetadataApi> { by(MusicRetrofitApiDefinition.INSTANCE, it) }
        // The converters are registered with star-projected types and qualifier names, so a
        // consumer must give the same qualifier string to get one.
        single<TwoWayConverter<*, *>>(named("qualifier_music_mapper")) { by(MusicServiceDefinition.INSTANCE, it) }
        single<TwoWayListConverter<*, *>>(named("qualifier_music_list_mapper")) { by(MusicMapperDefinition.INSTANCE, it) }
        single<UploadDao> { by(DatabaseDaoDefinition.INSTANCE, it) }
        single<MusicRepositoryContract> { by(MusicRepositoryDefinition.INSTANCE, it) }
        single<PlaylistSelectionState> { by(PlaylistDefinition.INSTANCE, it) }
        single<AnalyticsGateway<*>>(named("qualifier_music_analytics_gateway")) { MusicAnalyticsTracker(get()) }
        single<MusicPlayer> { by(MusicAnalyticsDefinition.INSTANCE, it) }
        single<PlaylistPreferences> { by(MusicPreferencesDefinition.INSTANCE, it) }
        single { PlayQueue() }
        // A factory, not a single: each request builds a new resolver from the Context and the
        // brand manager.
        factory { ColorResolver(get<Context>(), BrandManager.getInstance(get<Context>())) }
        // The type argument sets the key a view model is found under; the instance comes from the
        // definition object named on the line.
        viewModel<MusicPlayerViewModel> { by(MusicHomeViewModelDefinition.INSTANCE, it) }
        viewModel<app.music.viewmodel.MusicHomeViewModel> { by(MusicPlaylistViewModelDefinition.INSTANCE, it) }
        viewModel<app.music.viewmodel.MusicExplorerViewModel> { by(MusicViewModelDefinition.INSTANCE, it) }
    }
}
