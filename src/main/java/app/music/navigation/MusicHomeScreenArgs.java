/*
 * Holds the music home screen's one optional argument, a root file, and converts it to and from a
 * Bundle under the key key_root_file. fromBundle and toBundle use the same key, so a bundle made
 * by toBundle restores an equal value. A missing key or a null value both give a null root file.
 * The no-argument constructor also starts from a null root file.
 */
package app.music.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.calrizo.briefcase.domain.entity.FileEntity;

import java.io.Serializable;
import java.util.Objects;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MusicHomeScreenArgs implements NavArgs {
  public static final MusicHomeArgsCompanion Companion = new MusicHomeArgsCompanion(null);

  /**
   * Optional; null when no root file was passed.
   */
  public final FileEntity rootFile;

  public MusicHomeScreenArgs(FileEntity rootFile) {
    this.rootFile = rootFile;
  }

  public static final MusicHomeScreenArgs fromBundle(Bundle bundle) {
    Objects.requireNonNull(Companion);
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // Needed before reading so that a FileEntity stored as Parcelable or Serializable can be
    // rebuilt with the app's class loader.
    bundle.setClassLoader(MusicHomeScreenArgs.class.getClassLoader());
    FileEntity rootFile;
    // A present key with a null value and an absent key both end with rootFile null.
    if (bundle.containsKey("key_root_file")) {
      if (!Parcelable.class.isAssignableFrom(FileEntity.class) && !Serializable.class.isAssignableFrom(FileEntity.class)) {
        throw new UnsupportedOperationException(FileEntity.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
      }
      rootFile = (FileEntity)bundle.get("key_root_file");
    } else {
      rootFile = null;
    }
    // Never throws for missing data, since the only argument is optional.
    return new MusicHomeScreenArgs(rootFile);
  }

  /**
   * Writes the key even for a null root file. If FileEntity were neither Parcelable nor
   * Serializable, the bundle would be returned empty.
   */
  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
      bundle.putParcelable("key_root_file", this.rootFile);
    } else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
      bundle.putSerializable("key_root_file", (Serializable)this.rootFile);
    }

    return bundle;
  }

  // Bit 1 of the mask selects the default root file.
  public MusicHomeScreenArgs(FileEntity rootFile, int mask, DefaultConstructorMarker marker) {
    // Example: mask 1 turns any given file into null; mask 0 keeps it.
    this((mask & 1) != 0 ? null : rootFile);
  }

  /**
   * Passes mask 1 so the root file defaults to null.
   */
  public MusicHomeScreenArgs() {
    this(null, 1, null);
  }

  /**
   * Two args are equal when their root files are equal or both null.
   */
  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof MusicHomeScreenArgs)) {
      return false;
    } else {
      MusicHomeScreenArgs otherArgs = (MusicHomeScreenArgs)other;
      return Intrinsics.areEqual(this.rootFile, otherArgs.rootFile);
    }
  }

  /**
   * A null root file hashes to 0, matching the equality rule above.
   */
  @Override
  public final int hashCode() {
    FileEntity rootFile = this.rootFile;
    return rootFile == null ? 0 : rootFile.hashCode();
  }

  @Override
  public final String toString() {
    return "MusicHomeScreenArgs(keyRootFile=" + this.rootFile + ")";
  }

  public static final class MusicHomeArgsCompanion {
    public MusicHomeArgsCompanion(DefaultConstructorMarker marker) {
    }
  }
}
