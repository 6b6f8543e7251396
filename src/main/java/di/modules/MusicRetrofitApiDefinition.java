package di.modules;

import app.functional.Function2;
import oi.Lambda;
import oi.Reflection;
import playlistapi.IMusicApi;
import sk.Scope;
import vk.Retrofit;
import app.script.p4_2;

public final class MusicRetrofitApiDefinition extends Lambda implements Function2 {
   public static final MusicRetrofitApiDefinition INSTANCE = new MusicRetrofitApiDefinition();

   public MusicRetrofitApiDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object scope, Object params) {
      Scope $this$single = (Scope) scope;
      qk.b_2 qualifier = p4_2.z("qualifier_network_retrofit");
      // Uses the Retrofit instance registered under the network qualifier.
      Retrofit retrofit = (Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null);
      ok.a_2 module = MusicModule.musicModule;
      // Retrofit generates the IMusicApi implementation from the interface.
      Object api = retrofit.create(IMusicApi.class);
      return (IMusicApi) api;
   }
}
