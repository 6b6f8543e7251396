package di.modules;

import app.convert.TwoWayListConverter;
import music.playlist.UploadDao;
import music.repository.MusicRepository;
import app.functional.Function2;
import oi.Lambda;
import oi.Reflection;
import pk.ParametersHolder;
import playlistapi.IMusicApi;
import sk.Scope;
import app.script.p4_2;

/** @noinspection SpellCheckingInspection*/
public final class MusicRepositoryDefinition extends Lambda implements Function2 {
    public static final MusicRepositoryDefinition INSTANCE = new MusicRepositoryDefinition();

    /**
     * The 2 passed up is the arity of invoke: scope and parameters.
     */
    public MusicRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope $this$single = (Scope) scope;

        IMusicApi api = (IMusicApi) android.support.v4.media.b_2.n($this$single, "$this$single", (ParametersHolder) params, "it", IMusicApi.class, null, null);
        y9.i_2 gson = (y9.i_2) $this$single.get(Reflection.getOrCreateKotlinClass(y9.i_2.class), null, null);
        UploadDao dao = (UploadDao) $this$single.get(Reflection.getOrCreateKotlinClass(UploadDao.class), null, null);
        // This name must match the registration of the list mapper exactly.
        qk.b_2 qualifier = p4_2.z("qualifier_music_list_mapper");
        TwoWayListConverter musicListMapper = (TwoWayListConverter) $this$single.get(Reflection.getOrCreateKotlinClass(TwoWayListConverter.class), qualifier, null);
        ok.a_2 module = MusicModule.musicModule;

        // The arguments follow MusicRepository's constructor order.
        return new MusicRepository(api, gson, dao, musicListMapper);
   }
}
