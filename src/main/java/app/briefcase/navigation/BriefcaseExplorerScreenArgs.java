/*
 * Carries the three navigation arguments of the briefcase explorer screen: an optional root
 * FileEntity, a cold-start flag and a sharer subdomain that is never null. fromBundle reads each
 * key from a Bundle and substitutes null, false or the empty string when a key is absent. toBundle
 * writes all three back under the same keys, so the two round-trip. The no-argument constructor
 * goes through the masked constructor with every default bit set, and equals, hashCode and
 * toString work over all three fields.
 */
package app.briefcase.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import com.calrizo.briefcase.domain.entity.FileEntity;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

import text.StringBuilders;

public final class BriefcaseExplorerScreenArgs implements NavArgs {
   /**
    * Companion instance with no members here.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   public final FileEntity keyRootFile;
   public final boolean keyColdStart;
   public final String keySharerSubdomain;

   /**
    * Mask 7 is binary 111, so all three arguments take their defaults: null, false and "". The
    * null subdomain is replaced before the non-null check runs.
    */
   public BriefcaseExplorerScreenArgs() {
      this((FileEntity)null, false, (String)null, 7, (DefaultConstructorMarker)null);
   }

   public BriefcaseExplorerScreenArgs(FileEntity keyRootFile, boolean keyColdStart, String keySharerSubdomain) {
      // Throws when keySharerSubdomain is null, which keeps that field from ever holding null.
      Intrinsics.checkNotNullParameter(keySharerSubdomain, "keySharerSubdomain");
      this.keyRootFile = keyRootFile;
      this.keyColdStart = keyColdStart;
      this.keySharerSubdomain = keySharerSubdomain;
   }

   // Bits of mask select which arguments fall back to their defaults
   public BriefcaseExplorerScreenArgs(FileEntity keyRootFile, boolean keyColdStart, String keySharerSubdomain, int mask, DefaultConstructorMarker marker) {
      // Example: mask 4 keeps the given root file and flag but replaces the subdomain with "",
      // whatever was passed.
      this((mask & 1) != 0 ? null : keyRootFile, (mask & 2) != 0 ? false : keyColdStart, (mask & 4) != 0 ? "" : keySharerSubdomain);
   }

   public static final BriefcaseExplorerScreenArgs fromBundle(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Setting the class loader lets the Bundle unparcel a FileEntity stored as a custom
      // Parcelable.
      bundle.setClassLoader(BriefcaseExplorerScreenArgs.class.getClassLoader());
      FileEntity rootFile;
      if (bundle.containsKey("key_root_file")) {
         // When FileEntity is Parcelable or Serializable, the stored value is cast directly.
         // Otherwise the key cannot be read and UnsupportedOperationException is thrown.
         if (Parcelable.class.isAssignableFrom(FileEntity.class) || Serializable.class.isAssignableFrom(FileEntity.class)) {
            rootFile = (FileEntity)bundle.get("key_root_file");
         } else {
            if (!Serializable.class.isAssignableFrom(FileEntity.class)) {
               throw new UnsupportedOperationException(FileEntity.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            rootFile = (FileEntity)bundle.get("key_root_file");
         }
      } else {
         rootFile = null;
      }

      boolean coldStart;
      if (bundle.containsKey("key_cold_start")) {
         // A missing key gives false; a present key is read as a boolean.
         coldStart = bundle.getBoolean("key_cold_start");
      } else {
         coldStart = false;
      }

      String sharerSubdomain;
      if (bundle.containsKey("key_sharer_subdomain")) {
         // A present key holding null is rejected, while a missing key falls back to "" below.
         sharerSubdomain = bundle.getString("key_sharer_subdomain");
         if (sharerSubdomain == null) {
            throw new IllegalArgumentException("Argument \"key_sharer_subdomain\" is marked as non-null but was passed a null value.");
         }
      } else {
         sharerSubdomain = "";
      }

      return new BriefcaseExplorerScreenArgs(rootFile, coldStart, sharerSubdomain);
   }

   /**
    * The arguments under the same keys that fromBundle reads.
    */
   public final Bundle toBundle() {
      Bundle result = new Bundle();
      // A null root file is still written, so fromBundle later finds the key and reads back null.
      result.putParcelable("key_root_file", this.keyRootFile);
      result.putBoolean("key_cold_start", this.keyColdStart);
      result.putString("key_sharer_subdomain", this.keySharerSubdomain);
      return result;
   }

   public int hashCode() {
      FileEntity rootFile = this.keyRootFile;
      // Starts from the root file's hash, or 0 when it is null, and multiplies by 31.
      int result = (rootFile == null ? 0 : rootFile.hashCode()) * 31;
      int coldStart = this.keyColdStart ? 1 : 0;
      // Adds 1 for true and 0 for false, then multiplies by 31 again. For a null root file, true
      // and "", the final hash is (0 + 1) * 31 + 0 = 31.
      result = (result + (coldStart != 0 ? 1 : coldStart)) * 31;
      return this.keySharerSubdomain.hashCode() + result;
   }

   public String toString() {
      FileEntity rootFile = this.keyRootFile;
      boolean coldStart = this.keyColdStart;
      String sharerSubdomain = this.keySharerSubdomain;
      StringBuilder builder = new StringBuilder();
      builder.append("BriefcaseExplorerScreenArgs(keyRootFile=");
      builder.append(rootFile);
      builder.append(", keyColdStart=");
      builder.append(coldStart);
      builder.append(", keySharerSubdomain=");
      return StringBuilders.appendAndFinish(builder, sharerSubdomain, ")");
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BriefcaseExplorerScreenArgs)) {
         return false;
      } else {
         BriefcaseExplorerScreenArgs that = (BriefcaseExplorerScreenArgs)other;
         // areEqual treats two null root files as equal.
         if (!Intrinsics.areEqual(this.keyRootFile, that.keyRootFile)) {
            return false;
         } else if (this.keyColdStart != that.keyColdStart) {
            return false;
         } else {
            return Intrinsics.areEqual(this.keySharerSubdomain, that.keySharerSubdomain);
         }
      }
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
