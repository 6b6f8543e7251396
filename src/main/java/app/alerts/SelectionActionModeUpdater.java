/*
 * Keeps the explorer's contextual action mode in step with the SelectionTracker. On each selection
 * change it either starts the mode when none exists and sets its title to the plural count of
 * selected files, or finishes it when nothing is selected. fragment.actionMode and
 * actionModeCallback are the shared state, and a new mode is created only while actionMode is
 * null.
 */
package app.alerts;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import app.branding.BrandManager;
import app.holder.AdapterHolder;
import com.calrizo.briefcase.domain.entity.FileEntity;
import com.openaccess.R;
import explorer.ExplorerListAdapter;
import explorer.actionmode.ExplorerActionModeCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;

public final class SelectionActionModeUpdater extends SelectionTracker.SelectionObserver<FileEntity> {

    private final ExplorerScreen fragment;
    private final AdapterHolder adapterHolder;

    public SelectionActionModeUpdater(ExplorerScreen fragment, AdapterHolder adapterHolder) {
        super();
        this.fragment = fragment;
        this.adapterHolder = adapterHolder;
    }

    @Override
    public void onSelectionChanged() {
        SelectionTracker<FileEntity> tracker = fragment.selectionTracker;
        if (tracker != null && tracker.hasSelection()) {
            Integer selectedCount = null;
            // Start the action mode when the first item gets selected.
            if (fragment.actionMode == null) {
                FragmentActivity requiredActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requiredActivity, "requireActivity()");
                BrandManager value = fragment.brandManager.getValue();
                // The callback gets the screen, its activity and the current brand manager value,
                // and is stored in actionModeCallback after the adapter refresh.
                ExplorerActionModeCallback explorerActionModeCallback = new ExplorerActionModeCallback(fragment, requiredActivity, value);
                FragmentActivity hostActivity = fragment.getActivity();
                AppCompatActivity host;
                if (hostActivity instanceof AppCompatActivity) {
                    host = (AppCompatActivity) hostActivity;
                } else {
                    host = null;
                }
                // The action mode can only start when the host activity is an AppCompatActivity. If it is not,
                // actionMode stays null and this block runs again on the next change.
                ActionMode actionMode = host != null ? host.startSupportActionMode(explorerActionModeCallback) : null;
                fragment.actionMode = actionMode;
                Context activity = fragment.getActivity();
                if (activity != null) {
                    // The theme is set on the activity whether or not an action mode actually
                    // started.
                    activity.setTheme(R.style.Theme_calrizo_Dashboard);
                }
                final ExplorerListAdapter adapter = (ExplorerListAdapter) adapterHolder.adapter;
                // Rebinds every row, positions 0 through getItemCount() - 1, so each row is
                // redrawn after the mode starts.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                fragment.actionModeCallback = explorerActionModeCallback;
            }
            Resources resources = fragment.getResources();
            SelectionTracker<FileEntity> tracker1 = this.fragment.selectionTracker;
            Selection<FileEntity> selection;
            int size;
            // size chooses the plural form and is 0 when the tracker or selection is missing;
            // selectedCount below is the same number boxed for formatting and stays null in that
            // case. With 3 selected files the plural for 3 is picked and formatted with 3.
            if (tracker1 != null && (selection = tracker1.getSelection()) != null) {
                size = selection.size();
            } else {
                size = 0;
            }
            Object[] objArr = new Object[1];
            SelectionTracker<FileEntity> tracker2 = fragment.selectionTracker;
            if (tracker2 != null) {
                Selection<FileEntity> selection2 = tracker2.getSelection();
                if (selection2 != null) {
                    selectedCount = selection2.size();
                }
            }
            objArr[0] = selectedCount;
            String quantityString = resources.getQuantityString(R.plurals.n_files_selected, size, objArr);
            Intrinsics.checkNotNullExpressionValue(quantityString, "resources.getQuantityStr…acker?.selection?.size())");
            ActionMode currentActionMode = fragment.actionMode;
            // The title is only set when an action mode exists, which is not the case when the
            // host is not an AppCompatActivity.
            if (currentActionMode != null) {
                currentActionMode.setTitle(quantityString);
                return;
            }
            return;
        }
        // Reached when there is no tracker or the selection is empty; a running action mode is
        // finished, and with none running nothing happens.
        ActionMode currentActionMode = fragment.actionMode;
        if (currentActionMode != null) {
            currentActionMode.finish();
        }
    }


}
