/*
 * Routes explorer events back into ExplorerScreen, using the int passed at construction to choose
 * what each callback does. As a LiveData observer, type 0 reapplies saved settings, type 2 turns
 * each consumed FileAction into a dialog, popup menu, share screen or stream, and any other type
 * forwards a Map to the view model's handleResult. As a fragment result listener, type 3 reads a
 * captured photo Uri and other types read sort options. The type-2 branch registers those
 * instances (3 and 4) just before it shows the sheet that will post the result. onActivityResult
 * ignores the type and applies edits returned from a details screen.
 */
package app.alerts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.PopupMenu;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;

import app.details.ApplicationFile;
import app.dialogs.CreateFolderDialog;
import app.fileactions.FileActionDialog;
import app.files.SingleUseEvent;
import app.links.ShareController;
import app.share.ShareFragment;
import app.ui.dialog.DialogHost;
import app.ui.dialog.FileSortOptionsSheet;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.briefcase.domain.entity.FileSortOptionsEntity;
import com.calrizo.briefcase.ui.custom.TakePhotoManager;
import com.calrizo.communication.ApiClient;
import com.calrizo.media.VideoStreamTask;
import com.calrizo.objects.File;
import com.openaccess.R;

import fileexplorer.FileExplorerViewModel;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Objects;

public final class BrowserResultHandler implements Observer, ActivityResultCallback, FragmentResultListener {

    /**
     * Selects the branch in onChanged and onFragmentResult. Only 0, 2 and 3 have their own cases
     * and every other value falls to the default branch, so 4 acts as the sort-result listener and
     * a value such as 1 would forward a Map.
     */
    private final int type;
    /**
     * Screen whose viewModel, popupMenu, savedSetting and fragment manager the branches read or
     * write.
     */
    private final ExplorerScreen fragment;

