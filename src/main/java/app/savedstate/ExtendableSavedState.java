/*
 * Carries a view's saved state together with any number of extra Bundles, each filed under a
 * String key, through a Parcel. writeToParcel writes the super state, then the entry count, then
 * all keys and all Bundles as two parallel arrays. The Parcel constructor reads them back in
 * exactly that order and rebuilds the map, so the two methods must change together.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
	/**
	 * The plain createFromParcel passes a null loader. The class-loader variant forwards the
	 * loader it is given to the Parcel constructor and from there to AbsSavedState.
	 */
	public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
		@Override
		public ExtendableSavedState createFromParcel(Parcel source) {
			return new ExtendableSavedState(source, null);
		}

		@Override
		public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
			return new ExtendableSavedState(source, loader);
		}

		@Override
		public ExtendableSavedState[] newArray(int size) {
			return new ExtendableSavedState[size];
		}
	};

	/**
	 * Extra states by key; the map's index order decides the order in which both arrays are
	 * written.
	 */
	public final SimpleArrayMap<String, Bundle> states;

	public ExtendableSavedState(Parcelable superState) {
		super(superState);
		states = new SimpleArrayMap<>();
	}

	public ExtendableSavedState(Parcel src, ClassLoader loader) {
		super(src, loader);
		// Reads in the order writeToParcel wrote: count, key array, Bundle array. Both arrays are
		// pre-sized to the count so that readStringArray and readTypedArray fill them in place.
		final int size = src.readInt();
		final String[] keys = new String[size];
		src.readStringArray(keys);
		final Bundle[] bundles = new Bundle[size];
		src.readTypedArray(bundles, Bundle.CREATOR);
		states = new SimpleArrayMap<>(size);
		// Key i belongs with Bundle i because both arrays were filled from the same map index when
		// written.
		for (int i = 0; i < size; i++) {
			states.put(keys[i], bundles[i]);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The super state has to come first because the AbsSavedState Parcel constructor reads it
		// before this class reads its own data.
		dest.writeParcelable(getSuperState(), flags);
		final int size = states.size();
		dest.writeInt(size);
		final String[] keys = new String[size];
		final Bundle[] bundles = new Bundle[size];
		for (int i = 0; i < size; i++) {
			keys[i] = states.keyAt(i);
			bundles[i] = states.valueAt(i);
		}
		dest.writeStringArray(keys);
		dest.writeTypedArray(bundles, 0);
	}

	@Override
	public String toString() {
		return new StringBuilder("ExtendableSavedState{")
				.append(Integer.toHexString(System.identityHashCode(this)))
				.append(" states=")
				.append(states)
				.append("}")
				.toString();
	}
}
