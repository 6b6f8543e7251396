/*
 * Describes navigation from the sharing screen to the sharing file explorer screen.
 * ExplorerScreenAction carries an optional root file, a cold-start flag and a sharer subdomain,
 * and puts them in a Bundle under fixed keys. It reports a fixed action ID, and its equality, hash
 * and string form are built from the three values. The mask constructor fills omitted arguments
 * with null, false and an empty string.
 */
package sharing.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.openaccess.R;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class SharingNavigation {

    public static final Companion Companion = new Companion(null);

    public static final class ExplorerScreenAction implements NavDirections {

        public final boolean coldStart;

        public final String sharerSubdomain;

        /**
         * Always the sharing-to-file-explorer action ID, set in the primary constructor.
         */
        public final int actionId;

        public final FileEntity rootFile;

        public ExplorerScreenAction(FileEntity rootFile, boolean coldStart, String keySharerSubdomain) {
            // The subdomain must be non-null, while the root file may be null.
            Intrinsics.checkNotNullParameter(keySharerSubdomain, "keySharerSubdomain");
            this.rootFile = rootFile;
            this.coldStart = coldStart;
            this.sharerSubdomain = keySharerSubdomain;
            this.actionId = R.id.action_sharing_explorer_screen_to_sharingFileExplorerScreen;
        }

        public ExplorerScreenAction(FileEntity rootFile, boolean coldStart, String str, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 defaults rootFile to null, bit 2 defaults coldStart to false, and bit 4
            // defaults the subdomain to an empty string. For example, mask 5 keeps only coldStart.
            this((mask & 1) != 0 ? null : rootFile, (mask & 2) != 0 ? false : coldStart, (mask & 4) != 0 ? "" : str);
        }

        public ExplorerScreenAction() {
            // Mask 7 replaces all three arguments, so the null subdomain passed here becomes an
            // empty string before the non-null check.
            this(null, false, null, 7, null);
        }

        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Parcelable wins when FileEntity is both Parcelable and Serializable. If it is
            // neither, the root file is left out of the bundle.
            if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
                bundle.putParcelable("key_root_file", this.rootFile);
            } else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
                bundle.putSerializable("key_root_file", (Serializable) this.rootFile);
            }
            bundle.putBoolean("key_cold_start", this.coldStart);
            bundle.putString("key_sharer_subdomain", this.sharerSubdomain);
            return bundle;
        }

        @Override
        public final int getActionId() {
            return this.actionId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExplorerScreenAction)) {
                return false;
            }
            ExplorerScreenAction explorerScreenAction = (ExplorerScreenAction) other;
            // All three fields must match. The root file and subdomain are compared with
            // null-aware equality.
            return Intrinsics.areEqual(this.rootFile, explorerScreenAction.rootFile) && this.coldStart == explorerScreenAction.coldStart && Intrinsics.areEqual(this.sharerSubdomain, explorerScreenAction.sharerSubdomain);
        }

        @Override
        public final int hashCode() {
            FileEntity fileEntity = this.rootFile;
            // Combines the fields as ((rootHash * 31 + coldStartBit) * 31) + subdomainHash. For
            // example, a null root and coldStart true give 31 plus the subdomain's hash.
            return this.sharerSubdomain.hashCode() + ((((fileEntity == null ? 0 : fileEntity.hashCode()) * 31) + (this.coldStart ? 1 : 0)) * 31);
        }

        @Override
        public final String toString() {
            // Labels the fields with key-style names rather than the field names.
            return "ActionSharingExplorerScreenToSharingFileExplorerScreen(keyRootFile=" + this.rootFile + ", keyColdStart=" + this.coldStart + ", keySharerSubdomain=" + this.sharerSubdomain + ")";
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
