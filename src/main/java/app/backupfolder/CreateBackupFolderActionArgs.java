/*
 * Holds the single navigation argument for the create-backup-folder screen, an int request code,
 * and rebuilds it from an argument Bundle. Both fromBundle and the no-argument constructor fall
 * back to 0 when no code is given. Equality, hash and string form depend only on that code.
 */
package app.backupfolder;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.navigation.NavArgs;

public final class CreateBackupFolderActionArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);
    public final int requestCode;

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {

        }
    }

    public CreateBackupFolderActionArgs(int i) {
        this.requestCode = i;
    }

    public static final CreateBackupFolderActionArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(CreateBackupFolderActionArgs.class.getClassLoader());
        // A Bundle without a "request_code" key yields a code of 0 rather than an error, so even
        // an empty Bundle gives a valid instance.
        return new CreateBackupFolderActionArgs(bundle.containsKey("request_code") ? bundle.getInt("request_code") : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CreateBackupFolderActionArgs) && this.requestCode == ((CreateBackupFolderActionArgs) obj).requestCode;
    }

    @Override
    public int hashCode() {
        // The code itself serves as the hash, which matches equals comparing only this field.
        return requestCode;
    }

    public /* synthetic */ CreateBackupFolderActionArgs(int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of the mask picks the default: a mask of 1 gives a code of 0 whatever i is, and a
        // mask of 0 keeps i.
        this((i2 & 1) != 0 ? 0 : i);
    }

    @Override
    public String toString() {
        return "CreateBackupFolderActionArgs(requestCode=" + this.requestCode + ")";
    }

    public CreateBackupFolderActionArgs() {
        this(0, 1, null);
    }
}