    public BrowserResultHandler(final ExplorerScreen fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        switch (type)
        {
            case 0: {
                ExplorerScreen explorerScreen = fragment;
                SingleUseEvent singleUseEvent = (SingleUseEvent) o;
                int requestCode = ExplorerScreen.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(explorerScreen, "this$0");
                // When consume() returns null the handling ends with no change.
                Boolean consumedMigrate = (Boolean) singleUseEvent.consume();
                if (consumedMigrate == null) {
                    break;
                }

                // Only true copies the current settings value into savedSetting and then calls
                // applySetting; false does nothing.
                if (consumedMigrate) {
                    explorerScreen.savedSetting = explorerScreen.getSettings().setting;
                    explorerScreen.applySetting();
                }
                break;
            }
            case 2: {
                ExplorerScreen explorerScreen = fragment;
                SingleUseEvent singleUseEvent = (SingleUseEvent) o;
                int requestCode = ExplorerScreen.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(explorerScreen, "this$0");
                // Singleton actions are matched by equality and the rest by type; an action type
                // with no branch below is dropped without any effect.
                FileExplorerViewModel.FileAction action = (FileExplorerViewModel.FileAction) singleUseEvent.consume();
                if (action != null) {
                    if (Intrinsics.areEqual(action, FileExplorerViewModel.FileAction.ClearFileAction.instance)) {
                        // The listener is registered before the sheet is shown so a result under
                        // "request_code_sort_dialog" reaches a type-4 instance, that is
                        // onFragmentResult's default branch. It is tied to the activity's
                        // lifecycle, and a later registration for the same key replaces this one.
                        explorerScreen.getFragmentManager().setFragmentResultListener("request_code_sort_dialog", explorerScreen.requireActivity(), new BrowserResultHandler(explorerScreen, 4));
                        FileSortOptionsSheet fileSortOptionsSheet = new FileSortOptionsSheet();
                        fileSortOptionsSheet.n(explorerScreen.getFragmentManager(), "ModalBottomSheet");
                    } else if (Intrinsics.areEqual(action, FileExplorerViewModel.FileAction.CancelFileAction.instance)) {
                        // Same pattern for photo capture: the type-3 listener must be in place
                        // under "key_to_listen_photo_capture_completion" before TakePhotoManager
                        // is shown, so the returned Uri reaches handleUri.
                        explorerScreen.getFragmentManager().setFragmentResultListener("key_to_listen_photo_capture_completion", explorerScreen.requireActivity(), new BrowserResultHandler(explorerScreen, 3));
                        TakePhotoManager.Companion companion = TakePhotoManager.companion;
                        FragmentManager fragmentManager = explorerScreen.getFragmentManager();
                        Objects.requireNonNull(companion);
                        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
                        TakePhotoManager takePhotoManager = new TakePhotoManager();
                        takePhotoManager.n(fragmentManager, "TakePhotoManager");
                    } else if (action instanceof FileExplorerViewModel.FileAction.MultiAddToPlaylist) {
                        FileActionDialog.Companion companion = FileActionDialog.companion;
                        FileEntity[] files = ((FileExplorerViewModel.FileAction.MultiAddToPlaylist) action).files;
                        Objects.requireNonNull(companion);
                        Intrinsics.checkNotNullParameter(files, "files");
                        // The dialog receives its target fragment here, with request code 0, and
                        // is then shown.
                        FileActionDialog dialog = new FileActionDialog();
                        // The array becomes a list for the dialog; this branch sets files, while
                        // the single-file AddToPlaylist branch below sets file instead.
                        dialog.files = ArraysKt.toList(files);
                        dialog.setTargetFragment(explorerScreen, 0);
                        dialog.n(explorerScreen.getFragmentManager(), "FileActionDialog");
                    } else if (action instanceof FileExplorerViewModel.FileAction.Slideshow) {
                        DialogHost.Companion companion = DialogHost.companion;
                        FragmentManager fragmentManager = explorerScreen.getFragmentManager();
                        FileEntity file = ((FileExplorerViewModel.FileAction.Slideshow) action).file;
                        String sharingSubDomain = ((FileExplorerViewModel.FileAction.Slideshow) action).sharingSubDomain;
                        Objects.requireNonNull(companion);
                        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
                        Intrinsics.checkNotNullParameter(file, "rootFile");
                        Intrinsics.checkNotNullParameter(sharingSubDomain, "sharingSubDomain");
                        DialogHost dialog = new DialogHost();
                        // Root file and sub-domain travel as fragment arguments under these two
                        // keys; both were null-checked above, so a null in either throws before
                        // any dialog is created.
                        dialog.setArguments(BundleKt.bundleOf(new Pair<>("slideshow_root_file", file), new Pair<>("slideshow_sharing_sub_domain", sharingSubDomain)));
                        dialog.n(fragmentManager, "SlideshowTiles");
                    } else if (action instanceof FileExplorerViewModel.FileAction.AddToPlaylist) {
                        FileActionDialog.Companion companion = FileActionDialog.companion;
                        FileEntity file = ((FileExplorerViewModel.FileAction.AddToPlaylist) action).rootFile;
                        Objects.requireNonNull(companion);
                        Intrinsics.checkNotNullParameter(file, "file");
                        FileActionDialog fileActionDialog = new FileActionDialog();
                        fileActionDialog.file = file;
                        fileActionDialog.setTargetFragment(explorerScreen, 0);
                        fileActionDialog.n(explorerScreen.getFragmentManager(), "FileActionDialog");
                    } else if (action instanceof FileExplorerViewModel.FileAction.StartContextMenu) {
                        // The popup is anchored to the view carried by the action, sends its item
                        // clicks back to the screen, and is stored in popupMenu so the screen can
                        // still reach it after show().
                        PopupMenu popupMenu = new PopupMenu(explorerScreen.requireContext(), ((FileExplorerViewModel.FileAction.StartContextMenu) action).targetView);
                        popupMenu.getMenuInflater().inflate(R.menu.file, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(explorerScreen);
                        explorerScreen.popupMenu = popupMenu;

                        // A missing viewModel throws instead of showing the menu.
                        FileExplorerViewModel viewModel = explorerScreen.viewModel;
                        if (viewModel != null) {
                            viewModel.getLoadJob();
                            PopupMenu popupMenu2 = explorerScreen.popupMenu;
                            if (popupMenu2 != null) {
                                popupMenu2.show();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else if (action instanceof FileExplorerViewModel.FileAction.SharePublicLink) {
                        FileEntity entity = ((FileExplorerViewModel.FileAction.SharePublicLink) action).targetFile;
                        // The controller is built from the activity's ApiClient and handed to the
                        // share fragment together with the entity converted to a File.
                        ShareController shareController = new ShareController(ApiClient.getInstance(explorerScreen.requireActivity()));
                        // This shares a public link through a ShareFragment whose target request
                        // code is 9. The fragment is configured and then shown here.
                        File file = entity.toFile();
                        ShareFragment shareFragment = new ShareFragment();
                        shareFragment.file = file;
                        shareFragment.shareController = shareController;
                        shareFragment.setTargetFragment(explorerScreen, 9);
                        shareFragment.attachForResult(explorerScreen, 9);
                    } else if (action instanceof FileExplorerViewModel.FileAction.Stream) {
                        // Streaming starts directly with the screen's media service, without a
                        // dialog, and the launch is tagged "Explorer Screen".
                        VideoStreamTask.launch(explorerScreen.mediaService, explorerScreen.requireActivity(), ((FileExplorerViewModel.FileAction.Stream) action).file, "Explorer Screen");
                    }  else if (action instanceof FileExplorerViewModel.FileAction.CreateFolder) {
                        CreateFolderDialog.Companion companion = CreateFolderDialog.Companion;
                        FileEntity parentmostFile = ((FileExplorerViewModel.FileAction.CreateFolder) action).rootFile;
                        String defaultFolderName = ((FileExplorerViewModel.FileAction.CreateFolder) action).defaultName;
                        Objects.requireNonNull(companion);
                        Intrinsics.checkNotNullParameter(parentmostFile, "file");
                        Intrinsics.checkNotNullParameter(defaultFolderName, "newFolderText");
                        CreateFolderDialog createFolderDialog = new CreateFolderDialog();
                        createFolderDialog.parentFile = parentmostFile;
                        createFolderDialog.defaultFolderName = defaultFolderName;
                        // Request code 10 keeps the folder-creation result apart from 0 for the
                        // playlist dialogs and 9 for sharing; the parent file and prefilled name
                        // are set before the dialog is attached.
                        createFolderDialog.setTargetFragment(explorerScreen, 10);
                        createFolderDialog.attachForResult(explorerScreen, 10);
                    }
                } else {
                    break;
                }
                break;
            }
            default: {
                ExplorerScreen explorerScreen = fragment;
                // Any type other than 0 or 2 lands here and must be observing Map values, or this
                // cast throws ClassCastException.
                Map map = (Map) o;
                int requestCode = ExplorerScreen.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(explorerScreen, "this$0");
                FileExplorerViewModel viewModel = explorerScreen.getViewModel();
                viewModel.handleResult(map);
            }
        }
    }

    @Override
    public void onActivityResult(Object o) {
        ExplorerScreen explorerScreen = fragment;
        ActivityResult result = (ActivityResult) o;
        int requestCode = ExplorerScreen.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(explorerScreen, "this$0");
        int resultCode = result.getResultCode();
        // -1 is Activity.RESULT_OK; any other result code, or a result with no Intent, is ignored.
        if (-1 == resultCode) {
            Intent intent = result.getData();
            if (intent != null) {
                FileExplorerViewModel viewModel = explorerScreen.viewModel;
                if (viewModel != null) {
                    // Both extras are passed on as read, so either may be null when the details
                    // screen did not put it in the Intent.
                    viewModel.notifyItemChanged((ApplicationFile) intent.getParcelableExtra("extra_info_modified_file_from_details_screen"), (FileEntity) intent.getParcelableExtra("modified_file_from_details_screen"));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        switch (type)
        {
            // Reached by the listener registered for photo capture; a bundle with no Uri under
            // this key is ignored.
            case 3: {
                ExplorerScreen explorerScreen = fragment;
                int requestCode = ExplorerScreen.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(explorerScreen, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                Uri uri = bundle.getParcelable("target_data_from_action_class");
                if (uri != null) {
                    FileExplorerViewModel viewModel = explorerScreen.viewModel;
                    if (viewModel != null) {
                        viewModel.handleUri(uri);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return;
            }
            default: {
                ExplorerScreen explorerScreen = fragment;
                int requestCode = ExplorerScreen.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(explorerScreen, "this$0");
                Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                FileExplorerViewModel viewModel = explorerScreen.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Reached by type 4 and any other type except 3; the parcelable under
                // "key_saved_sort_option" goes to setSortOptions as is, null included.
                viewModel.setSortOptions((FileSortOptionsEntity) bundle.getParcelable("key_saved_sort_option"));
            }
        }

    }


}
