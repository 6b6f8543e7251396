package app.di.domain;

import analytics.FirebaseAnalyticsTracker;

import com.google.firebase.analytics.FirebaseAnalytics;

import oi.w_2;

import xi.e0_2;

/**
 * Wraps the FirebaseAnalytics instance resolved from the scope in a FirebaseAnalyticsTracker.
 */
public final class BackupAnalyticsTrackerProvider extends oi.i_2 implements ni.p {

   public static final BackupAnalyticsTrackerProvider instance = new BackupAnalyticsTrackerProvider();

   public BackupAnalyticsTrackerProvider() {
      super(2);
   }

   @Override
   public final Object k(Object receiver, Object parameters) {
      sk.b_2 $this$single = (sk.b_2) receiver;
      pk.a_2 it = (pk.a_2) parameters;
      e0_2.j($this$single, "$this$single");
      e0_2.j(it, "it");
      FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics)$this$single.a(w_2.a(FirebaseAnalytics.class), null, null);
      // The tracker receives the resolved instance itself, so all trackers built here report
      // through it.
      return new FirebaseAnalyticsTracker(firebaseAnalytics);
   }
}
