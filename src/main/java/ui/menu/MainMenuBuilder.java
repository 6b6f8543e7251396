/*
 * Builds the main navigation menu. addFeatureItem maps a screen id to a tab and, when that tab's
 * feature applies, appends a NavDestination with a title and icon to a list. It returns 3 when it
 * adds one, 2 when the feature is off, and 1 when the tab matches no case. populateMenu then
 * clears a Menu and adds one item per destination, in list order.
 */
package ui.menu;

import android.os.Build;
import android.view.Menu;

import app.branding.BaseBrandInfo;
import app.navigation.NavDestination;
import app.store.ItemStore;
import app.tabs.ScreenTab;

import com.calrizo.authentication.domain.entity.WhiteLabelFeatureEntity;
import com.openaccess.R;

import data.DataRepository;

import di.d_2;

import ei.m_2;

import java.util.Iterator;
import java.util.List;

import xi.e0_2;

public final class MainMenuBuilder {
    public static final MainMenuBuilder INSTANCE = new MainMenuBuilder();
    public static final d_2 itemStoreLazy = e0_2.v(ItemStore.class);

    public final void populateMenu(Menu menu, List<NavDestination> items) {
        // A null menu is ignored, but items must not be null since it is iterated.
        if (menu != null) {
            menu.clear();
            // The index counts up with the iterator and becomes each item's order value.
            int index = 0;

            for(Iterator<NavDestination> iterator = items.iterator(); iterator.hasNext(); ++index) {
                Object item = iterator.next();
                // The index can only go negative after int overflow, which needs more than
                // Integer.MAX_VALUE items. That branch never continues the loop.
                if (index < 0) {
                    m_2.f();
                    throw null;
                }

                NavDestination navItem = (NavDestination)item;
                // Group 0 with navId as item id and the index as order keeps the menu in list
                // order; for example, the third destination gets order 2.
                menu.add(0, navItem.navId, index, navItem.title).setIcon(navItem.icon);
            }
        }

    }

    public final int addFeatureItem(int feature, DataRepository resourceProvider, BaseBrandInfo brandConfig, WhiteLabelFeatureEntity features, List items) {
        boolean mediaEnabled;
        // Cases are chosen by ordinal, so the numbers below follow ScreenTab's declaration order;
        // reordering the enum changes which branch a screen id takes.
        switch(ScreenTab.Companion.fromId(feature).ordinal()) {
            case 0:
                // Cases 0, 2 and 6 all depend on the briefcase flag, and case 1 on the backup
                // flag; a disabled flag returns 2 with the list untouched.
                if (!features.isBriefcaseEnabled()) {
                    return 2;
                }

                items.add(new NavDestination(feature, resourceProvider.getString(R.string.mobile_backup), R.drawable.ic_main_menu_mobile_backup));
                return 3;
            case 1:
                if (!features.isBackupEnabled()) {
                    return 2;
                }

                items.add(new NavDestination(feature, brandConfig.getDevicesName(), R.drawable.ic_main_menu_devices));
                return 3;
            case 2:
                if (!features.isBriefcaseEnabled()) {
                    return 2;
                }

                items.add(new NavDestination(feature, brandConfig.getBriefcaseName(), R.drawable.ic_main_menu_briefcase));
                return 3;
            case 3:
                if (!features.isTeamsFolderEnabled()) {
                    return 2;
                }

                items.add(new NavDestination(feature, brandConfig.getTeamFoldersName(), R.drawable.ic_main_menu_team_folders));
                return 3;
            case 4:
                // Sharing, like logout in case 8, is added without any feature check, so these two
                // always append when their tab is matched.
                items.add(new NavDestination(feature, resourceProvider.getString(R.string.sharing_product), R.drawable.ic_main_menu_share_24dp));
                return 3;
            case 5:
                if (!features.isMusicEnabled()) {
                    return 2;
                }

                items.add(new NavDestination(feature, resourceProvider.getString(R.string.music_product), R.drawable.ic_main_menu_music));
                return 3;
            case 6:
                if (!features.isBriefcaseEnabled()) {
                    return 2;
                }
                items.add(new NavDestination(feature, resourceProvider.getString(R.string.local_storage), R.drawable.ic_main_menu_upload));
                return 3;
            case 7:
                // Both API level 33 or higher and the enable_language_picker boolean resource are
                // needed. On API 32 the && stops before the resource is read and the method
                // returns 2.
                mediaEnabled = false;
                if (Build.VERSION.SDK_INT >= 33 && resourceProvider.context.getResources().getBoolean(R.bool.enable_language_picker)) {
                    mediaEnabled = true;
                }

                if (!mediaEnabled) {
                    return 2;
                }

                items.add(new NavDestination(feature, resourceProvider.getString(R.string.app_language), R.drawable.ic_main_menu_language));
                return 3;
            case 8:
                items.add(new NavDestination(feature, resourceProvider.getString(R.string.logout), R.drawable.ic_main_menu_logout));
                return 3;
        }
        
        // Reached only for an ordinal above 8; the list is left unchanged.
        return 1;
    }
}
