/*
 * Koin factory function that builds BrandedResources from the Android Context and the BrandManager
 * resolved from the receiving scope.
 */
package app.di.domain;

import android.content.Context;

import app.backup3.BrandedResources;

import app.branding.BrandManager;

import xi.e0_2;

public final class BackupBrandingProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   public static final BackupBrandingProvider INSTANCE = new BackupBrandingProvider();

   public BackupBrandingProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // Both lookups are unqualified, so they pick the default Context and BrandManager
      // definitions. A missing definition makes get throw before the constructor runs.
      Context context = (Context)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
      BrandManager brandManager = (BrandManager)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BrandManager.class), null, null);
      org.koin.core.module.Module module = DomainModule.module;
      e0_2.j(context, "context");
      e0_2.j(brandManager, "brandManager");
      // A new BrandedResources is built on each invoke; how often that happens depends on how this
      // function is registered.
      return new BrandedResources(context, brandManager);
   }
}
