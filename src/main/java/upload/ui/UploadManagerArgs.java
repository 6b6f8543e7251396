/*
 * Navigation arguments for the upload screen: a request code, an incoming destination id, an
 * optional root file and an optional photo URI. fromBundle rebuilds them from a Bundle,
 * substituting 6 and R.id.upload_files for missing ints and null for missing objects, and toBundle
 * writes all four keys back. Value-based equals, hashCode and toString let two instances with the
 * same fields compare and hash alike.
 */
package upload.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.openaccess.R;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UploadManagerArgs implements NavArgs {

    /**
     * Holds no members; fromBundle only checks that it exists.
     */
    public static final Companion Companion = new Companion(null);
    public final int requestCode;
    public final int incomingDestination;
    public final FileEntity rootFile;
    public final Uri photoFileUri;

    public UploadManagerArgs(int requestCode, int incomingDestination, FileEntity fileEntity, Uri uri) {
        this.requestCode = requestCode;
        this.incomingDestination = incomingDestination;
        this.rootFile = fileEntity;
        this.photoFileUri = uri;
    }

    public static final UploadManagerArgs fromBundle(Bundle bundle) {
        Objects.requireNonNull(Companion);
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before any read, so a Parcelable root_file or photo_file_uri can
        // be unmarshalled with the app's classes.
        bundle.setClassLoader(UploadManagerArgs.class.getClassLoader());
        // A present key wins even when it holds 0; only an absent key yields the default 6.
        int requestCode = bundle.containsKey("request_code") ? bundle.getInt("request_code") : 6;
        int incomingDestination = bundle.containsKey("incoming_destination") ? bundle.getInt("incoming_destination") : R.id.upload_files;
        FileEntity fileEntity;
        Uri uri;
        // The assignability tests look at fixed classes, so their outcome is the same on every
        // call. A key stored with a null value passes the containsKey test and yields null.
        if (!bundle.containsKey("root_file")) {
            fileEntity = null;
        } else if (Parcelable.class.isAssignableFrom(FileEntity.class) || Serializable.class.isAssignableFrom(FileEntity.class)) {
            // If this key holds a value of another type, the cast throws ClassCastException.
            fileEntity = (FileEntity) bundle.get("root_file");
        } else {
            throw new UnsupportedOperationException(android.support.v4.media.a_2.l(FileEntity.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        if (!bundle.containsKey("photo_file_uri")) {
            uri = null;
        } else if (Parcelable.class.isAssignableFrom(Uri.class) || Serializable.class.isAssignableFrom(Uri.class)) {
            uri = (Uri) bundle.get("photo_file_uri");
        } else {
            throw new UnsupportedOperationException(android.support.v4.media.a_2.l(Uri.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return new UploadManagerArgs(requestCode, incomingDestination, fileEntity, uri);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("request_code", this.requestCode);
        bundle.putInt("incoming_destination", this.incomingDestination);
        // Both object keys are written even when the field is null. Feeding the result to
        // fromBundle therefore takes the present-key branch, reads null, and gives back an equal
        // instance.
        if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
            bundle.putParcelable("root_file", this.rootFile);
        } else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
            bundle.putSerializable("root_file", (Serializable) this.rootFile);
        }
        if (Parcelable.class.isAssignableFrom(Uri.class)) {
            bundle.putParcelable("photo_file_uri", this.photoFileUri);
        } else if (Serializable.class.isAssignableFrom(Uri.class)) {
            bundle.putSerializable("photo_file_uri", (Serializable) this.photoFileUri);
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.requestCode) * 31;
        int combined = android.support.v4.media.a_2.g(this.incomingDestination, hashCode, 31);
        FileEntity fileEntity = this.rootFile;
        // A null field contributes 0, which matches equals, where two nulls compare equal.
        int iHashCode = (combined + (fileEntity == null ? 0 : fileEntity.hashCode())) * 31;
        Uri uri = this.photoFileUri;
        return iHashCode + (uri != null ? uri.hashCode() : 0);
    }

    @Override
    public final String toString() {
        int requestCode = this.requestCode;
        int incomingDestination = this.incomingDestination;
        FileEntity fileEntity = this.rootFile;
        Uri uri = this.photoFileUri;
        StringBuilder builder = android.support.v4.media.b_2.q("UploadManagerArgs(requestCode=", requestCode, ", incomingDestination=", incomingDestination, ", rootFile=");
        builder.append(fileEntity);
        builder.append(", photoFileUri=");
        builder.append(uri);
        builder.append(")");
        return builder.toString();
    }

    // Falls back to the default value for every argument whose bit is set in mask.
    public UploadManagerArgs(int requestCode, int incomingDestination, FileEntity fileEntity, Uri uri, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 15 sets bits 1, 2, 4 and 8, so all four arguments take their defaults.
        // Mask 5 would default only requestCode and the root file.
        this((mask & 1) != 0 ? 6 : requestCode, (mask & 2) != 0 ? R.id.upload_files : incomingDestination, (mask & 4) != 0 ? null : fileEntity, (mask & 8) != 0 ? null : uri);
    }

    public UploadManagerArgs() {
        // Mask 15 discards the 0, 0, null, null passed here. The result is requestCode 6,
        // incomingDestination R.id.upload_files, and both objects null.
        this(0, 0, null, null, 15, null);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the two ints first and then both nullable objects through Intrinsics.areEqual,
        // which treats two nulls as equal and otherwise calls equals.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadManagerArgs)) {
            return false;
        }
        UploadManagerArgs uploadManagerArgs = (UploadManagerArgs) obj;
        if (this.requestCode != uploadManagerArgs.requestCode) {
            return false;
        }
        if (this.incomingDestination != uploadManagerArgs.incomingDestination) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rootFile, uploadManagerArgs.rootFile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.photoFileUri, uploadManagerArgs.photoFileUri)) {
            return false;
        }
        return true;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
