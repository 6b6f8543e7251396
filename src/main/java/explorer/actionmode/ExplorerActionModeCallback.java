/*
 * Drives the multi-select action mode of the explorer screen. Creating the mode inflates the
 * directory item menu, keeps a reference to it and asks the explorer view model to load the
 * multi-select menu. A click maps the item ID to an ExplorerMenu entry, hands it and the current
 * selection to the view model, and then ends the mode. Destroying the mode makes the view model
 * refresh its list.
 */
package explorer.actionmode;

import app.alerts.ExplorerScreen;
import app.explorer.ExplorerViewModel;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import app.branding.BrandManager;

import callback.BrandedActionModeCallback;

import com.calrizo.briefcase.utils.ExplorerMenu;
import com.openaccess.R;

import androidx.appcompat.view.ActionMode;

import kotlin.jvm.internal.Intrinsics;

public final class ExplorerActionModeCallback extends BrandedActionModeCallback {

    public final ExplorerScreen explorerScreen;
    /**
     * Set in onCreateActionMode, so it stays null until the mode has been created.
     */
    public Menu menu;

    public Menu getMenu() {
        return menu;
    }

    public ExplorerActionModeCallback(ExplorerScreen explorerScreen, Activity activity, BrandManager brandManager) {
        super(activity, brandManager);
        Intrinsics.checkNotNullParameter(explorerScreen, "explorerScreen");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(brandManager, "brandManager");
        this.explorerScreen = explorerScreen;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        if (menuItem != null) {
            // A null menu item skips the view model call, but the mode is still finished below.
            this.explorerScreen.getFileViewModel().onMenuItemSelected(ExplorerMenu.Companion.findById(menuItem.getItemId()), this.explorerScreen.selectedFiles());
        }
        if (mode != null) {
            // Every click closes the action mode, which leads to onDestroyActionMode and a list
            // refresh.
            mode.finish();
        }
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onCreateActionMode(mode, menu);
        mode.getMenuInflater().inflate(R.menu.directory_item, menu);
        this.menu = menu;
        ((ExplorerViewModel) this.explorerScreen.getFileViewModel()).loadMultiSelectMenuOnDemand();
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        super.onDestroyActionMode(mode);
        this.explorerScreen.getFileViewModel().refreshList();
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning true without changes keeps the menu exactly as onCreateActionMode built it.
        return true;
    }
}
