/*
 * Builds a FirebaseAnalyticsTracker around the FirebaseAnalytics instance looked up in the given
 * scope. The params argument is not read.
 */
package di.modules;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.FirebaseAnalyticsTracker;
import app.functional.Function2;
import oi.Lambda;
import oi.Reflection;
import sk.Scope;

public final class FirebaseAnalyticsDefinition extends Lambda implements Function2 {
    public static final FirebaseAnalyticsDefinition INSTANCE = new FirebaseAnalyticsDefinition();

    public FirebaseAnalyticsDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope $this$single = (Scope) scope;

        // No qualifier or parameters are passed, so the scope's default FirebaseAnalytics binding
        // is used.
        FirebaseAnalytics flm = (FirebaseAnalytics) $this$single.get(Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, null);
        return new FirebaseAnalyticsTracker(flm);
    }
}
