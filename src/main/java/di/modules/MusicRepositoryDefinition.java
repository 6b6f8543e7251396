/*
 * Koin definition that assembles MusicRepository from four dependencies resolved in the scope.
 * They are the MusicMetadataApi, a Gson instance, the UploadDao and the TwoWayListConverter bound
 * under the music list mapper qualifier.
 */
package di.modules;

import app.convert.TwoWayListConverter;
import music.playlist.UploadDao;
import music.repository.MusicRepository;
import app.functional.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import playlistapi.MusicMetadataApi;
import org.koin.core.scope.Scope;
import app.script.AppUtils;

/** @noinspection SpellCheckingInspection*/
public final class MusicRepositoryDefinition extends Lambda implements Function2 {
    public static final MusicRepositoryDefinition INSTANCE = new MusicRepositoryDefinition();

    public MusicRepositoryDefinition() {
        // The 2 is the lambda's arity, matching invoke's scope and parameters arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope $this$single = (Scope) scope;

        MusicMetadataApi api = (MusicMetadataApi) android.support.v4.media.b_2.n($this$single, "$this$single", (ParametersHolder) params, "it", MusicMetadataApi.class, null, null);
        com.google.gson.Gson gson = (com.google.gson.Gson) $this$single.get(Reflection.getOrCreateKotlinClass(com.google.gson.Gson.class), null, null);
        UploadDao dao = (UploadDao) $this$single.get(Reflection.getOrCreateKotlinClass(UploadDao.class), null, null);
        // Only the list converter is looked up by qualifier, so a converter registered under
        // another name is never picked here.
        org.koin.core.qualifier.Qualifier qualifier = AppUtils.wrapString("qualifier_music_list_mapper");
        TwoWayListConverter musicListMapper = (TwoWayListConverter) $this$single.get(Reflection.getOrCreateKotlinClass(TwoWayListConverter.class), qualifier, null);
        org.koin.core.module.Module module = MusicModule.musicModule;

        // The arguments follow the MusicRepository constructor order: api, gson, dao, then the
        // list mapper.
        return new MusicRepository(api, gson, dao, musicListMapper);
   }
}
