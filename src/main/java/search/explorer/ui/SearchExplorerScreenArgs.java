/*
 * Typed navigation arguments for the search explorer screen, converted to and from a Bundle under
 * the keys "query", "key_root_file" and "key_cold_start". query is required and non-null, the root
 * file may be null, and the cold-start flag defaults to false when absent. fromBundle reads the
 * same keys toBundle writes. The root file is stored as Parcelable or Serializable depending on
 * which interface FileEntity implements.
 */
package search.explorer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.calrizo.briefcase.domain.entity.FileEntity;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.navigation.NavArgs;

public final class SearchExplorerScreenArgs implements NavArgs {

    public static final Companion Companion;
    public final String query;
    public final FileEntity keyRootFile;
    public final boolean keyColdStart;

    public SearchExplorerScreenArgs(final String query, final FileEntity fileEntity, final boolean keyColdStart) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
        this.keyRootFile = fileEntity;
        this.keyColdStart = keyColdStart;
    }

    static {
        Companion = new Companion(null);
    }

    public static final SearchExplorerScreenArgs fromBundle(final Bundle bundle) {
        final Companion companion = SearchExplorerScreenArgs.Companion;
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader so a FileEntity stored in the bundle can be unmarshalled with the
        // app's classes when it is read below.
        bundle.setClassLoader(SearchExplorerScreenArgs.class.getClassLoader());
        FileEntity fileEntity;
        if (bundle.containsKey("key_root_file")) {
            // Checked only when the key is present; if FileEntity implements neither interface,
            // reading a root file throws instead of returning a mistyped value.
            if (!Parcelable.class.isAssignableFrom(FileEntity.class) && !Serializable.class.isAssignableFrom(FileEntity.class)) {
                throw new UnsupportedOperationException(FileEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            fileEntity = (FileEntity) bundle.get("key_root_file");
        }
        else {
            fileEntity = null;
        }
        boolean boolean1;
        if (bundle.containsKey("key_cold_start")) {
            boolean1 = bundle.getBoolean("key_cold_start");
        }
        else {
            boolean1 = false;
        }
        // Optional arguments are read first; a missing query throws IllegalArgumentException, and
        // a key that is present but holds null throws with a different message below.
        if (!bundle.containsKey("query")) {
            throw new IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue");
        }
        final String string = bundle.getString("query");
        if (string != null) {
            return new SearchExplorerScreenArgs(string, fileEntity, boolean1);
        }
        throw new IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.");
    }

    public final Bundle toBundle() {
        final Bundle bundle = new Bundle();
        // If FileEntity implements neither interface, no root-file entry is written and fromBundle
        // will produce a null root file.
        if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
            bundle.putParcelable("key_root_file", this.keyRootFile);
        }
        else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
            bundle.putSerializable("key_root_file", (Serializable)this.keyRootFile);
        }
        bundle.putBoolean("key_cold_start", this.keyColdStart);
        bundle.putString("query", this.query);
        return bundle;
    }

    public static final class Companion
    {
        public Companion(final DefaultConstructorMarker marker) {
        }
    }

    /**
     * Default-argument constructor: bit 2 of n drops fileEntity to null and bit 4 forces
     * keyColdStart to false; query has no default. With n = 6 both defaults apply, giving (s,
     * null, false).
     */
    public SearchExplorerScreenArgs(final String s, final FileEntity fileEntity, final boolean b, final int n, final DefaultConstructorMarker marker) {
        this(s, ((n & 0x2) != 0x0) ? null : fileEntity, ((n & 0x4) != 0x0) ? false : b);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchExplorerScreenArgs)) {
            return false;
        }
        final SearchExplorerScreenArgs searchExplorerScreenArgs = (SearchExplorerScreenArgs)o;
        // All three fields take part; the root file is compared null-tolerantly.
        return Intrinsics.areEqual(this.query, searchExplorerScreenArgs.query) && Intrinsics.areEqual(this.keyRootFile, searchExplorerScreenArgs.keyRootFile) && this.keyColdStart == searchExplorerScreenArgs.keyColdStart;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.query.hashCode();
        final FileEntity keyRootFile = this.keyRootFile;
        int hashCode2 = 0;
        if (keyRootFile == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = keyRootFile.hashCode();
        }
        final boolean keyColdStart = this.keyColdStart;
        boolean b = keyColdStart;
        if (keyColdStart) {
            b = true;
        }
        // Combines query, root file (0 when null) and the flag as 1 or 0 with a multiplier of 31;
        // for query hash h, no root file and a cold start the result is (h * 31 + 0) * 31 + 1.
        return (hashCode * 31 + hashCode2) * 31 + (b ? 1 : 0);
    }

    @Override
    public final String toString() {
        final String query = this.query;
        final FileEntity keyRootFile = this.keyRootFile;
        final boolean keyColdStart = this.keyColdStart;
        final StringBuilder sb = new StringBuilder();
        sb.append("SearchExplorerScreenArgs(query=");
        sb.append(query);
        sb.append(", keyRootFile=");
        sb.append(keyRootFile);
        sb.append(", keyColdStart=");
        sb.append(keyColdStart);
        sb.append(")");
        return sb.toString();
    }
}
