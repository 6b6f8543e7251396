/*
 * Sends view analytics events to Firebase Analytics, logging each one under the event's own name.
 * A screen event carries a single SourcePage parameter taken from the event, a named event carries
 * an empty parameter bundle, and any other event type is ignored without logging.
 */
package analytics.events;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics2.ViewAnalytics;
import app.maintenance.AnalyticsGateway;

import common.ViewModelScopes;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEventTracker implements AnalyticsGateway {
    public final FirebaseAnalytics analytics;

    public AnalyticsEventTracker(FirebaseAnalytics firebaseAnalytics) {
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        this.analytics = firebaseAnalytics;
    }

    @Override // app.maintenance.AnalyticsGateway
    public final void track(Object obj) {
        // The gateway passes events as Object, so anything other than a ViewEvent fails this cast
        // with ClassCastException. A null passes the cast and is then rejected by the check below.
        ViewAnalytics.ViewEvent event = (ViewAnalytics.ViewEvent) obj;
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof ViewAnalytics.ViewEvent.ScreenEvent) {
            FirebaseAnalytics firebaseAnalytics = this.analytics;
            String name = event.getName();
            Pair[] pairArr = new Pair[1];
            String sourcePage = ((ViewAnalytics.ViewEvent.ScreenEvent) event).sourcePage;
            pairArr[0] = new Pair<>("SourcePage", sourcePage);
            firebaseAnalytics.logEvent(name, ViewModelScopes.bundleOf(pairArr));
        } else if (event instanceof ViewAnalytics.ViewEvent.NamedEvent) {
            this.analytics.logEvent(event.getName(), ViewModelScopes.emptyBundle());
        }
    }
}
