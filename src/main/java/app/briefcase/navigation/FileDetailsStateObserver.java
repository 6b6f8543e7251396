/*
 * Turns single-use permission and revert events from the file details screen into dialogs and
 * result bookkeeping. observerType picks the stream: 0 handles PermissionEvent, any other value
 * handles RevertEvent. A CheckPermission event asks the screen's file open delegate to show its
 * file dialog for one file with the given request code. PrepareRevert opens a version-revert
 * dialog for the target file and version with result code 5. NotifyRevertCompleted stores the
 * reverted file and its notify tag on the hosting activity's intent.
 */
package app.briefcase.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.domain.entity.FileVersionEntity;

import app.files.FileOpenDelegate;
import app.files.SingleUseEvent;

import app.dialogs.FileVersionRevertDialog;

import java.util.Objects;

import permissions.RequestCode;

import kotlin.jvm.internal.Intrinsics;

import app.explorer3.PermissionEvent;
import app.explorer3.RevertEvent;

public final class FileDetailsStateObserver implements Observer {
   // 0 handles permission events, any other value handles revert events
   public final int observerType;
   /**
    * Source of the delegate, of the activity, and of the fragment that hosts the revert dialog.
    */
   public final FileDetailsScreen screen;

   @Override
   public final void onChanged(Object value) {
      switch (this.observerType) {
      case 0: {
         FileDetailsScreen screen = this.screen;
         SingleUseEvent event = (SingleUseEvent)value;
         Intrinsics.checkNotNullParameter(screen, "this$0");
         // The content is taken via consume. Null, or any type other than CheckPermission, does
         // nothing.
         PermissionEvent permissionEvent = (PermissionEvent)event.consume();
         if (permissionEvent != null && permissionEvent instanceof PermissionEvent.CheckPermission) {
            FileOpenDelegate delegate = screen.fileOpenDelegate;
            PermissionEvent.CheckPermission checkPermission = (PermissionEvent.CheckPermission)permissionEvent;
            RequestCode requestCode = checkPermission.requestCode;
            FileEntity file = checkPermission.file;
            // Throws NullPointerException when the screen has no file open delegate.
            Objects.requireNonNull(delegate);
            Intrinsics.checkNotNullParameter(requestCode, "permissionRequestCode");
            Intrinsics.checkNotNullParameter(file, "file");
            // Wraps the single file in a one-element array.
            delegate.showFileDialog(requestCode, new FileEntity[]{file});
         }
         return;
      }
      default: {
         // Held as a Fragment in this branch.
         Fragment screen = this.screen;
         SingleUseEvent event = (SingleUseEvent)value;
         Intrinsics.checkNotNullParameter(screen, "this$0");
         RevertEvent revertEvent = (RevertEvent)event.consume();
         if (revertEvent != null) {
            // Among the non-prepare events, only NotifyRevertCompleted acts. Any other type leaves
            // completed false and does nothing.
            if (!(revertEvent instanceof RevertEvent.PrepareRevert)) {
               boolean completed;
               if (revertEvent instanceof RevertEvent.NotifyRevertCompleted) {
                  completed = true;
               } else {
                  completed = false;
               }

               if (completed) {
                  // Uses the same keys as the details actions and delete completion. Each write
                  // re-reads the activity and skips when it or its intent is null.
                  Activity activity = screen.getActivity();
                  if (activity != null) {
                     Intent intent = activity.getIntent();
                     if (intent != null) {
                        intent.putExtra("modified_file_from_details_screen", ((RevertEvent.NotifyRevertCompleted)revertEvent).revertedFile);
                     }
                  }

                  activity = screen.getActivity();
                  if (activity != null) {
                     Intent intent = activity.getIntent();
                     if (intent != null) {
                        intent.putExtra("extra_info_modified_file_from_details_screen", (Parcelable)((RevertEvent.NotifyRevertCompleted)revertEvent).listChangeNotifyTag);
                     }
                  }
               }
            } else {
               FileVersionRevertDialog.Companion companion = FileVersionRevertDialog.Companion;
               RevertEvent.PrepareRevert prepareRevert = (RevertEvent.PrepareRevert)revertEvent;
               FileEntity targetFile = prepareRevert.targetFile;
               FileVersionEntity revertVersion = prepareRevert.revertVersion;
               Objects.requireNonNull(companion);
               Intrinsics.checkNotNullParameter(targetFile, "targetFile");
               Intrinsics.checkNotNullParameter(revertVersion, "revertVersion");
               // The dialog gets the file and the version before attachForResult is called with
               // the screen and code 5.
               FileVersionRevertDialog dialog = new FileVersionRevertDialog();
               dialog.setFile(targetFile);
               dialog.setVersion(revertVersion);
               dialog.attachForResult(screen, 5);
            }
         }
         return;
      }
      }
   }

   public FileDetailsStateObserver(FileDetailsScreen screen, int observerType) {
      this.observerType = observerType;
      this.screen = screen;
   }
}
