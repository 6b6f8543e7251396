/*
 * Defines the two navigation destinations reachable from the configure screen as direction
 * objects. Each holds a fixed action ID and one argument, which getArguments puts into a new
 * Bundle under its key. Equality and hashing use only that argument. The constructors taking a
 * DefaultConstructorMarker apply defaults: when bit 0 of the mask is set, the argument is replaced
 * with 0 or false.
 */
package app.sollanor;

import android.os.Bundle;

import com.openaccess.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.navigation.NavDirections;

public final class ConfigureScreenDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public static final class ToCreateBackupFolder implements NavDirections {
        public final int actionId;
        public final int requestCode;

        public ToCreateBackupFolder() {
            this(0, 1, null);
        }

        public ToCreateBackupFolder(int i) {
            this.requestCode = i;
            this.actionId = R.id.action_mobile_backup_configure_screen_to_createBackupFolder;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("request_code", this.requestCode);
            return bundle;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // actionId is left out of the comparison because every instance gets the same fixed
            // resource ID.
            return (obj instanceof ToCreateBackupFolder) && this.requestCode == ((ToCreateBackupFolder) obj).requestCode;
        }

        public int hashCode() {
            return Integer.hashCode(this.requestCode);
        }

        public String toString() {
            return android.support.v4.media.d_2.c("ActionSollaNorConfigureScreenToCreateBackupFolder(requestCode=", this.requestCode, ")");
        }

        public ToCreateBackupFolder(int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
            // With mask 1 the passed value is ignored, so new ToCreateBackupFolder(5, 1, null) has
            // requestCode 0; with mask 0 it keeps 5.
            this((i2 & 1) != 0 ? 0 : i);
        }
    }

    public static final class ToSollaNorScreen implements NavDirections {
        public final int actionId;
        public final boolean startBackup;

        public ToSollaNorScreen() {
            this(false, 1, null);
        }

        public ToSollaNorScreen(boolean z) {
            this.startBackup = z;
            this.actionId = R.id.action_mobile_backup_configure_screen_to_mobile_backup_screen;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("start_backup", this.startBackup);
            return bundle;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ToSollaNorScreen) && this.startBackup == ((ToSollaNorScreen) obj).startBackup;
        }

        public int hashCode() {
            // Returns 1 for true and 0 for false, consistent with equals comparing only
            // startBackup.
            boolean z = this.startBackup;
            if (z) {
                return 1;
            }
            return z ? 1 : 0;
        }

        public String toString() {
            return "ActionSollaNorConfigureScreenToSollaNorScreen(startBackup=" + this.startBackup + ")";
        }

        public ToSollaNorScreen(boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Mask bit 0 set forces startBackup to false, as the no-argument constructor does.
            this((i & 1) != 0 ? false : z);
        }
    }
}
