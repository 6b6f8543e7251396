/*
 * Koin definition that turns the Retrofit instance bound under the network retrofit qualifier into
 * a MusicMetadataApi implementation.
 */
package di.modules;

import app.functional.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import playlistapi.MusicMetadataApi;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import app.script.AppUtils;

public final class MusicRetrofitApiDefinition extends Lambda implements Function2 {
   public static final MusicRetrofitApiDefinition INSTANCE = new MusicRetrofitApiDefinition();

   public MusicRetrofitApiDefinition() {
      // The 2 is the lambda's arity, matching invoke's scope and parameters arguments.
      super(2);
   }

   @Override
   public final Object invoke(Object scope, Object params) {
      Scope $this$single = (Scope) scope;
      // The generated API uses this Retrofit's base URL, converters and client, so the qualifier
      // decides which network setup the music calls go through.
      org.koin.core.qualifier.Qualifier qualifier = AppUtils.wrapString("qualifier_network_retrofit");
      Retrofit retrofit = (Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null);
      org.koin.core.module.Module module = MusicModule.musicModule;
      // Retrofit generates the MusicMetadataApi implementation from the interface.
      Object api = retrofit.create(MusicMetadataApi.class);
      // create already returns the interface type; the cast only narrows the Object local back.
      return (MusicMetadataApi) api;
   }
}
