/*
 * Builds the navigation action by which the briefcase explorer screen opens itself again with new
 * arguments. The static factory wraps the root file, cold-start flag and sharer subdomain in an
 * ActionBriefcaseExplorerScreenSelf. That action reports a fixed action id and packs the values
 * into a Bundle under the keys that BriefcaseExplorerScreenArgs.fromBundle reads. Instances
 * compare and hash by the three arguments.
 */
package app.briefcase.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.openaccess.R;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

public final class BriefcaseExplorerScreenDirections {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   /**
    * A null keySharerSubdomain makes the constructor throw before anything is returned.
    */
   public static NavDirections actionBriefcaseExplorerScreenSelf(FileEntity keyRootFile, boolean keyColdStart, String keySharerSubdomain) {
      return new ActionBriefcaseExplorerScreenSelf(keyRootFile, keyColdStart, keySharerSubdomain);
   }

   public static final class ActionBriefcaseExplorerScreenSelf implements NavDirections {
      public final FileEntity keyRootFile;
      public final boolean keyColdStart;
      public final String keySharerSubdomain;
      /**
       * Set from the same resource id for every instance; equals and hashCode leave it out.
       */
      public final int actionId;

      public ActionBriefcaseExplorerScreenSelf() {
         // Mask 7 sets all three default bits, giving a null root file, false and "".
         this((FileEntity)null, false, (String)null, 7, (DefaultConstructorMarker)null);
      }

      public ActionBriefcaseExplorerScreenSelf(FileEntity keyRootFile, boolean keyColdStart, String keySharerSubdomain) {
         Intrinsics.checkNotNullParameter(keySharerSubdomain, "keySharerSubdomain");
         this.keyRootFile = keyRootFile;
         this.keyColdStart = keyColdStart;
         this.keySharerSubdomain = keySharerSubdomain;
         this.actionId = R.id.action_briefcase_explorer_screen_self;
      }

      // Bits of mask select which arguments fall back to their defaults
      public ActionBriefcaseExplorerScreenSelf(FileEntity keyRootFile, boolean keyColdStart, String keySharerSubdomain, int mask, DefaultConstructorMarker marker) {
         // Example: mask 1 drops the given root file to null and keeps the other two values.
         this((mask & 1) != 0 ? null : keyRootFile, (mask & 2) != 0 ? false : keyColdStart, (mask & 4) != 0 ? "" : keySharerSubdomain);
      }

      @Override
      public Bundle getArguments() {
         Bundle arguments = new Bundle();
         // Parcelable is tried first and Serializable second. If FileEntity were neither, no
         // root-file key would be written and the reader would fall back to null. A null root file
         // is still stored under the key.
         if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
            arguments.putParcelable("key_root_file", (Parcelable)this.keyRootFile);
         } else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
            arguments.putSerializable("key_root_file", (Serializable)this.keyRootFile);
         }

         arguments.putBoolean("key_cold_start", this.keyColdStart);
         // The subdomain is never null here because the constructor checks it.
         arguments.putString("key_sharer_subdomain", this.keySharerSubdomain);
         return arguments;
      }

      @Override
      public int getActionId() {
         return this.actionId;
      }

      public String toString() {
         FileEntity rootFile = this.keyRootFile;
         boolean coldStart = this.keyColdStart;
         String sharerSubdomain = this.keySharerSubdomain;
         StringBuilder builder = new StringBuilder();
         builder.append("ActionBriefcaseExplorerScreenSelf(keyRootFile=");
         builder.append(rootFile);
         builder.append(", keyColdStart=");
         builder.append(coldStart);
         builder.append(", keySharerSubdomain=");
         return StringBuilders.appendAndFinish(builder, sharerSubdomain, ")");
      }

      /**
       * Compares the three arguments in order; areEqual lets two null root files match.
       */
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof BriefcaseExplorerScreenDirections.ActionBriefcaseExplorerScreenSelf)) {
            return false;
         } else {
            BriefcaseExplorerScreenDirections.ActionBriefcaseExplorerScreenSelf that = (BriefcaseExplorerScreenDirections.ActionBriefcaseExplorerScreenSelf)other;
            if (!Intrinsics.areEqual(this.keyRootFile, that.keyRootFile)) {
               return false;
            } else if (this.keyColdStart != that.keyColdStart) {
               return false;
            } else {
               return Intrinsics.areEqual(this.keySharerSubdomain, that.keySharerSubdomain);
            }
         }
      }

      public int hashCode() {
         FileEntity rootFile = this.keyRootFile;
         // Same scheme as BriefcaseExplorerScreenArgs.hashCode. For a null root file, false and
         // "", every step adds 0, so the result is 0.
         int result = (rootFile == null ? 0 : rootFile.hashCode()) * 31;
         int coldStart = this.keyColdStart ? 1 : 0;
         result = (result + (coldStart != 0 ? 1 : coldStart)) * 31;
         return this.keySharerSubdomain.hashCode() + result;
      }
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
