/*
 * One cancel listener shared by several dialogs, where the kind given at construction decides
 * which type target is cast to and what cancelling does. Kind 0 cancels backup-folder creation.
 * Kinds 1 to 3 cancel the coroutine job the dialog holds. Kinds 4 and 5 finish the dialog with
 * result code 0. Any other kind finishes the activity that owns the finish dialog.
 */
package app.backupfolder;

import android.content.DialogInterface;

import com.calrizo.backup.ui.custom.CreateBackupFolderAction;
import com.calrizo.rootapp.app.ActivateActivity;

import actions.AddToPlaylistDialog;
import actions.DeleteConfirmDialog;
import actions.ServicesSyncDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import app.dialogs.DeleteFilesDialog;
import app.dialogs.RenameFileDialogFragment;
import app.share.ActionDialogFragment;

public final class CancelActionListener2 implements DialogInterface.OnCancelListener {
    public final int kind;
    /**
     * Must be an instance of the type that kind selects in onCancel; a mismatch throws
     * ClassCastException at the cast there.
     */
    public final Object target;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                CreateBackupFolderAction obj = (CreateBackupFolderAction) this.target;
                obj.getViewModel().cancelCreation();
                return;
            case 1:
                DeleteFilesDialog obj2 = (DeleteFilesDialog) this.target;
                Job deleteJob = obj2.getJob();
                // A null job means there is nothing running to cancel, so the cancel is skipped
                // and the method just returns.
                if (deleteJob != null) {
                    deleteJob.cancel((java.util.concurrent.CancellationException) null);
                    return;
                }
                return;
            case 2:
                RenameFileDialogFragment obj3 = (RenameFileDialogFragment) this.target;
                Job renameJob = obj3.job;
                if (renameJob != null) {
                    renameJob.cancel((java.util.concurrent.CancellationException) null);
                    return;
                }
                return;
            case 3:
                AddToPlaylistDialog playlistDialog = (AddToPlaylistDialog) this.target;
                Job playlistJob = playlistDialog.addToPlaylistJob;
                if (playlistJob != null) {
                    playlistJob.cancel((java.util.concurrent.CancellationException) null);
                    return;
                } else {
                    // Unlike kinds 1 and 2, a missing playlist job is not skipped: it is reported
                    // as an uninitialized lateinit property and throws.
                    Intrinsics.throwUninitializedPropertyAccessException("addToPlaylistJob");
                    throw null;
                }
            case 4:
                ActionDialogFragment obj4 = (DeleteConfirmDialog) this.target;
                obj4.finishWithResult(0);
                return;
            case 5:
                ActionDialogFragment obj5 = (ServicesSyncDialog) this.target;
                obj5.finishWithResult(0);
                return;
            // Any kind above 5 closes the activity that owns the finish dialog instead of touching
            // a job.
            default:
                ((ActivateActivity.FinishDialog) this.target).this$0.finish();
                return;
        }
    }

    public CancelActionListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
