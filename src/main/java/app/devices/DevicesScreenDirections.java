/*
 * Navigation directions from the devices explorer tab to the devices explorer screen. The single
 * nested action carries an optional root file and puts it in the argument Bundle under
 * key_root_file. Its equality, hashing and text form are all built from that one value.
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

public final class DevicesScreenDirections {
    public static final Companion Companion = new Companion(null);

    public static final class ActionDevicesExplorerScreenTabToDevicesExplorerScreen implements NavDirections {
        /**
         * Resource id of this navigation action, the same for every instance.
         */
        public final int actionId = R.id.action_devices_explorer_screen_tab_to_devices_explorer_screen;
        public final FileEntity keyRootFile;

        @Override
        public int getActionId() {
            return this.actionId;
        }

        public ActionDevicesExplorerScreenTabToDevicesExplorerScreen(FileEntity fileEntity) {
            this.keyRootFile = fileEntity;
        }

        public ActionDevicesExplorerScreenTabToDevicesExplorerScreen(FileEntity fileEntity, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 1 of the mask replaces the root file with null; the no-argument constructor
            // passes 1, so it always starts with no root file.
            this((i & 1) != 0 ? null : fileEntity);
        }

        public ActionDevicesExplorerScreenTabToDevicesExplorerScreen() {
            this(null, 1, null);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Decided by the class, not by the value. If FileEntity were neither Parcelable nor
            // Serializable, the Bundle would come back empty.
            if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
                bundle.putParcelable("key_root_file", this.keyRootFile);
            } else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
                bundle.putSerializable("key_root_file", (Serializable) this.keyRootFile);
            }
            return bundle;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ActionDevicesExplorerScreenTabToDevicesExplorerScreen) && e0_2.b(this.keyRootFile, ((ActionDevicesExplorerScreenTabToDevicesExplorerScreen) obj).keyRootFile);
        }

        public int hashCode() {
            FileEntity fileEntity = this.keyRootFile;
            // A null root file hashes to 0, matching the action built by the no-argument
            // constructor.
            if (fileEntity == null) {
                return 0;
            }
            return fileEntity.hashCode();
        }

        public String toString() {
            return "ActionDevicesExplorerScreenTabToDevicesExplorerScreen(keyRootFile=" + this.keyRootFile + ')';
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
