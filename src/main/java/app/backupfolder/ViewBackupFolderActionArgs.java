/*
 * Carries the three navigation arguments for viewing a backup folder, a request code, a root File
 * and a device name, and rebuilds them from a Bundle. fromBundle requires all three keys and
 * rejects null values, throwing instead of supplying defaults. The constructor also rejects a null
 * rootFile or deviceName, and equals and hashCode cover all three fields.
 */
package app.backupfolder;

import android.os.Bundle;
import android.os.Parcelable;

import com.calrizo.objects.File;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.navigation.NavArgs;

public final class ViewBackupFolderActionArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    public final int requestCode;
    public final File rootFile;
    public final String deviceName;

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {

        }
    }

    public ViewBackupFolderActionArgs(int i, File filesVar, String str) {
        Intrinsics.checkNotNullParameter(filesVar, "rootFile");
        Intrinsics.checkNotNullParameter(str, "deviceName");
        this.requestCode = i;
        this.rootFile = filesVar;
        this.deviceName = str;
    }

    public static final ViewBackupFolderActionArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(ViewBackupFolderActionArgs.class.getClassLoader());
        // Unlike the create-folder arguments, a missing request code is an error here instead of
        // defaulting to 0.
        if (!bundle.containsKey("request_code")) {
            throw new IllegalArgumentException("Required argument \"request_code\" is missing and does not have an android:defaultValue");
        }
        int requestCode = bundle.getInt("request_code");
        if (!bundle.containsKey("root_file")) {
            throw new IllegalArgumentException("Required argument \"root_file\" is missing and does not have an android:defaultValue");
        }
        // Runs on every call: File must be Parcelable or Serializable to be read from a Bundle,
        // otherwise an UnsupportedOperationException is thrown before the value is read.
        if (!Parcelable.class.isAssignableFrom(File.class) && !Serializable.class.isAssignableFrom(File.class)) {
            throw new UnsupportedOperationException(File.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // The cast throws ClassCastException if the key holds some other type. A key that is
        // present but mapped to null is reported separately below.
        File file = (File) bundle.get("root_file");
        if (file == null) {
            throw new IllegalArgumentException("Argument \"root_file\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("deviceName")) {
            throw new IllegalArgumentException("Required argument \"deviceName\" is missing and does not have an android:defaultValue");
        }
        // This key is "deviceName" in camel case, unlike the snake-case keys above, so callers
        // must write it exactly that way.
        String string = bundle.getString("deviceName");
        if (string == null) {
            throw new IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.");
        }
        return new ViewBackupFolderActionArgs(requestCode, file, string);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewBackupFolderActionArgs)) {
            return false;
        }
        ViewBackupFolderActionArgs viewBackupFolderActionArgs = (ViewBackupFolderActionArgs) obj;
        if (this.requestCode != viewBackupFolderActionArgs.requestCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rootFile, viewBackupFolderActionArgs.rootFile)) {
            return false;
        }
        return Intrinsics.areEqual(this.deviceName, viewBackupFolderActionArgs.deviceName);
    }

    @Override
    public int hashCode() {
        // Example: requestCode 2, a rootFile hash of 10 and a deviceName hash of 5 give
        // ((2*31)+10)*31 + 5 = 72*31 + 5 = 2237.
        int hashCode = ((Integer.hashCode(this.requestCode) * 31) + this.rootFile.hashCode()) * 31;
        return this.deviceName.hashCode() + hashCode;
    }

    @Override
    public String toString() {
        return "ViewBackupFolderActionArgs(requestCode=" + this.requestCode + ", rootFile=" + this.rootFile + ", deviceName=" + this.deviceName + ")";
    }
}
