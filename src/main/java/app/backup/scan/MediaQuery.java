/*
 * Supplies the fixed inputs for a MediaStore query during a backup scan, plus a value type for the
 * column positions found in a query result. MediaQueryConstants builds all of its tables once, in
 * its static initializer: a six-name projection whose date column depends on the SDK level, five
 * folder fragments, and external-plus-internal content URIs for audio, images and video. The
 * interface field constants gives that one instance to every implementer of MediaQuery.
 * ColumnIndices carries six int positions and compares, hashes and prints by all of them.
 */
package app.backup.scan;

import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import backup.scan.BackupScanner;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public interface MediaQuery extends BackupScanner {
   /**
    * Interface fields are implicitly static and final, so every implementer shares this instance.
    * It is created when MediaQueryConstants is initialized.
    */
   MediaQueryConstants constants = MediaQueryConstants.INSTANCE;

   /**
    * Immutable holder of six column positions. Two instances are equal exactly when all six ints
    * match, and hashCode uses the same fields.
    */
   public static final class ColumnIndices {
      public final int mediaIdColumnIndex;
      public final int mediaDisplayNameColumnIndex;
      public final int mediaDateModifiedColumnIndex;
      public final int mediaDateTakenColumnIndex;
      public final int mediaSizeColumnIndex;
      public final int mediaDataColumnIndex;

      public ColumnIndices(int mediaIdColumnIndex, int mediaDisplayNameColumnIndex, int mediaDateModifiedColumnIndex, int mediaDateTakenColumnIndex, int mediaSizeColumnIndex, int mediaDataColumnIndex) {
         this.mediaIdColumnIndex = mediaIdColumnIndex;
         this.mediaDisplayNameColumnIndex = mediaDisplayNameColumnIndex;
         this.mediaDateModifiedColumnIndex = mediaDateModifiedColumnIndex;
         this.mediaDateTakenColumnIndex = mediaDateTakenColumnIndex;
         this.mediaSizeColumnIndex = mediaSizeColumnIndex;
         this.mediaDataColumnIndex = mediaDataColumnIndex;
      }

      /**
       * Folds the six ints with the multiplier 31 in field order. For indices 0 through 5 the
       * result is ((((0*31+1)*31+2)*31+3)*31+4)*31+5 = 986115; larger values wrap around in int
       * arithmetic.
       */
      public int hashCode() {
         return (((((Integer.hashCode(this.mediaIdColumnIndex)
                                 * 31
                              + this.mediaDisplayNameColumnIndex)
                           * 31
                        + this.mediaDateModifiedColumnIndex)
                     * 31
                  + this.mediaDateTakenColumnIndex)
               * 31
            + this.mediaSizeColumnIndex)
         * 31)
            + Integer.hashCode(this.mediaDataColumnIndex);
      }

      /**
       * The printed prefix is MediaCursorColumns rather than the class name, so search logs for
       * that text.
       */
      public String toString() {
         int idIndex = this.mediaIdColumnIndex;
         int displayNameIndex = this.mediaDisplayNameColumnIndex;
         int dateModifiedIndex = this.mediaDateModifiedColumnIndex;
         int dateTakenIndex = this.mediaDateTakenColumnIndex;
         int sizeIndex = this.mediaSizeColumnIndex;
         int dataIndex = this.mediaDataColumnIndex;
         StringBuilder builder = new StringBuilder();
         builder.append("MediaCursorColumns(mediaIdColumnIndex=");
         builder.append(idIndex);
         builder.append(", mediaDisplayNameColumnIndex=");
         builder.append(displayNameIndex);
         builder.append(", mediaDateModifiedColumnIndex=");
         builder.append(dateModifiedIndex);
         builder.append(", mediaDateTakenColumnIndex=");
         builder.append(dateTakenIndex);
         builder.append(", mediaSizeColumnIndex=");
         builder.append(sizeIndex);
         builder.append(", mediaDataColumnIndex=");
         builder.append(dataIndex);
         builder.append(')');
         return builder.toString();
      }

      /**
       * Checks the six fields in declaration order and returns false at the first difference. The
       * class is final, so the instanceof test alone settles the type.
       */
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof MediaQuery.ColumnIndices)) {
            return false;
         } else {
            MediaQuery.ColumnIndices that = (MediaQuery.ColumnIndices)other;
            if (this.mediaIdColumnIndex != that.mediaIdColumnIndex) {
               return false;
            } else if (this.mediaDisplayNameColumnIndex != that.mediaDisplayNameColumnIndex) {
               return false;
            } else if (this.mediaDateModifiedColumnIndex != that.mediaDateModifiedColumnIndex) {
               return false;
            } else if (this.mediaDateTakenColumnIndex != that.mediaDateTakenColumnIndex) {
               return false;
            } else if (this.mediaSizeColumnIndex != that.mediaSizeColumnIndex) {
               return false;
            } else {
               return this.mediaDataColumnIndex == that.mediaDataColumnIndex;
            }
         }
      }
   }

   /**
    * Singleton holder. Every field is written once in the static block below and not reassigned
    * here.
    */
   public static final class MediaQueryConstants {
      public static final MediaQueryConstants INSTANCE;
      /**
       * Raw list of six column names. The SDK-dependent date column is always appended last, at
       * position 5.
       */
      public static final ArrayList projection;
      public static final String[] excludedFolders;
      public static final Uri[] audioUris;
      public static final Uri[] imageUris;
      public static final Uri[] videoUris;

      static {
         MediaQuery.MediaQueryConstants instance = new MediaQuery.MediaQueryConstants();
         INSTANCE = instance;
         // arrayListOf yields a mutable list, which the add call just below needs.
         List columns = CollectionsKt.arrayListOf(new String[]{"_id", "_display_name", "date_modified", "_size", "_data"});
         // API 29+ provides "datetaken"; older versions fall back to "date_added"
         if (Build.VERSION.SDK_INT >= 29) {
            columns.add("datetaken");
         } else {
            columns.add("date_added");
         }

         // The cast holds because arrayListOf returns a java.util.ArrayList.
         projection = (ArrayList)columns;
         // Five path fragments, each beginning with a slash.
         excludedFolders = new String[]{"/notifications", "/ringtones", "/alarms", "/system", "/product"};
         // Each media type lists the external volume URI first and the internal one second, so a
         // loop over any of these arrays visits both volumes in that order.
         audioUris = new Uri[]{MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.INTERNAL_CONTENT_URI};
         imageUris = new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.INTERNAL_CONTENT_URI};
         videoUris = new Uri[]{MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.INTERNAL_CONTENT_URI};
      }
   }
}
