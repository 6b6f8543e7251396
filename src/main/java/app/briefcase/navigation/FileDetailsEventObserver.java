/*
 * Turns single-use events from the file details screen's view model into UI work, and receives the
 * result of the full-screen preview. One class serves as two observers: observerType chooses
 * whether onChanged handles FileAction events (0) or DeleteEvent events (any other value). Each
 * event's content is taken through getContentIfNotHandled and acted on only when non-null. Actions
 * open dialogs with their own result codes, start a video stream, launch the full-screen preview
 * through the screen's launcher, or record a changed file on the hosting activity's intent.
 * onActivityResult writes the returned pager position into the view model, whose currentPosition
 * the delete-completion path later uses.
 */
package app.briefcase.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import base.Pair;

import app.cast.CastManager;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.ui.activity.FullScreenPreviewContainer;
import com.calrizo.communication.ApiClient;
import com.calrizo.core.ui.custom.FileIconView;
import com.calrizo.media.VideoStreamTask;
import com.calrizo.objects.File;

import app.files.SingleUseEvent;

import databinding.BriefcaseTransitionScope;

import app.dialogs.DeleteFilesDialog;
import dialogs.UndefinedValue;

import java.util.Objects;

import playlist.AddToPlaylistDialog;

import runtime.Intrinsics;

import share.ShareController;

import app.share.ShareFragment;

import app.explorer3.DeleteEvent;
import app.explorer3.FileAction;
import app.explorer3.ListEvent;
import app.explorer3.ViewEvent;

import transition.ActivityTransitionOptions;

import util.ViewModelScopes;

import app.viewmodel.FileViewModel;

public final class FileDetailsEventObserver implements Observer, ActivityResultCallback {
   // 0 handles file actions, any other value handles delete events
   public final int observerType;
   /**
    * Every branch reads its dialogs, launcher, binding and view model from this screen.
    */
   public final FileDetailsScreen screen;

