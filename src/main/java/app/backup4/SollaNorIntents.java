/*
 * Builds a PendingIntent that opens the mobile backup flow, choosing the entry activity by whether
 * the lazily obtained ItemStore contains ScreenTab.MOBILE_BACKUP. createNavigationBuilder puts a
 * navigation graph id and a destination id into the intent extras and wraps the intent, with its
 * parent stack, in a TaskStackBuilder. createBackupPendingIntent turns that stack into an
 * immutable PendingIntent. Both Lazy fields are static, so each is created once when the class
 * loads; Kotlin's Lazy computes its value on the first getValue call.
 */
package app.backup4;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;
import androidx.core.os.BundleKt;

import com.calrizo.dashboard.ui.activity.HomeDashboardActivity;
import com.calrizo.dashboard.ui.activity.NavDestinationContainer;
import com.openaccess.R;

import resources.ResourceProvider;
import kotlin.Lazy;
import kotlin.Pair;
import app.store.ItemStore;
import app.tabs.ScreenTab;
import xi.e0_2;

import java.util.Objects;

public final class SollaNorIntents {

    public static final Lazy featureFlagsLazy = e0_2.v(ItemStore.class);
    public static final Lazy backupSettingsLazy = e0_2.v(ResourceProvider.class);

    /**
     * The receiving side must read the two extras under these exact string keys.
     * addNextIntentWithParentStack also adds the parent chain declared for activityClass, so Back
     * leads to that parent and does not leave the task.
     */
    public static final TaskStackBuilder createNavigationBuilder(Context context, Class<?> activityClass, int navGraphRes, int currentDestination) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(BundleKt.bundleOf(
                new Pair<>("key_nav_graph_for_nav_destination_container", Integer.valueOf(navGraphRes)),
                new Pair<>("key_destination_while_navigating_from_deep_link", Integer.valueOf(currentDestination))
        ));

        TaskStackBuilder builder = TaskStackBuilder.create(context);
        builder.addNextIntentWithParentStack(intent);
        return builder;
    }

    public static final PendingIntent createBackupPendingIntent(Context context) {
        PendingIntent pendingIntent;

        e0_2.j(context, "<this>");
        ItemStore itemStore = (ItemStore) featureFlagsLazy.getValue();

        ScreenTab screenTab = ScreenTab.MOBILE_BACKUP;
        // With the tab present, the target is NavDestinationContainer with the backup graph and -1
        // as destination. Otherwise it is HomeDashboardActivity with the dashboard graph and the
        // setup screen as destination.
        if (itemStore.contains(screenTab)) {
            TaskStackBuilder builder = createNavigationBuilder(
                    context,
                    NavDestinationContainer.class,
                    R.navigation.nav_graph_mobile_backup,
                    -1
            );
            // Request code 0 with FLAG_UPDATE_CURRENT means a later call for a matching intent
            // updates the extras of the existing PendingIntent rather than making another one.
            // FLAG_IMMUTABLE stops whoever fires it from changing the intent.
            pendingIntent = builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            ResourceProvider backupSettings = getBackupSettings();
            // requireNonNull throws NullPointerException before any intent is built if the lazily
            // created value is null.
            Objects.requireNonNull(backupSettings);
            TaskStackBuilder builder = createNavigationBuilder(
                    context,
                    HomeDashboardActivity.class,
                    /* navGraphRes = */ R.navigation.nav_graph_dashboard,
                    /* currentDestination = */ R.id.mobile_backup_setup_screen
            );
            pendingIntent = builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return pendingIntent;
    }

    public static final ResourceProvider getBackupSettings() {
        return (ResourceProvider) backupSettingsLazy.getValue();
    }
}
