/*
 * Koin definition for MusicPlayerUseCase. It resolves the music repository contract, the
 * PlaylistSelectionState and the AnalyticsGateway bound under the music analytics qualifier, then
 * passes all three to the use case constructor. The use case gets whatever instances the scope
 * provides rather than creating them.
 */
package di.modules;

import app.maintenance.AnalyticsGateway;
import music.repository.MusicRepositoryContract;
import music.usecase.MusicPlayerUseCase;
import app.functional.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import playlist.PlaylistSelectionState;
import org.koin.core.scope.Scope;
import app.script.AppUtils;

public final class MusicAnalyticsDefinition extends Lambda implements Function2 {
    public static final MusicAnalyticsDefinition INSTANCE = new MusicAnalyticsDefinition();

    public MusicAnalyticsDefinition() {
        // The 2 is the lambda's arity, matching invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope $this$single = (Scope) scope;

        MusicRepositoryContract repository = (MusicRepositoryContract) android.support.v4.media.b_2.n($this$single, "$this$single", (ParametersHolder) params, "it", MusicRepositoryContract.class, null, null);
        PlaylistSelectionState musicPlaylist = (PlaylistSelectionState) $this$single.get(Reflection.getOrCreateKotlinClass(PlaylistSelectionState.class), null, null);
        // The gateway is looked up by this string qualifier, so only the definition registered
        // under that name matches. Koin fails the lookup if there is none; it does not fall back
        // to an unqualified gateway.
        org.koin.core.qualifier.Qualifier qualifier = AppUtils.wrapString("qualifier_music_analytics_gateway");
        AnalyticsGateway musicAnalyticsGateway = (AnalyticsGateway) $this$single.get(Reflection.getOrCreateKotlinClass(AnalyticsGateway.class), qualifier, null);
        org.koin.core.module.Module module = MusicModule.musicModule;

        // The arguments follow the constructor order: repository, playlist state, then gateway.
        return new MusicPlayerUseCase(repository, musicPlaylist, musicAnalyticsGateway);
    }
}
