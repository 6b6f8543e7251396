/*
 * Restores the music explorer screen's arguments from a Bundle and keeps them as an immutable
 * value. The keys are the ones the explorer navigation actions write. fromBundle reads three of
 * them: a missing root file becomes null and a missing cold start flag becomes false. The metadata
 * type is required, so a missing or null value throws IllegalArgumentException. Equality and
 * hashing follow the same formula as the navigation action classes.
 */
package app.music.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.music.utils.MusicMetaData;

import java.io.Serializable;
import java.util.Objects;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MusicExplorerScreenArgs implements NavArgs {
  public static final MusicExplorerScreenArgs.ArgsCompanion Companion = new MusicExplorerScreenArgs.ArgsCompanion(null);

  /**
   * Never null: the main constructor rejects null, and fromBundle throws before constructing with
   * a null value.
   */
  public final MusicMetaData musicMetaType;

  public final FileEntity rootFile;

  public final boolean coldStart;

  public MusicExplorerScreenArgs(MusicMetaData musicMetaType, FileEntity rootFile, boolean coldStart) {
    Intrinsics.checkNotNullParameter(musicMetaType, "keyMusicMetaType");
    this.musicMetaType = musicMetaType;
    this.rootFile = rootFile;
    this.coldStart = coldStart;
  }

  // Bits 2 and 4 of the mask select the default values of the root file and the cold start flag.
  public MusicExplorerScreenArgs(MusicMetaData musicMetaType, FileEntity rootFile, boolean coldStart, int mask, DefaultConstructorMarker marker) {
    // Example: mask 2 forces rootFile to null but keeps the given coldStart; mask 4 forces
    // coldStart to false but keeps rootFile.
    this(musicMetaType, (mask & 2) != 0 ? null : rootFile, (mask & 4) != 0 ? false : coldStart);
  }

  public static final MusicExplorerScreenArgs fromBundle(Bundle bundle) {
    Objects.requireNonNull(Companion);
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // Set before any read so that app classes stored as Parcelable or Serializable, such as
    // FileEntity, can be unpacked with this class's loader.
    bundle.setClassLoader(MusicExplorerScreenArgs.class.getClassLoader());
    FileEntity rootFile;
    // The key can be present with a null value, because the navigation actions write a null root
    // file; bundle.get then returns null, the same result as the absent case.
    if (bundle.containsKey("key_root_file")) {
      if (!Parcelable.class.isAssignableFrom(FileEntity.class) && !Serializable.class.isAssignableFrom(FileEntity.class)) {
        throw new UnsupportedOperationException(FileEntity.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
      }
      // The cast throws ClassCastException if some other type was stored under this key.
      rootFile = (FileEntity)bundle.get("key_root_file");
    } else {
      rootFile = null;
    }

    // Stays false when the key is absent; getBoolean is only called when the key exists.
    boolean coldStart = false;
    if (bundle.containsKey("key_cold_start")) {
      coldStart = bundle.getBoolean("key_cold_start");
    }

    // The required value is checked last, so the optional values already read are discarded when
    // it is missing or null.
    if (bundle.containsKey("key_music_meta_type")) {
      if (!Parcelable.class.isAssignableFrom(MusicMetaData.class) && !Serializable.class.isAssignableFrom(MusicMetaData.class)) {
        throw new UnsupportedOperationException(MusicMetaData.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
      } else {
        MusicMetaData musicMetaType = (MusicMetaData)bundle.get("key_music_meta_type");
        // Example: a bundle holding only key_music_meta_type yields args with that type, rootFile
        // null and coldStart false.
        if (musicMetaType != null) {
          return new MusicExplorerScreenArgs(musicMetaType, rootFile, coldStart);
        } else {
          throw new IllegalArgumentException("Argument \"key_music_meta_type\" is marked as non-null but was passed a null value.");
        }
      }
    } else {
      throw new IllegalArgumentException("Required argument \"key_music_meta_type\" is missing and does not have an android:defaultValue");
    }
  }

  /**
   * Uses the same rule as the navigation actions: reference comparison for the type and
   * null-tolerant equality for the root file.
   */
  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof MusicExplorerScreenArgs)) {
      return false;
    } else {
      MusicExplorerScreenArgs otherArgs = (MusicExplorerScreenArgs)other;
      if (this.musicMetaType != otherArgs.musicMetaType) {
        return false;
      } else if (!Intrinsics.areEqual(this.rootFile, otherArgs.rootFile)) {
        return false;
      } else {
        return this.coldStart == otherArgs.coldStart;
      }
    }
  }

  /**
   * Two args that differ only in coldStart get hashes exactly one apart, since the flag is added
   * last as 0 or 1.
   */
  @Override
  public final int hashCode() {
    int result = this.musicMetaType.hashCode() * 31;
    FileEntity rootFile = this.rootFile;
    int combined = (result + (rootFile == null ? 0 : rootFile.hashCode())) * 31;
    int coldStart = this.coldStart ? 1 : 0;
    return combined + (coldStart != 0 ? 1 : coldStart);
  }

  @Override
  public final String toString() {
    return "MusicExplorerScreenArgs(keyMusicMetaType=" + this.musicMetaType + ", keyRootFile=" + this.rootFile + ", keyColdStart=" + this.coldStart + ")";
  }

  public static final class ArgsCompanion {
    public ArgsCompanion(DefaultConstructorMarker marker) {
    }
  }
}