   @Override
   public final void onActivityResult(Object result) {
      FileDetailsScreen screen = this.screen;
      ActivityResult activityResult = (ActivityResult)result;
      // Throws when screen is null, before anything else runs.
      Intrinsics.checkNotNullParameter(screen, "this$0");
      // -1 is Activity.RESULT_OK
      if (activityResult.mResultCode == -1) {
         // A RESULT_OK without data does nothing.
         Intent intent = activityResult.mData;
         if (intent != null) {
            // A missing extra yields position 0.
            int positionInViewPager = intent.getIntExtra("file_preview_position_view_pager", 0);
            FileViewModel viewModel = (FileViewModel)screen.viewModel.getValue();
            // currentPosition is updated before the event is posted. A later NotifyOnCompletion
            // delete removes the list item at this position.
            viewModel.currentPosition = positionInViewPager;
            // Wraps ShowFileAt in a SingleUseEvent and passes it to viewEvents.l.
            viewModel.viewEvents.l(new SingleUseEvent<>(new ViewEvent.ShowFileAt(positionInViewPager)));
         }
      }
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.observerType) {
      case 0: {
         FileDetailsScreen screen = this.screen;
         SingleUseEvent event = (SingleUseEvent)value;
         Intrinsics.checkNotNullParameter(screen, "this$0");
         // Null content means there is nothing to do, and no branch runs.
         FileAction action = (FileAction)event.getContentIfNotHandled();
         if (action != null) {
            if (action instanceof FileAction.AddToPlaylist) {
               AddToPlaylistDialog.Companion companion = AddToPlaylistDialog.Companion;
               FileEntity file = ((FileAction.AddToPlaylist)action).file;
               // requireNonNull throws NullPointerException if the companion is null. The file
               // check throws if the action carried no file.
               Objects.requireNonNull(companion);
               Intrinsics.checkNotNullParameter(file, "file");
               AddToPlaylistDialog dialog = new AddToPlaylistDialog();
               dialog.file = file;
               // Shown for result with request code 0.
               dialog.showForResult(screen, 0);
            } else if (action instanceof FileAction.Stream) {
               // Passes the cast manager for this context, the activity, the file and the label
               // "File Details".
               VideoStreamTask.launch(CastManager.getInstance(screen.getContext()), screen.requireActivity(),
                     ((FileAction.Stream)action).file, "File Details");
            } else if (action instanceof FileAction.SharePublicLink) {
               // The dialog is built from the file and shown for result with code 4.
               UndefinedValue.Companion.newInstance(((FileAction.SharePublicLink)action).file).showForResult(screen, 4);
            } else if (action instanceof FileAction.NotifyFileChanged) {
               // Both extras below go onto the hosting activity's own intent. Each lookup re-reads
               // the activity and skips quietly when the fragment has none or its intent is null.
               // The delete and revert paths write the same two keys.
               Activity activity = screen.getActivity();
               if (activity != null) {
                  Intent intent = activity.getIntent();
                  if (intent != null) {
                     intent.putExtra("modified_file_from_details_screen", ((FileAction.NotifyFileChanged)action).changedFile);
                  }
               }

               activity = screen.getActivity();
               if (activity != null) {
                  Intent intent = activity.getIntent();
                  if (intent != null) {
                     intent.putExtra("extra_info_modified_file_from_details_screen", (Parcelable)((FileAction.NotifyFileChanged)action).listChangeNotifyTag);
                  }
               }
            } else if (action instanceof FileAction.OpenPreviewFullScreen) {
               Intent intent = new Intent(screen.getActivity(), FullScreenPreviewContainer.class);
               // Two extras: the root file under EXTRA_FILE and the file to open under EXTRA_META,
               // bundled by ViewModelScopes.bundleOf.
               Pair[] extras = new Pair[2];
               FileAction.OpenPreviewFullScreen openPreview = (FileAction.OpenPreviewFullScreen)action;
               FileEntity rootFile = openPreview.rootFile;
               extras[0] = new Pair<>("com.calrizo.CalrizoIntent.EXTRA_FILE", rootFile);
               FileEntity fileToOpen = openPreview.fileToOpen;
               extras[1] = new Pair<>("com.calrizo.CalrizoIntent.EXTRA_META", fileToOpen);
               intent.putExtras(ViewModelScopes.bundleOf(extras));
               ActivityResultLauncher<Intent> previewOpenIntent = screen.previewOpenIntent;
               // previewOpenIntent must be set before any OpenPreviewFullScreen event arrives.
               // Otherwise throwUninitializedPropertyAccessException is called with its name, and
               // the branch ends with throw null.
               if (previewOpenIntent == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("previewOpenIntent");
                  throw null;
               }
               FragmentActivity activity = screen.requireActivity();
               BriefcaseTransitionScope binding = screen.binding;
               // The same rule holds for binding, whose file icon is the shared element of the
               // transition.
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               FileIconView fileIcon = binding.fileIcon;
               // The transition name comes from the action and is handed to
               // makeSceneTransitionAnimation together with the file icon view.
               String transitionName = openPreview.transitionName;
               // Shared-element transition from the file icon into the full-screen preview
               previewOpenIntent.launch(intent, new ActivityTransitionOptions.Impl(ActivityTransitionOptions.Api21.makeSceneTransitionAnimation(activity, fileIcon, transitionName)));
            } else if (action instanceof FileAction.Rename) {
               // A Rename action opens ShareFragment with request code 9. It passes the file,
               // converted with toFile, and a ShareController built on the ApiClient instance.
               FileEntity fileEntity = ((FileAction.Rename)action).file;
               ShareController shareController = new ShareController(ApiClient.getInstance(screen.getActivity()));
               File file = fileEntity.toFile();
               ShareFragment share = new ShareFragment();
               share.file = file;
               share.shareController = shareController;
               share.showForResult(screen, 9);
            }
         }
         return;
      }
      default: {
         FileDetailsScreen screen = this.screen;
         SingleUseEvent event = (SingleUseEvent)value;
         Intrinsics.checkNotNullParameter(screen, "this$0");
         // Delete branch: the content is taken once, and null skips everything.
         DeleteEvent deleteEvent = (DeleteEvent)event.getContentIfNotHandled();
         if (deleteEvent != null) {
            if (deleteEvent instanceof DeleteEvent.Prepare) {
               DeleteFilesDialog.Companion companion = DeleteFilesDialog.Companion;
               FileEntity file = ((DeleteEvent.Prepare)deleteEvent).file;
               Objects.requireNonNull(companion);
               Intrinsics.checkNotNullParameter(file, "file");
               // The dialog receives a one-element array holding the file and is shown for result
               // with code 3.
               FileEntity[] files = new FileEntity[]{file};
               DeleteFilesDialog dialog = new DeleteFilesDialog();
               dialog.files = files;
               dialog.showForResult(screen, 3);
            } else if (deleteEvent instanceof DeleteEvent.NotifyOnCompletion) {
               FileViewModel viewModel = (FileViewModel)screen.viewModel.getValue();
               // Posts RemoveFile for the view model's currentPosition. The item removed is chosen
               // by that position, not by the deleted file itself.
               viewModel.listEvents.l(new SingleUseEvent<>(new ListEvent.RemoveFile(viewModel.currentPosition)));
               Activity activity = screen.getActivity();
               if (activity != null) {
                  Intent intent = activity.getIntent();
                  if (intent != null) {
                     // Records the deleted file and its notify tag on the activity's intent under
                     // the same keys as NotifyFileChanged, with the same null checks.
                     intent.putExtra("modified_file_from_details_screen", ((DeleteEvent.NotifyOnCompletion)deleteEvent).deletedFile);
                  }
               }

               activity = screen.getActivity();
               if (activity != null) {
                  Intent intent = activity.getIntent();
                  if (intent != null) {
                     intent.putExtra("extra_info_modified_file_from_details_screen", (Parcelable)((DeleteEvent.NotifyOnCompletion)deleteEvent).listChangeNotifyTag);
                  }
               }
            }
         }
         return;
      }
      }
   }

   /**
    * observerType is fixed at construction, and the screen is held for the observer's lifetime.
    */
   public FileDetailsEventObserver(FileDetailsScreen screen, int observerType) {
      this.observerType = observerType;
      this.screen = screen;
   }
}
