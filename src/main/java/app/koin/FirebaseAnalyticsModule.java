/*
 * Wraps the FirebaseAnalytics instance resolved from the scope in a FirebaseAnalyticsTracker. The
 * tracker is the only object built here; the analytics instance must already be resolvable from
 * the same scope.
 */
package app.koin;

import app.analytics.FirebaseAnalyticsTracker;

import app.functional.Function2;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class FirebaseAnalyticsModule extends Lambda implements Function2
{
    public static final FirebaseAnalyticsModule INSTANCE;

    public FirebaseAnalyticsModule()
    {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object params)
    {
        final Scope $this$single = (Scope) receiver;
        final ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The unqualified FirebaseAnalytics lookup throws if no definition exists, so the tracker
        // is never built around a missing analytics object.
        return new FirebaseAnalyticsTracker((FirebaseAnalytics) $this$single.get(Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, null));
    }
    
    static
    {
        INSTANCE = new FirebaseAnalyticsModule();
    }
}
