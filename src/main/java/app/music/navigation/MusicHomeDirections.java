/*
 * Describes the navigation action from the music home screen to the music explorer screen. It
 * carries a required metadata type, an optional root file and a cold start flag. The nested action
 * class stores these values with a fixed action id. The navigation framework calls getArguments to
 * pack them under the keys that MusicExplorerScreenArgs.fromBundle expects, so both sides must use
 * the same key strings. Equality and hashing cover only the three arguments.
 */
package app.music.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.music.utils.MusicMetaData;
import com.openaccess.R;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MusicHomeDirections {
  public static final MusicHomeDirections.MusicHomeDirectionsCompanion Companion = new MusicHomeDirections.MusicHomeDirectionsCompanion(null);

  public static final class ActionMusicHomeScreenToMusicExplorerScreen implements NavDirections {
    /**
     * Required: null is rejected in the constructor with the parameter name in the exception
     * message.
     */
    public final MusicMetaData keyMusicMetaType;

    /**
     * Optional; a null value is still written to the bundle under its key.
     */
    public final FileEntity keyRootFile;

    public final boolean keyColdStart;

    public final int actionId;

    public ActionMusicHomeScreenToMusicExplorerScreen(MusicMetaData keyMusicMetaType, FileEntity rootFile, boolean coldStart) {
      Intrinsics.checkNotNullParameter(keyMusicMetaType, "keyMusicMetaType");
      this.keyMusicMetaType = keyMusicMetaType;
      this.keyRootFile = rootFile;
      this.keyColdStart = coldStart;
      // Identical for every instance of this class, so it takes no part in equality.
      this.actionId = R.id.action_music_home_screen_to_music_explorer_screen;
    }

    /**
     * Each call returns a new Bundle. The class checks give the same branch for every instance, so
     * the set of keys written does not depend on the values.
     */
    @Override
    public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      // When FileEntity is neither Parcelable nor Serializable the root file is left out silently;
      // the explorer side then reads it as null.
      if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
        bundle.putParcelable("key_root_file", this.keyRootFile);
      } else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
        bundle.putSerializable("key_root_file", (Serializable)this.keyRootFile);
      }

      // Always written, even when false, so the receiver's default of false is not used for
      // bundles built here.
      bundle.putBoolean("key_cold_start", this.keyColdStart);
      if (Parcelable.class.isAssignableFrom(MusicMetaData.class)) {
        bundle.putParcelable("key_music_meta_type", (Parcelable)(Object)this.keyMusicMetaType);
      } else {
        // Only reachable if MusicMetaData implements neither interface; every call would then
        // throw before returning.
        if (!Serializable.class.isAssignableFrom(MusicMetaData.class)) {
          throw new UnsupportedOperationException(MusicMetaData.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }

        bundle.putSerializable("key_music_meta_type", (Serializable)this.keyMusicMetaType);
      }

      return bundle;
    }

    // Bits 2 and 4 of the mask select the default values of the root file and the cold start flag.
    public ActionMusicHomeScreenToMusicExplorerScreen(MusicMetaData keyMusicMetaType, FileEntity rootFile, boolean coldStart, int mask, DefaultConstructorMarker marker) {
      // Example: with mask 2 and a non-null file, the file is replaced by null while the given
      // cold start flag is kept.
      this(keyMusicMetaType, (mask & 2) != 0 ? null : rootFile, (mask & 4) != 0 ? false : coldStart);
    }

    @Override
    public final int getActionId() {
      return this.actionId;
    }

    /**
     * The type must be the same reference, while the root files go through null-tolerant equality.
     */
    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof MusicHomeDirections.ActionMusicHomeScreenToMusicExplorerScreen)) {
        return false;
      } else {
        MusicHomeDirections.ActionMusicHomeScreenToMusicExplorerScreen otherAction = (MusicHomeDirections.ActionMusicHomeScreenToMusicExplorerScreen)other;
        if (this.keyMusicMetaType != otherAction.keyMusicMetaType) {
          return false;
        } else if (!Intrinsics.areEqual(this.keyRootFile, otherAction.keyRootFile)) {
          return false;
        } else {
          return this.keyColdStart == otherAction.keyColdStart;
        }
      }
    }

    /**
     * Computes 31*(31*h(type) + h(file)) + flag. A null file adds 0, so with cold start false the
     * result is 961*h(type).
     */
    @Override
    public final int hashCode() {
      int result = this.keyMusicMetaType.hashCode() * 31;
      FileEntity rootFile = this.keyRootFile;
      int combined = (result + (rootFile == null ? 0 : rootFile.hashCode())) * 31;
      int coldStart = this.keyColdStart ? 1 : 0;
      return combined + (coldStart != 0 ? 1 : coldStart);
    }

    @Override
    public final String toString() {
      return "ActionMusicHomeScreenToMusicExplorerScreen(keyMusicMetaType=" + this.keyMusicMetaType + ", keyRootFile=" + this.keyRootFile + ", keyColdStart=" + this.keyColdStart + ")";
    }
  }

  public static final class MusicHomeDirectionsCompanion {
    public MusicHomeDirectionsCompanion(DefaultConstructorMarker marker) {
    }
  }
}
