/*
 * Koin factory function that builds a PermissionPromptChannel from the Android Context resolved
 * from its scope.
 */
package app.di.domain;

import android.content.Context;

import app.notification.PermissionPromptChannel;

import xi.e0_2;

public final class BackupNotifierProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupNotifierProvider INSTANCE = new BackupNotifierProvider();

   public BackupNotifierProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // Uses the default Context definition. get throws if none is registered, which stops this
      // factory before construction.
      Context context = (Context)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
      org.koin.core.module.Module module = DomainModule.module;
      e0_2.j(context, "context");
      // A new channel object is constructed on each invoke of this function.
      return new PermissionPromptChannel(context);
   }
}
