/*
 * Koin factory function that builds the analytics tracker. invoke resolves the FirebaseAnalytics
 * instance from the scope it receives and wraps it in a FirebaseAnalyticsTracker.
 */
package app.di.domain;

import app.analytics.FirebaseAnalyticsTracker;

import com.google.firebase.analytics.FirebaseAnalytics;

import xi.e0_2;

public final class BackupAnalyticsTrackerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

   /**
    * Holds no state, so this one shared instance can be handed to every registration that needs
    * it.
    */
   public static final BackupAnalyticsTrackerProvider instance = new BackupAnalyticsTrackerProvider();

   public BackupAnalyticsTrackerProvider() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      org.koin.core.scope.Scope $this$single = (org.koin.core.scope.Scope) receiver;
      org.koin.core.parameter.ParametersHolder it = (org.koin.core.parameter.ParametersHolder) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      // Unqualified lookup. Koin's get throws if no FirebaseAnalytics definition is visible from
      // this scope.
      FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics)$this$single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, null);
      return new FirebaseAnalyticsTracker(firebaseAnalytics);
   }
}
