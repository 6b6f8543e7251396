// Stand-in for the unserved androidx.recyclerview:recyclerview-selection library (see
// SelectionTracker.java): the key type a selection holds.
package androidx.recyclerview.selection;

import android.os.Parcelable;

/** The key type of a selection. */
public abstract class StorageStrategy<K> {
    final Class<K> mType;

    StorageStrategy(Class<K> type) {
        mType = type;
    }

    /** A strategy for Parcelable keys. */
    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new StorageStrategy<K>(type) { };
    }
}
