/*
 * Describes the navigation action from the music screen tab to the music home screen, carrying an
 * optional root file. The nested action class stores the file together with a fixed action id.
 * getArguments writes the file under key_root_file, the key that MusicHomeScreenArgs.fromBundle
 * reads. Equality and hashing depend only on the root file.
 */
package app.music.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.openaccess.R;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MusicScreenTabDirections {
  public static final MusicScreenTabDirections.MusicScreenTabDirectionsCompanion Companion = new MusicScreenTabDirections.MusicScreenTabDirectionsCompanion(null);

  public static final class ActionMusicScreenTabToMusicHomeScreen implements NavDirections {
    /**
     * May be null; the no-argument constructor leaves it null.
     */
    public final FileEntity keyRootFile;
    public final int actionId;

    public ActionMusicScreenTabToMusicHomeScreen(FileEntity keyRootFile) {
      this.keyRootFile = keyRootFile;
      // Fixed for every instance, so equality ignores it.
      this.actionId = R.id.action_music_screen_tab_to_music_home_screen;
    }

    /**
     * Returns a new Bundle. When FileEntity is Parcelable or Serializable the key is written even
     * for a null file; otherwise the bundle stays empty.
     */
    @Override
    public final Bundle getArguments() {
      Bundle bundle = new Bundle();
      if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
        bundle.putParcelable("key_root_file", this.keyRootFile);
      } else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
        bundle.putSerializable("key_root_file", (Serializable)this.keyRootFile);
      }

      return bundle;
    }

    // Bit 1 of the mask selects the default root file.
    public ActionMusicScreenTabToMusicHomeScreen(FileEntity keyRootFile, int mask, DefaultConstructorMarker marker) {
      // Example: mask 1 discards the given file and passes null; mask 0 keeps it.
      this((mask & 1) != 0 ? null : keyRootFile);
    }

    /**
     * Passes mask 1, giving an action with a null root file.
     */
    public ActionMusicScreenTabToMusicHomeScreen() {
      this(null, 1, null);
    }

    @Override
    public final int getActionId() {
      return this.actionId;
    }

    /**
     * Two actions are equal when their root files are equal or both null.
     */
    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof MusicScreenTabDirections.ActionMusicScreenTabToMusicHomeScreen)) {
        return false;
      } else {
        MusicScreenTabDirections.ActionMusicScreenTabToMusicHomeScreen otherAction = (MusicScreenTabDirections.ActionMusicScreenTabToMusicHomeScreen)other;
        return Intrinsics.areEqual(this.keyRootFile, otherAction.keyRootFile);
      }
    }

    /**
     * A null root file yields 0, consistent with equals.
     */
    @Override
    public final int hashCode() {
      FileEntity rootFile = this.keyRootFile;
      return rootFile == null ? 0 : rootFile.hashCode();
    }

    @Override
    public final String toString() {
      return "ActionMusicScreenTabToMusicHomeScreen(keyRootFile=" + this.keyRootFile + ")";
    }
  }

  public static final class MusicScreenTabDirectionsCompanion {
    public MusicScreenTabDirectionsCompanion(DefaultConstructorMarker marker) {
    }
  }
}
