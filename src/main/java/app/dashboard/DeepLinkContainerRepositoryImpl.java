/*
 * Stores a per-tab boolean in the dashboard SharedPreferences. MUSIC maps to one key and every
 * other tab maps to a second key, so all non-music tabs share one flag. Reads default to false
 * until the setter has run, and nothing in this class sets the flag back to false.
 */
package app.dashboard;

import android.content.SharedPreferences;

import java.util.Objects;

import app.tabs.ScreenTab;

import xi.e0_2;

public final class DeepLinkContainerRepositoryImpl implements DeepLinkContainerRepository {
    public final DashboardPreferences dataStore;

    public DeepLinkContainerRepositoryImpl(DashboardPreferences dataStore) {
        e0_2.j(dataStore, "dataStore");
        this.dataStore = dataStore;
    }

    @Override // app.dashboard.DeepLinkContainerRepository
    public void setOpenDeepLinkInContainer(ScreenTab tab) {
        DashboardPreferences dashboardPreferences = this.dataStore;
        // requireNonNull throws NullPointerException if the field is null, before any preference
        // access.
        Objects.requireNonNull(dashboardPreferences);
        SharedPreferences sharedPreferences = dashboardPreferences.prefs;
        // Tabs are compared by identity on the enum, so a null tab also falls to the mobile-backup
        // key. This key choice must match the one in the getter, or reads will miss writes.
        String str = tab == ScreenTab.MUSIC ? "key_for_open_deep_link_in_container_for_music_player" : "key_for_open_deep_link_in_container_for_mobile_backup";
        e0_2.B(sharedPreferences, str, Boolean.TRUE);
    }

    @Override // app.dashboard.DeepLinkContainerRepository
    public boolean isOpenDeepLinkInContainer(ScreenTab tab) {
        DashboardPreferences dashboardPreferences = this.dataStore;
        Objects.requireNonNull(dashboardPreferences);
        return dashboardPreferences.prefs.getBoolean(tab == ScreenTab.MUSIC ? "key_for_open_deep_link_in_container_for_music_player" : "key_for_open_deep_link_in_container_for_mobile_backup", false);
    }
}
