package callback;

import android.app.Activity;
import android.view.Menu;

import androidx.appcompat.view.ActionMode;

import app.branding.BrandManager;

/**
 * Base of the explorer's contextual action modes: keeps the activity and the brand the mode is
 * shown in; subclasses inflate their menu and act on its items.
 */
public abstract class BrandedActionModeCallback implements ActionMode.Callback {

    public final Activity activity;
    public final BrandManager brandManager;

    public BrandedActionModeCallback(Activity activity, BrandManager brandManager) {
        this.activity = activity;
        this.brandManager = brandManager;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
