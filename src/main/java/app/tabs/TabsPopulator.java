package app.tabs;

import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

import app.navigation.NavDestinationEntity;

/**
 * Fills a navigation menu (the primary bar or the drawer) with the dashboard's destinations, in
 * list order; each item carries the destination's id, title and icon.
 */
public final class TabsPopulator {

    private TabsPopulator() {
    }

    /**
     * A null menu (no such navigation view in this layout) is left alone. The menu's earlier
     * items are replaced.
     */
    public static void populate(Menu menu, List<NavDestinationEntity> destinations) {
        if (menu == null) {
            return;
        }
        menu.clear();
        int order = 0;
        for (NavDestinationEntity destination : destinations) {
            MenuItem item = menu.add(Menu.NONE, destination.getId(), order++, destination.getTitle());
            item.setIcon(destination.getIcon());
        }
    }
}
