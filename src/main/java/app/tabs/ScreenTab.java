/*
 * Maps each navigation screen id to a tab, with the nav graph and tab view id for screens that
 * have them. Lookup goes through BY_ID, filled once in the static block, and fromId turns any
 * unknown or null id into NONE.
 */
package app.tabs;

import com.openaccess.R;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ScreenTab {
    MOBILE_BACKUP(R.id.mobile_backup_setup_screen, R.navigation.nav_graph_mobile_backup, R.id.mobile_backup_configure_screen),
    DEVICES(R.id.devices_explorer, R.navigation.nav_graph_devices, R.id.devices_explorer_screen_tab),
    BRIEFCASE(R.id.briefcase_explorer, R.navigation.nav_graph_briefcase, R.id.briefcase_explorer_screen_tab),
    TEAM_FOLDERS(R.id.team_folders_explorer, R.navigation.nav_graph_team_folders, R.id.team_folders_explorer_screen_tab),
    SHARING(R.id.sharing_explorer, R.navigation.nav_graph_sharing, R.id.sharing_explorer_screen),
    MUSIC(R.id.music_explorer, R.navigation.nav_graph_music, R.id.music_screen_tab),
    /**
     * Single-id entries get -1 for both the nav graph and the tab id.
     */
    UPLOAD(R.id.upload_files),
    CHANGE_LANGUAGE(R.id.change_app_language),
    LOGOUT(R.id.app_logout),
    NONE(0);

    public static final ScreenTab.ScreenTabLookup Companion = new ScreenTabLookup((DefaultConstructorMarker)null);

    public static final ScreenTab[] SCREENS_WITH_TABS =
            new ScreenTab[]{MOBILE_BACKUP, DEVICES, SHARING, MUSIC};

    public static final LinkedHashMap BY_ID;

    public static final class ScreenTabLookup {
        public final ScreenTab fromId(Integer id) {

            // A null or unmapped id finds no entry and falls back to NONE; NONE itself maps from
            // 0.
            ScreenTab tab = (ScreenTab)ScreenTab.BY_ID.get(id);
            if (tab == null) {
                tab = ScreenTab.NONE;
            }

            return tab;
        }

        public ScreenTabLookup(DefaultConstructorMarker marker) {
        }
    }
    static {
        ScreenTab[] tabs = values();
        // mapCapacity sizes the map for all ten entries, and the floor of 16 keeps it at least the
        // default capacity.
        int capacity = MapsKt.mapCapacity(tabs.length);
        capacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap(capacity);
        for (ScreenTab tab : tabs) {
            // Keyed by screenId, boxed to Integer, so fromId's Integer argument matches by value;
            // a repeated screenId would keep the last entry.
            map.put(tab.screenId, tab);
        }

        BY_ID = map;
    }

    public final int screenId;
    public final int navGraphId;
    public final int screenTabId;

    ScreenTab(int screenId) {
        this(screenId, -1, -1);
    }

    private ScreenTab(int screenId, int navGraphId, int screenTabId) {
        this.screenId = screenId;
        this.navGraphId = navGraphId;
        this.screenTabId = screenTabId;
    }

}
