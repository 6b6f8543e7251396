/*
 * Koin definition that opens the music_service_prefs SharedPreferences from the Context and wraps
 * it in a PlaylistPreferences.
 */
package di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import music.playlist.PlaylistPreferences;
import app.functional.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MusicPreferencesDefinition extends Lambda implements Function2 {
   public static final MusicPreferencesDefinition INSTANCE = new MusicPreferencesDefinition();

   public MusicPreferencesDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object scope, Object params) {
      Scope $this$single = (Scope) scope;
      Context context = android.support.v4.media.a_2.h($this$single, "$this$single", (ParametersHolder) params, "it", $this$single);
      org.koin.core.module.Module module = MusicModule.musicModule;
      // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. Android returns the
      // same preferences object for the same name within a process.
      SharedPreferences preferences = context.getSharedPreferences("music_service_prefs", 0);
      return new PlaylistPreferences(preferences);
   }
}
