/*
 * Builds the navigation request that leads from the search explorer screen to the search file
 * explorer screen. The factory method checks the subdomain and wraps the three values in an
 * immutable NavDirections object. Its action id is a fixed resource, and its argument bundle
 * carries the values under "key_root_file", "key_cold_start" and "key_sharer_subdomain".
 */
package search.explorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.openaccess.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.navigation.NavDirections;

public final class SearchExplorerScreenDirections {
    public static final Companion Companion = new Companion(null);

    /** The search result's folder or file opened as the root of the file explorer screen. */
    public static NavDirections actionSearchExplorerScreenToSearchFileExplorerScreen(FileEntity keyRootFile, boolean keyColdStart, String keySharerSubdomain) {
        // A null subdomain throws here; the root file may be null.
        Intrinsics.checkNotNullParameter(keySharerSubdomain, "keySharerSubdomain");
        return new ActionSearchExplorerScreenToSearchFileExplorerScreen(keyRootFile, keyColdStart, keySharerSubdomain);
    }

    public static final class ActionSearchExplorerScreenToSearchFileExplorerScreen implements NavDirections {
        public final FileEntity keyRootFile;
        public final boolean keyColdStart;
        public final String keySharerSubdomain;
        public final int actionId;

        public ActionSearchExplorerScreenToSearchFileExplorerScreen(FileEntity fileEntity, boolean z, String str) {
            Intrinsics.checkNotNullParameter(str, "keySharerSubdomain");
            this.keyRootFile = fileEntity;
            this.keyColdStart = z;
            this.keySharerSubdomain = str;
            // Fixed resource id of the navigation action; it does not depend on the arguments.
            this.actionId = R.id.action_search_explorer_screen_to_search_file_explorer_screen;
        }

        public ActionSearchExplorerScreenToSearchFileExplorerScreen(FileEntity fileEntity, boolean z, String str, int i, DefaultConstructorMarker marker) {
            // Default-argument constructor: bit 1 of i nulls the root file, bit 2 sets the flag to
            // false and bit 4 replaces the subdomain with an empty string, before the delegated
            // constructor checks it for null.
            this((i & 1) != 0 ? null : fileEntity, (i & 2) != 0 ? false : z, (i & 4) != 0 ? "" : str);
        }

        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The root file goes in as Parcelable if FileEntity implements it, otherwise as
            // Serializable; if it implements neither, the bundle has no root-file entry.
            if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
                bundle.putParcelable("key_root_file", this.keyRootFile);
            } else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
                bundle.putSerializable("key_root_file", (Serializable) this.keyRootFile);
            }
            bundle.putBoolean("key_cold_start", this.keyColdStart);
            bundle.putString("key_sharer_subdomain", this.keySharerSubdomain);
            return bundle;
        }

        public ActionSearchExplorerScreenToSearchFileExplorerScreen() {
            // Mask 7 sets all three bits, so the null subdomain passed here becomes "" and the
            // result carries (null, false, "") without failing the null check.
            this(null, false, null, 7, null);
        }

        @Override
        public final int getActionId() {
            return this.actionId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionSearchExplorerScreenToSearchFileExplorerScreen)) {
                return false;
            }
            ActionSearchExplorerScreenToSearchFileExplorerScreen actionSearchExplorerScreenToSearchFileExplorerScreen = (ActionSearchExplorerScreenToSearchFileExplorerScreen) obj;
            return Intrinsics.areEqual(this.keyRootFile, actionSearchExplorerScreenToSearchFileExplorerScreen.keyRootFile) && this.keyColdStart == actionSearchExplorerScreenToSearchFileExplorerScreen.keyColdStart && Intrinsics.areEqual(this.keySharerSubdomain, actionSearchExplorerScreenToSearchFileExplorerScreen.keySharerSubdomain);
        }

        @Override
        public final int hashCode() {
            FileEntity fileEntity = this.keyRootFile;
            int hashCode = ((fileEntity == null ? 0 : fileEntity.hashCode()) * 31) + (this.keyColdStart ? 1 : 0);
            // Combines the root file (0 when null), the flag as 1 or 0 and the subdomain with a
            // multiplier of 31, in that order, so it agrees with equals above.
            return this.keySharerSubdomain.hashCode() + (hashCode * 31);
        }

        @Override
        public final String toString() {
            StringBuilder v = new StringBuilder("ActionSearchExplorerScreenToSearchFileExplorerScreen(keyRootFile=");
            v.append(this.keyRootFile);
            v.append(", keyColdStart=");
            v.append(this.keyColdStart);
            v.append(", keySharerSubdomain=");
            v.append(this.keySharerSubdomain);
            v.append(")");
            return v.toString();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
