/*
 * Describes one navigation action that carries a root file, a cold-start flag and a sharer
 * subdomain to the team folders explorer screen. The fields are fixed at construction and are
 * turned into a Bundle under string keys when getArguments is called, while equals, hashCode and
 * toString compare and print the same three values. A mask-taking constructor fills in default
 * values, and the no-argument constructor uses it to default all three.
 */
package app.navigation.teamfolders;

import util.StringUtil;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.openaccess.R;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TeamFoldersNavigation {
    public static final Companion Companion = new Companion(null);

    public static final class ActionTeamFoldersExplorerScreenTabToTeamFoldersExplorerScreen implements NavDirections {
        public final FileEntity keyRootFile;
        public final boolean keyColdStart;
        public final String keySharerSubdomain;
        public final int actionId;

        public ActionTeamFoldersExplorerScreenTabToTeamFoldersExplorerScreen(FileEntity keyRootFile, boolean keyColdStart, String keySharerSubdomain) {
            // Only the subdomain is checked: a null keySharerSubdomain throws here, while
            // keyRootFile may be null.
            Intrinsics.checkNotNullParameter(keySharerSubdomain, "keySharerSubdomain");
            this.keyRootFile = keyRootFile;
            this.keyColdStart = keyColdStart;
            this.keySharerSubdomain = keySharerSubdomain;
            // Every instance reports the same resource id as its action.
            this.actionId = R.id.action_team_folders_explorer_screen_tab_to_team_folders_explorer_screen;
        }

        @Override
        public final Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The root file's storage form is picked by testing FileEntity's type at runtime; if
            // it is neither Parcelable nor Serializable, key_root_file is left out of the bundle.
            if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
                bundle.putParcelable("key_root_file", keyRootFile);
            } else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
                bundle.putSerializable("key_root_file", (Serializable) keyRootFile);
            }
            bundle.putBoolean("key_cold_start", keyColdStart);
            bundle.putString("key_sharer_subdomain", keySharerSubdomain);
            return bundle;
        }

        @Override
        public final String toString() {
            FileEntity rootFile = keyRootFile;
            boolean coldStart = keyColdStart;
            String sharerSubdomain = this.keySharerSubdomain;
            return StringUtil.appendAndBuild(new StringBuilder()
                    .append("ActionTeamFoldersExplorerScreenTabToTeamFoldersExplorerScreen(keyRootFile=").append(rootFile)
                    .append(", keyColdStart=").append(coldStart).append(", keySharerSubdomain="), sharerSubdomain, ")");
        }

        // Uses the default value for every argument whose bit is set in mask.
        public ActionTeamFoldersExplorerScreenTabToTeamFoldersExplorerScreen(FileEntity keyRootFile, boolean keyColdStart, String keySharerSubdomain, int mask, DefaultConstructorMarker marker) {
            // For example, mask 5 (bits 1 and 4) gives a null root file, the passed cold-start
            // flag and an empty subdomain.
            this((mask & 1) != 0 ? null : keyRootFile, (mask & 2) != 0 ? false : keyColdStart, (mask & 4) != 0 ? "" : keySharerSubdomain);
        }

        public ActionTeamFoldersExplorerScreenTabToTeamFoldersExplorerScreen() {
            // Mask 7 sets all three bits, so the null subdomain passed here becomes an empty
            // string before the null check runs.
            this(null, false, null, 7, null);
        }

        @Override
        public final int getActionId() {
            return actionId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionTeamFoldersExplorerScreenTabToTeamFoldersExplorerScreen)) {
                return false;
            }
            ActionTeamFoldersExplorerScreenTabToTeamFoldersExplorerScreen other = (ActionTeamFoldersExplorerScreenTabToTeamFoldersExplorerScreen) obj;
            // Intrinsics.areEqual treats two null root files as equal.
            if (!Intrinsics.areEqual(keyRootFile, other.keyRootFile)) {
                return false;
            }
            if (keyColdStart != other.keyColdStart) {
                return false;
            }
            if (!Intrinsics.areEqual(keySharerSubdomain, other.keySharerSubdomain)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            FileEntity rootFile = keyRootFile;
            int result = (rootFile == null ? 0 : rootFile.hashCode()) * 31;
            int coldStart = keyColdStart ? 1 : 0;
            // The flag adds 1 or 0; for a null root file, a true flag and an empty subdomain the
            // hash is (0 + 1) * 31 + 0 = 31.
            int combined = (result + (coldStart != 0 ? 1 : coldStart)) * 31;
            // keySharerSubdomain can be dereferenced because the constructor rejects null.
            return keySharerSubdomain.hashCode() + combined;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
