/*
 * Defines the four file operations and makes them Parcelable so an action can travel in a Bundle
 * or Intent. Each constant is written as its ordinal int and read back by indexing values().
 * CREATOR is the field Android looks up to rebuild the value.
 */
package app.briefcase.extensions;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public enum FileAction implements Parcelable {
    DELETE,
    RENAME,
    REVERT,
    UPDATE;

    public static final Creator CREATOR = new Creator(null);

    public static final class Creator implements Parcelable.Creator<FileAction> {
        public Creator(DefaultConstructorMarker defaultConstructorMarker) {
        }

        @Override
        public final FileAction createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Decoding depends on declaration order. Reordering or inserting constants changes
            // which action a stored ordinal maps to, and any int outside 0..3 throws
            // ArrayIndexOutOfBoundsException.
            return FileAction.values()[parcel.readInt()];
        }

        @Override
        public final FileAction[] newArray(int i) {
            return new FileAction[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(ordinal());
    }
}
