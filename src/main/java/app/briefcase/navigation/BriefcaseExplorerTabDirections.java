/*
 * Builds the navigation action from the briefcase explorer tab to the briefcase explorer screen.
 * The factory method stores the optional root file, the cold-start flag and the non-null sharer
 * subdomain in an ActionBriefcaseExplorerScreenTabToBriefcaseExplorerScreen. Its getArguments
 * writes them under key_root_file, key_cold_start and key_sharer_subdomain, the keys
 * BriefcaseExplorerScreenArgs.fromBundle reads, and its getActionId returns a fixed resource id.
 * equals, hashCode and toString cover the three arguments only.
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

public final class BriefcaseExplorerTabDirections {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   /**
    * Constructs a fresh action on each call; passing a null subdomain throws.
    */
   public static NavDirections actionBriefcaseExplorerScreenTabToBriefcaseExplorerScreen(FileEntity keyRootFile, boolean keyColdStart, String keySharerSubdomain) {
      return new ActionBriefcaseExplorerScreenTabToBriefcaseExplorerScreen(keyRootFile, keyColdStart, keySharerSubdomain);
   }

   public static final class ActionBriefcaseExplorerScreenTabToBriefcaseExplorerScreen implements NavDirections {
      public final FileEntity keyRootFile;
      public final boolean keyColdStart;
      public final String keySharerSubdomain;
      /**
       * The same resource id for every instance, assigned in the constructor and not part of
       * equality.
       */
      public final int actionId;

      public ActionBriefcaseExplorerScreenTabToBriefcaseExplorerScreen() {
         // With mask 7 every default applies: no root file, a false flag and an empty subdomain.
         this((FileEntity)null, false, (String)null, 7, (DefaultConstructorMarker)null);
      }

      public ActionBriefcaseExplorerScreenTabToBriefcaseExplorerScreen(FileEntity keyRootFile, boolean keyColdStart, String keySharerSubdomain) {
         // Enforces the non-null rule for the subdomain. The masked constructor substitutes ""
         // first, so only direct callers can trip it.
         Intrinsics.checkNotNullParameter(keySharerSubdomain, "keySharerSubdomain");
         this.keyRootFile = keyRootFile;
         this.keyColdStart = keyColdStart;
         this.keySharerSubdomain = keySharerSubdomain;
         this.actionId = R.id.action_briefcase_explorer_screen_tab_to_briefcase_explorer_screen;
      }

      // Bits of mask select which arguments fall back to their defaults
      public ActionBriefcaseExplorerScreenTabToBriefcaseExplorerScreen(FileEntity keyRootFile, boolean keyColdStart, String keySharerSubdomain, int mask, DefaultConstructorMarker marker) {
         // Example: mask 6 keeps the root file but resets the flag to false and the subdomain to
         // "".
         this((mask & 1) != 0 ? null : keyRootFile, (mask & 2) != 0 ? false : keyColdStart, (mask & 4) != 0 ? "" : keySharerSubdomain);
      }

      @Override
      public Bundle getArguments() {
         Bundle arguments = new Bundle();
         // Prefers putParcelable, falls back to putSerializable, and writes no root-file entry
         // when FileEntity is neither. A null root file is still written when one of the first two
         // applies.
         if (Parcelable.class.isAssignableFrom(FileEntity.class)) {
            arguments.putParcelable("key_root_file", (Parcelable)this.keyRootFile);
         } else if (Serializable.class.isAssignableFrom(FileEntity.class)) {
            arguments.putSerializable("key_root_file", (Serializable)this.keyRootFile);
         }

         arguments.putBoolean("key_cold_start", this.keyColdStart);
         arguments.putString("key_sharer_subdomain", this.keySharerSubdomain);
         return arguments;
      }

      @Override
      public int getActionId() {
         // Returns the id fixed at construction; it never changes afterwards.
         return this.actionId;
      }

      public String toString() {
         FileEntity rootFile = this.keyRootFile;
         boolean coldStart = this.keyColdStart;
         String sharerSubdomain = this.keySharerSubdomain;
         StringBuilder builder = new StringBuilder();
         builder.append("ActionBriefcaseExplorerScreenTabToBriefcaseExplorerScreen(keyRootFile=");
         builder.append(rootFile);
         builder.append(", keyColdStart=");
         builder.append(coldStart);
         builder.append(", keySharerSubdomain=");
         return StringBuilders.appendAndFinish(builder, sharerSubdomain, ")");
      }

      /**
       * The action id is not compared, so two actions with equal arguments are equal.
       */
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof BriefcaseExplorerTabDirections.ActionBriefcaseExplorerScreenTabToBriefcaseExplorerScreen)) {
            return false;
         } else {
            BriefcaseExplorerTabDirections.ActionBriefcaseExplorerScreenTabToBriefcaseExplorerScreen that = (BriefcaseExplorerTabDirections.ActionBriefcaseExplorerScreenTabToBriefcaseExplorerScreen)other;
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
         // Hashes the root file (0 for null), then the flag as 1 or 0, then the subdomain,
         // multiplying by 31 between steps. A null file, true and "" give 31.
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
