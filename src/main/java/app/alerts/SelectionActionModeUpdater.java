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
import u1.e0_2;
import u1.g0_2;

/**
 * Keeps the action mode in step with the selection. It starts the mode on the first selection,
 * updates its title as the count changes, and finishes the mode when the selection ends.
 */
public final class SelectionActionModeUpdater extends g0_2.b_2<FileEntity> {

    private final ExplorerScreen fragment;
    private final AdapterHolder adapterHolder;

    public SelectionActionModeUpdater(ExplorerScreen fragment, AdapterHolder adapterHolder) {
        super();
        this.fragment = fragment;
        this.adapterHolder = adapterHolder;
    }

    @Override
    public void b() {
        u1.e tracker = fragment.selectionTracker;
        if (tracker != null && tracker.j()) {
            Integer selectedCount = null;
            // Start the action mode when the first item gets selected.
            if (fragment.actionMode == null) {
                FragmentActivity requiredActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requiredActivity, "requireActivity()");
                BrandManager value = fragment.brandManager.getValue();
                ExplorerActionModeCallback explorerActionModeCallback = new ExplorerActionModeCallback(fragment, requiredActivity, value);
                FragmentActivity hostActivity = fragment.getActivity();
                f.b_2 host;
                if (hostActivity instanceof f.b_2) {
                    host = (f.b_2) hostActivity;
                } else {
                    host = null;
                }
                // The action mode can only start when the host activity is an f.b_2. If it is not,
                // actionMode stays null and this block runs again on the next change.
                k.a_2 actionMode = host != null ? host.B().y(explorerActionModeCallback) : null;
                fragment.actionMode = actionMode;
                Context activity = fragment.getActivity();
                if (activity != null) {
                    activity.setTheme(R.style.Theme_calrizo_Dashboard);
                }
                final ExplorerListAdapter adapter = (ExplorerListAdapter) adapterHolder.adapter;
                // Rebinds every item so that rows can redraw in selection mode.
                adapter.h(0, adapter.getItemCount());
                fragment.actionModeCallback = explorerActionModeCallback;
            }
            Resources resources = fragment.getResources();
            u1.e tracker1 = this.fragment.selectionTracker;
            e0_2 selection;
            int size;
            if (tracker1 != null && (selection = tracker1.a) != null) {
                size = selection.size();
            } else {
                size = 0;
            }
            Object[] objArr = new Object[1];
            u1.e tracker2 = fragment.selectionTracker;
            if (tracker2 != null) {
                e0_2 selection2 = tracker2.a;
                if (selection2 != null) {
                    selectedCount = selection2.size();
                }
            }
            objArr[0] = selectedCount;
            // The plural form is chosen from size, which falls back to 0. The formatted argument
            // can still be null if there is no tracker or selection.
            String quantityString = resources.getQuantityString(R.plurals.n_files_selected, size, objArr);
            Intrinsics.checkNotNullExpressionValue(quantityString, "resources.getQuantityStr…acker?.selection?.size())");
            k.a_2 currentActionMode = fragment.actionMode;
            if (currentActionMode != null) {
                currentActionMode.o(quantityString);
                return;
            }
            return;
        }
        k.a_2 currentActionMode = fragment.actionMode;
        if (currentActionMode != null) {
            currentActionMode.c();
        }
    }


}
