/*
 * Holds the SharedPreferences instance that DeepLinkContainerRepositoryImpl reads its deep-link
 * flags from and writes them to.
 */
package app.dashboard;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

import xi.e0_2;

public final class DashboardPreferences {
    /**
     * Taken as given; this class adds no keys or defaults of its own.
     */
    public final SharedPreferences prefs;

    static {
        new Companion(null);
    }

    public DashboardPreferences(SharedPreferences dashboardPrefs) {
        e0_2.j(dashboardPrefs, "dashboardPrefs");
        this.prefs = dashboardPrefs;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
