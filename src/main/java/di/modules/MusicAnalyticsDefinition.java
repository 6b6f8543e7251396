package di.modules;

import app.maintenance.AnalyticsGateway;
import music.repository.MusicRepositoryContract;
import music.usecase.MusicPlayerUseCase;
import app.functional.Function2;
import oi.Lambda;
import oi.Reflection;
import pk.ParametersHolder;
import playlist.PlaylistSelectionState;
import sk.Scope;
import app.script.p4_2;

public final class MusicAnalyticsDefinition extends Lambda implements Function2 {
    public static final MusicAnalyticsDefinition INSTANCE = new MusicAnalyticsDefinition();

    public MusicAnalyticsDefinition() {
        // Arity 2 matches invoke's scope and parameter arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope $this$single = (Scope) scope;

        MusicRepositoryContract repository = (MusicRepositoryContract) android.support.v4.media.b_2.n($this$single, "$this$single", (ParametersHolder) params, "it", MusicRepositoryContract.class, null, null);
        PlaylistSelectionState musicPlaylist = (PlaylistSelectionState) $this$single.get(Reflection.getOrCreateKotlinClass(PlaylistSelectionState.class), null, null);
        // Selects the analytics gateway registered under this exact name. An unqualified lookup
        // would not resolve the same binding.
        qk.b_2 qualifier = p4_2.z("qualifier_music_analytics_gateway");
        AnalyticsGateway musicAnalyticsGateway = (AnalyticsGateway) $this$single.get(Reflection.getOrCreateKotlinClass(AnalyticsGateway.class), qualifier, null);
        ok.a_2 module = MusicModule.musicModule;

        // The arguments follow MusicPlayerUseCase's constructor order.
        return new MusicPlayerUseCase(repository, musicPlaylist, musicAnalyticsGateway);
    }
}
