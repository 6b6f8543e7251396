/*
 * Koin factory function that turns the named Retrofit instance into a RemoteBackupApi
 * implementation, so backup calls share that Retrofit's base URL, client and converters.
 */
package app.di.domain;

import backup.remote.RemoteBackupApi;

import xi.e0_2;

public final class BackupApiProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupApiProvider instance = new BackupApiProvider();

   public BackupApiProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // The string must equal the name the Retrofit is registered under. Any mismatch makes the
      // lookup below fail when it is resolved.
      org.koin.core.qualifier.Qualifier qualifier = org.koin.core.qualifier.QualifierKt.named("qualifier_network_retrofit");
      retrofit2.Retrofit retrofit = (retrofit2.Retrofit)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(retrofit2.Retrofit.class), qualifier, null);
      // Retrofit builds a proxy from the annotated methods of the type it is given, so
      // RemoteBackupApi must be an interface or create throws.
      Object api = retrofit.create(RemoteBackupApi.class);
      e0_2.i(api, "get<Retrofit>(named(QUAL…e(IBackupApi::class.java)");
      return (RemoteBackupApi)(api);
   }
}
