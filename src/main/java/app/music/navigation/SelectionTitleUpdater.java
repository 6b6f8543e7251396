/*
 * Keeps the playlist's action mode in step with the selection tracker. When items are selected it
 * starts the action mode once, through the activity's compat delegate, and sets the title to a
 * plural count of selected tracks. When nothing is selected or there is no tracker, it finishes
 * any open action mode.
 */
package app.music.navigation;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.calrizo.music.domain.entity.MusicFileEntity;
import com.calrizo.music.ui.screens.MusicPlayerScreen;
import com.openaccess.R;

import actionmode.ActionModeHandle;
import adapters.DefaultAdapterHolder;
import appcompat.CompatActivity;
import app.branding.BrandManager;
import app.music.ui.PlaylistActionModeCallback;
import intrinsics.Intrinsics;
import app.music.explorer.MusicPlayerListAdapter;
import selection.DefaultItemSelectionTracker;
import selection.ItemSelection;
import selection.ItemSelectionTracker;

public final class SelectionTitleUpdater extends ItemSelectionTracker.SelectionObserver<MusicFileEntity> {
    public final MusicPlayerScreen screen;
    public final DefaultAdapterHolder listHolder;

    public SelectionTitleUpdater(MusicPlayerScreen musicPlayerScreen, DefaultAdapterHolder adapterHolder) {
        this.screen = musicPlayerScreen;
        this.listHolder = adapterHolder;
    }

    @Override
    public final void onSelectionChanged() {
        DefaultItemSelectionTracker tracker = this.screen.selectionTracker;
        if (tracker != null && tracker.hasSelection()) {
            MusicPlayerScreen musicPlayerScreen = this.screen;
            // The mode is started only when none is open, so later selection changes just update
            // the title.
            if (musicPlayerScreen.actionMode == null) {
                PlaylistActionModeCallback callback = new PlaylistActionModeCallback(musicPlayerScreen, musicPlayerScreen.requireActivity(), (BrandManager) this.screen.brandManagerLazy.getValue());
                DefaultAdapterHolder holder = this.listHolder;
                FragmentActivity activity = musicPlayerScreen.requireActivity();
                CompatActivity compatActivity = activity instanceof CompatActivity ? (CompatActivity) activity : null;
                // If the activity is not a CompatActivity, actionMode stays null and the next
                // selection change tries to start it again.
                musicPlayerScreen.actionMode = compatActivity != null ? compatActivity.getDelegate().startSupportActionMode(callback) : null;
                this.screen.requireActivity().setTheme(R.style.Theme_calrizo);
                // The holder's adapter is cast to MusicPlayerListAdapter, which throws if it is
                // any other type.
                MusicPlayerListAdapter musicPlayerListAdapter = (MusicPlayerListAdapter) (Object) holder.adapter;
                musicPlayerListAdapter.h(0, musicPlayerListAdapter.d());
            }
            Resources resources = this.screen.getResources();
            int pluralsId = R.plurals.n_tracks_selected;
            DefaultItemSelectionTracker tracker2 = this.screen.selectionTracker;
            ItemSelection selection;
            // The count both chooses the plural form and fills the format argument, e.g. 3
            // selected rows give quantity 3 and a title built from 3; with no tracker or selection
            // the quantity is 0.
            int size = tracker2 != null && (selection = tracker2.selection) != null ? selection.size() : 0;
            Object[] args = new Object[1];
            DefaultItemSelectionTracker tracker3 = this.screen.selectionTracker;
            ItemSelection selection2;
            args[0] = tracker3 != null && (selection2 = tracker3.selection) != null ? Integer.valueOf(selection2.size()) : null;
            String title = resources.getQuantityString(pluralsId, size, args);
            Intrinsics.checkNotNullExpressionValue(title, "resources.getQuantityStr…acker?.selection?.size())");
            ActionModeHandle actionMode = this.screen.actionMode;
            if (actionMode != null) {
                actionMode.setTitle(title);
            }

        } else {
            // An empty selection or a missing tracker ends the open mode; with none open nothing
            // happens.
            ActionModeHandle actionMode = this.screen.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
        }
    }
}
