/*
 * Handles two results for the configure screen: the outcome of a multiple-permission request and a
 * map observed from elsewhere. The permission map of names to granted flags is split into lists of
 * denied and granted names. The screen then either starts loading or handles the denied names. The
 * observed map is passed straight to the view model's returnResult.
 */
package app.sollanor;

import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.lifecycle.o0_2;

import collections.CollectionUtilsKt;
import extensions.ViewModelScopes;
import navigation.BackStackEntry;

import com.calrizo.backup.ui.screens.SollaNorConfigureScreen;

import java.util.ArrayList;
import java.util.Map;

import xi.Intrinsics;

public final class ConfigureScreenCallbacks implements Observer, ActivityResultCallback {
    public final SollaNorConfigureScreen screen;

    public ConfigureScreenCallbacks(SollaNorConfigureScreen sollaNorConfigureScreen) {
        this.screen = sollaNorConfigureScreen;
    }

    @Override
    public final void onActivityResult(Object obj) {
        SollaNorConfigureScreen sollaNorConfigureScreen = this.screen;
        Map map = (Map) obj;
        int i = SollaNorConfigureScreen.NO_FLAGS;
        Intrinsics.checkNotNullParameter(sollaNorConfigureScreen, "this$0");
        // Two passes over the same map keep iteration order in each list, e.g. {A=true, B=false}
        // gives denied [B] and granted [A].
        ArrayList<Map.Entry> deniedEntries = new ArrayList<>();
        for (Object entry : map.entrySet()) {
            if (!((Boolean) ((Map.Entry) entry).getValue()).booleanValue()) {
                deniedEntries.add((Map.Entry) entry);
            }
        }
        ArrayList deniedPermissions = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(deniedEntries, 10));
        for (Map.Entry entry : deniedEntries) {
            deniedPermissions.add((String) entry.getKey());
        }
        ArrayList<Map.Entry> grantedEntries = new ArrayList<>();
        for (Object entry : map.entrySet()) {
            if (((Boolean) ((Map.Entry) entry).getValue()).booleanValue()) {
                grantedEntries.add((Map.Entry) entry);
            }
        }
        ArrayList grantedPermissions = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(grantedEntries, 10));
        for (Map.Entry entry : grantedEntries) {
            grantedPermissions.add((String) entry.getKey());
        }
        // On API 33 and above one granted permission is enough to proceed, so {A=true, B=false}
        // starts loading. Below 33 every permission must be granted, so the same map goes to
        // handleDeniedPermissions with [B].
        if (Build.VERSION.SDK_INT >= 33) {
            if (!grantedPermissions.isEmpty()) {
                sollaNorConfigureScreen.getViewModel().showLoading();
            } else {
                // Reaching here means no permission was granted; an empty result map also lands
                // here, with an empty denied list.
                sollaNorConfigureScreen.handleDeniedPermissions(deniedPermissions);
            }
        } else if (deniedPermissions.isEmpty()) {
            // Below API 33 an empty result map counts as fully granted and starts loading.
            sollaNorConfigureScreen.getViewModel().showLoading();
        } else {
            sollaNorConfigureScreen.handleDeniedPermissions(deniedPermissions);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        SollaNorConfigureScreen sollaNorConfigureScreen = this.screen;
        Map map = (Map) obj;
        int i = SollaNorConfigureScreen.NO_FLAGS;
        Intrinsics.checkNotNullParameter(sollaNorConfigureScreen, "this$0");
        BackStackEntry previousEntry = ViewModelScopes.findNavController(sollaNorConfigureScreen).getPreviousBackStackEntry();
        o0_2 savedState;
        // The previous back stack entry's saved state is read only when both the entry and its
        // handle exist; returnResult runs either way.
        if (!(previousEntry == null || (savedState = previousEntry.getSavedStateHandle()) == null)) {
            Map targetData = (Map) savedState.d("target_data_from_action_class");
        }
        sollaNorConfigureScreen.getViewModel().returnResult(map);
    }
}
