package app.di.domain;

import android.content.Context;

import app.backup3.BrandedResources;

import app.branding.BrandManager;

import oi.w_2;

import xi.e0_2;

/**
 * Builds BrandedResources from the Context and BrandManager, both resolved by type alone.
 */
public final class BackupBrandingProvider extends oi.i_2 implements ni.p {

   public static final BackupBrandingProvider INSTANCE = new BackupBrandingProvider();

   public BackupBrandingProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      Context context = (Context)$this$single.a(w_2.a(Context.class), null, null);
      BrandManager brandManager = (BrandManager)$this$single.a(w_2.a(BrandManager.class), null, null);
      ok.a_2 module = DomainModule.module;
      // Each value is passed to e0_2.j with its parameter name before construction.
      e0_2.j(context, "context");
      e0_2.j(brandManager, "brandManager");
      return new BrandedResources(context, brandManager);
   }
}
