/*
 * Koin definition that supplies the music playlist DAO: it resolves CalrizoDatabase from the scope
 * and returns musicPlaylistDao from it.
 */
package di.modules;

import com.calrizo.core.data.local.CalrizoDatabase;

import app.functional.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DatabaseDaoDefinition extends Lambda implements Function2 {
   public static final DatabaseDaoDefinition INSTANCE = new DatabaseDaoDefinition();

   public DatabaseDaoDefinition() {
      // The 2 is the lambda's arity, matching invoke's scope and parameters arguments.
      super(2);
   }

   @Override
   public final Object invoke(Object scope, Object params) {
      CalrizoDatabase database = (CalrizoDatabase) android.support.v4.media.b_2.n((Scope) scope, "$this$single", (ParametersHolder) params, "it", CalrizoDatabase.class, null, null);
      org.koin.core.module.Module module = MusicModule.musicModule;
      return database.musicPlaylistDao();
   }
}
