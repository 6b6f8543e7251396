/*
 * Navigation directions from the devices explorer screen to the devices file explorer screen. The
 * nested action carries a root file, a cold-start flag and a sharer subdomain. It turns these into
 * the argument Bundle under fixed keys, and the destination must read them by the same names.
 * equals, hashCode and toString cover all three values, so two actions built with the same
 * arguments compare equal.
 */
package app.devices;

import android.os.Bundle;
import android.os.Parcelable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.openaccess.R;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import xi.e0_2;

public final class DevicesFileExplorerDirections {
    public static final Companion Companion = new Companion(null);

    public static final class ActionDevicesExplorerScreenToDevicesFileExplorerScreen implements NavDirections {
        public final int actionId;
        public final boolean keyColdStart;
        /**
         * May be null; getArguments then stores a null under key_root_file.
         */
        public final FileEntity keyRootFile;
        public final String keySharerSubdomain;

        @Override
        public int getActionId() {
            return this.actionId;
        }

        public ActionDevicesExplorerScreenToDevicesFileExplorerScreen(FileEntity fileEntity, boolean z, String str) {
            e0_2.j(str, "keySharerSubdomain");
            // Resource id of the navigation action; every instance gets the same id.
            this.actionId = R.id.action_devices_explorer_screen_to_devices_file_explorer_screen;
            this.keyRootFile = fileEntity;
            this.keyColdStart = z;
            this.keySharerSubdomain = str;
        }

        public ActionDevicesExplorerScreenToDevicesFileExplorerScreen(FileEntity fileEntity, boolean z, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit flags in the mask mark which arguments take defaults: bit 1 gives a null root
            // file, bit 2 gives false for cold start and bit 4 gives an empty subdomain. For
            // example, a mask of 5 keeps only the cold-start value that was passed in.
            this((i & 1) != 0 ? null : fileEntity, (i & 2) != 0 ? false : z, (i & 4) != 0 ? "" : str);
        }

        public ActionDevicesExplorerScreenToDevicesFileExplorerScreen() {
            // Mask 7 sets all three bits, so every argument takes its default and the values
            // passed here are ignored.
            this(null, false, null, 7, null);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The check is made on the class, not on the value. If FileEntity were neither
            // Parcelable nor Serializable, the root file would be left out of the Bundle entirely.
            if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
                bundle.putParcelable("key_root_file", this.keyRootFile);
            } else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
                bundle.putSerializable("key_root_file", (Serializable) this.keyRootFile);
            }
            bundle.putBoolean("key_cold_start", this.keyColdStart);
            bundle.putString("key_sharer_subdomain", this.keySharerSubdomain);
            return bundle;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionDevicesExplorerScreenToDevicesFileExplorerScreen)) {
                return false;
            }
            ActionDevicesExplorerScreenToDevicesFileExplorerScreen actionDevicesExplorerScreenToDevicesFileExplorerScreen = (ActionDevicesExplorerScreenToDevicesFileExplorerScreen) obj;
            // The root file and the subdomain are compared through e0_2.b; the cold-start flag is
            // compared with ==.
            return e0_2.b(this.keyRootFile, actionDevicesExplorerScreenToDevicesFileExplorerScreen.keyRootFile) && this.keyColdStart == actionDevicesExplorerScreenToDevicesFileExplorerScreen.keyColdStart && e0_2.b(this.keySharerSubdomain, actionDevicesExplorerScreenToDevicesFileExplorerScreen.keySharerSubdomain);
        }

        public int hashCode() {
            FileEntity fileEntity = this.keyRootFile;
            // Combines the fields with a 31 multiplier. For a null root file, cold start true and
            // subdomain "a", the result is (0 * 31 + 1) * 31 + 97 = 128.
            int hashCode = (fileEntity == null ? 0 : fileEntity.hashCode()) * 31;
            boolean z = this.keyColdStart;
            int i = z ? 1 : 0;
            return ((hashCode + i) * 31) + this.keySharerSubdomain.hashCode();
        }

        public String toString() {
            FileEntity fileEntity = this.keyRootFile;
            boolean z = this.keyColdStart;
            String str = this.keySharerSubdomain;
            return "ActionDevicesExplorerScreenToDevicesFileExplorerScreen(keyRootFile=" + fileEntity + ", keyColdStart=" + z + ", keySharerSubdomain=" + str + ")";
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /** The action that opens the devices file explorer on [rootFile]. */
    public static ActionDevicesExplorerScreenToDevicesFileExplorerScreen actionDevicesExplorerScreenToDevicesFileExplorerScreen(FileEntity rootFile, boolean coldStart, String sharerSubdomain) {
        // Calls the three-argument constructor, so no default mask applies and the caller supplies
        // every value.
        return new ActionDevicesExplorerScreenToDevicesFileExplorerScreen(rootFile, coldStart, sharerSubdomain);
    }
}
