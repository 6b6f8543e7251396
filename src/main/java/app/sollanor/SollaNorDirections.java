/*
 * Navigation directions out of the backup screen, built by ActionFactory. Two NavDirections value
 * types each carry a fixed action id and turn their fields into an argument Bundle under fixed
 * keys. The file-explorer action takes a nullable FileEntity with defaults for the cold-start flag
 * and subdomain. The view-folder action requires a File and a device name. In both types, equals,
 * hashCode and toString use all three fields.
 */
package app.sollanor;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import text.StringBuilders;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.objects.File;
import com.openaccess.R;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SollaNorDirections {
    /**
     * Companion and factory refer to the same ActionFactory, so either can be passed to the static
     * builders.
     */
    public static final ActionFactory Companion = new ActionFactory(null);
    public static final ActionFactory factory = Companion;

    public static final class BackupFileExplorerAction implements NavDirections {

        public final int actionId = R.id.action_mobile_backup_screen_to_backup_file_explorer_screen;
        public final FileEntity keyRootFile;
        public final boolean keyColdStart;
        public final String keySharerSubdomain;

        /**
         * Mask 7 sets all three default bits, giving a null root file, coldStart false and an
         * empty subdomain.
         */
        public BackupFileExplorerAction() {
            this(null, false, null, 7, null);
        }

        public BackupFileExplorerAction(FileEntity fileEntity, boolean keyColdStart, String keySharerSubdomain) {
            // keySharerSubdomain must be non-null; keyRootFile may be null.
            Intrinsics.checkNotNullParameter(keySharerSubdomain, "keySharerSubdomain");
            this.keyRootFile = fileEntity;
            this.keyColdStart = keyColdStart;
            this.keySharerSubdomain = keySharerSubdomain;
        }

        /**
         * Each mask bit replaces one argument with its default: 1 the root file (null), 2
         * coldStart (false), 4 the subdomain (empty). For example, mask 5 keeps only the given
         * coldStart.
         */
        public BackupFileExplorerAction(FileEntity fileEntity, boolean keyColdStart, String keySharerSubdomain, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? null : fileEntity, (mask & 2) != 0 ? false : keyColdStart, (mask & 4) != 0 ? "" : keySharerSubdomain);
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // If FileEntity is neither Parcelable nor Serializable, key_root_file is left out of
            // the bundle instead of failing, unlike the view-folder action.
            if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
                bundle.putParcelable("key_root_file", this.keyRootFile);
            } else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
                bundle.putSerializable("key_root_file", (Serializable) this.keyRootFile);
            }
            bundle.putBoolean("key_cold_start", this.keyColdStart);
            bundle.putString("key_sharer_subdomain", this.keySharerSubdomain);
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
            if (!(obj instanceof BackupFileExplorerAction)) {
                return false;
            }
            BackupFileExplorerAction backupFileExplorerAction = (BackupFileExplorerAction) obj;
            return Intrinsics.areEqual(this.keyRootFile, backupFileExplorerAction.keyRootFile) && this.keyColdStart == backupFileExplorerAction.keyColdStart && Intrinsics.areEqual(this.keySharerSubdomain, backupFileExplorerAction.keySharerSubdomain);
        }

        public int hashCode() {
            FileEntity fileEntity = this.keyRootFile;
            // A null root hashes as 0. With coldStart true the result is h(subdomain) + 31, since
            // (0 + 1) * 31 = 31.
            int hashCode = (fileEntity == null ? 0 : fileEntity.hashCode()) * 31;
            int coldStartHash = this.keyColdStart ? 1 : 0;
            // Uses the same three fields as equals, so equal actions hash alike.
            return this.keySharerSubdomain.hashCode() + ((hashCode + coldStartHash) * 31);
        }

        public String toString() {
            FileEntity fileEntity = this.keyRootFile;
            boolean coldStart = this.keyColdStart;
            String subdomain = this.keySharerSubdomain;
            StringBuilder sb = new StringBuilder();
            sb.append("ActionSollaNorScreenToBackupFileExplorerScreen(keyRootFile=");
            sb.append(fileEntity);
            sb.append(", keyColdStart=");
            sb.append(coldStart);
            sb.append(", keySharerSubdomain=");
            return StringBuilders.appendAndToString(sb, subdomain, ")");
        }
    }

    public static final class ViewBackupFolderAction2 implements NavDirections {

        /**
         * Stored in the bundle as request_code; the factory always passes 148.
         */
        public final int requestCode;

        public final File rootFile;

        public final String deviceName;

        public final int actionId = R.id.action_mobile_backup_screen_to_viewBackupFolder;

        public ViewBackupFolderAction2(int requestCode, File file, String deviceName) {
            Intrinsics.checkNotNullParameter(file, "rootFile");
            Intrinsics.checkNotNullParameter(deviceName, "deviceName");
            this.requestCode = requestCode;
            this.rootFile = file;
            this.deviceName = deviceName;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            bundle.putInt("request_code", this.requestCode);
            if (Parcelable.class.isAssignableFrom(File.class)) {
                bundle.putParcelable("root_file", (Parcelable) this.rootFile);
            } else if (Serializable.class.isAssignableFrom(File.class)) {
                bundle.putSerializable("root_file", this.rootFile);
            } else {
                // File must be Parcelable or Serializable; otherwise every getArguments call
                // throws UnsupportedOperationException.
                throw new UnsupportedOperationException(android.support.v4.media.a_2.l(File.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putString("deviceName", this.deviceName);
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
            if (!(obj instanceof ViewBackupFolderAction2)) {
                return false;
            }
            ViewBackupFolderAction2 viewBackupFolderAction2 = (ViewBackupFolderAction2) obj;
            return this.requestCode == viewBackupFolderAction2.requestCode && Intrinsics.areEqual(this.rootFile, viewBackupFolderAction2.rootFile) && Intrinsics.areEqual(this.deviceName, viewBackupFolderAction2.deviceName);
        }

        public int hashCode() {
            // With request code 148 this is (148 * 31 + h(rootFile)) * 31 + h(deviceName), that is
            // (4588 + h(rootFile)) * 31 + h(deviceName). Both objects are checked non-null in the
            // constructor, so no null guard is needed.
            return this.deviceName.hashCode() + ((this.rootFile.hashCode() + (Integer.hashCode(this.requestCode) * 31)) * 31);
        }

        public String toString() {
            int code = this.requestCode;
            File file = this.rootFile;
            String name = this.deviceName;
            StringBuilder sb = new StringBuilder();
            sb.append("ActionSollaNorScreenToViewBackupFolder(requestCode=");
            sb.append(code);
            sb.append(", rootFile=");
            sb.append(file);
            sb.append(", deviceName=");
            return StringBuilders.appendAndToString(sb, name, ")");
        }
    }

    public static final class ActionFactory {
        public ActionFactory(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public static NavDirections backupFileExplorerAction(ActionFactory actionFactory, FileEntity fileEntity) {
            // The factory argument is only null-checked. The action is always built with coldStart
            // false and an empty subdomain.
            Objects.requireNonNull(actionFactory);
            return new BackupFileExplorerAction(fileEntity, false, "");
        }

        /**
         * This overload takes an explicit factory and behaves exactly like
         * backupFileExplorerAction.
         */
        public static NavDirections newAction(ActionFactory actionFactory, FileEntity fileEntity) {
            return backupFileExplorerAction(actionFactory, fileEntity);
        }

        /**
         * Uses the shared factory instance, so callers need no ActionFactory of their own.
         */
        public static NavDirections newAction(FileEntity fileEntity) {
            return backupFileExplorerAction(factory, fileEntity);
        }

        /** Opens the view-folder step on the backup folder; its result comes back under request code 148. */
        public static NavDirections newBackupAction(File rootFile, String deviceName) {
            return new ViewBackupFolderAction2(148, rootFile, deviceName);
        }
    }
}
