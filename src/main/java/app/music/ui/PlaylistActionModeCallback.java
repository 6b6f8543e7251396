/*
 * Runs the contextual action bar for multi-selected playlist items on a MusicPlayerScreen.
 * onCreateActionMode inflates the playlist_item menu with play hidden and disabled and remove
 * enabled, and keeps the menu. A click on any item posts the tracker's current selection to the
 * view model's playlistEvents as a one-shot FilesPrepare command, but only when the selection is
 * non-empty. Destroying the mode passes the saved tracker key to the view model's saved state
 * handle and starts ClearMultiSelectionCoroutine.
 */
package app.music.ui;

import actionmode.BaseActionModeCallback;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import app.branding.BrandManager;

import com.calrizo.music.ui.screens.MusicPlayerScreen;
import com.openaccess.R;

import app.music.contract.MusicFilesContract;

import ei.u_2;

import app.files.SingleUseEvent;

import java.util.List;

import u1.e;

import app.music.viewmodel.ClearMultiSelectionCoroutine;
import app.music.viewmodel.MusicPlayerViewModel;

import xi.n0_2;

public final class PlaylistActionModeCallback extends BaseActionModeCallback {

    public final MusicPlayerScreen screen;
    public Menu menu;

    public PlaylistActionModeCallback(MusicPlayerScreen musicPlayerScreen, Activity activity, BrandManager brandManager) {
        super(activity, brandManager);
        screen = musicPlayerScreen;
    }

    @Override
    public boolean onActionItemClicked(k.a_2 actionMode, MenuItem menuItem) {
        MusicPlayerViewModel viewModel = screen.getViewModel();
        e tracker = screen.selectionTracker;
        u1.e0_2 files;
        // With no tracker, or an empty selection, no event is sent, but the action mode call below
        // still runs.
        if (tracker != null) {
            files = tracker.a;
        } else {
            files = null;
        }

        if (files != null && !files.isEmpty()) {
            List<com.calrizo.briefcase.domain.entity.FileEntity> list = u_2.E(files);
            viewModel.playlistEvents.l(new SingleUseEvent<>(new MusicFilesContract.FilesCommand.FilesPrepare(list)));
        }
        actionMode.c();
        return true;
    }

    @Override
    public boolean onCreateActionMode(k.a_2 actionMode, Menu menu) {
        super.onCreateActionMode(actionMode, menu);
        actionMode.f().inflate(R.menu.playlist_item, menu);
        menu.findItem(R.id.play).setEnabled(false).setVisible(false);
        menu.findItem(R.id.remove).setEnabled(true);
        this.menu = menu;
        return true;
    }

    @Override
    public void onDestroyActionMode(k.a_2 mode) {
        super.onDestroyActionMode(mode);
        MusicPlayerViewModel viewModel = screen.getViewModel();
        viewModel.savedStateHandle.d("key_tracker_saved_data");
        aa.b_2.j0(aa.b_2.Z(viewModel), n0_2.b, 0, new ClearMultiSelectionCoroutine(viewModel, null), 2);
    }

    @Override
    public boolean onPrepareActionMode(k.a_2 actionMode, Menu menu) {
        return true;
    }
}
