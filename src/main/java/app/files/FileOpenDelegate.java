/*
 * Handles file results for one host fragment. handleActivityResult accepts only an OK result
 * carrying an array of FileEntity, turns the request code into a post-download action, opens a
 * DownloadFragment for one or several files and then passes the files and request code to
 * FileRepository. showFileDialog opens a permission request fragment for the files, attached to
 * the same fragment under the request's numeric code.
 */
package app.files;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.briefcase.files.FileRepository;

import app.dialogs.DownloadFragment;

import app.download.PostDownloadAction;

import com.calrizo.briefcase.domain.entity.FileEntity;

import java.util.Objects;

import navigation.PageType;

import permission.request.PermissionRequestFragment;

import permissions.Permission;
import permissions.RequestCode;

public final class FileOpenDelegate {
    public final Fragment fragment;
    /**
     * Lazy whose value is cast to FileRepository when a result is handled.
     */
    public final kotlin.Lazy transferController;

    public FileOpenDelegate(Fragment fragment, PageType pageType) {
        xi.e0_2.j(fragment, "fragment");
        this.fragment = fragment;
        this.transferController = xi.e0_2.v(FileRepository.class);
    }

    public final void handleActivityResult(int requestCodeValue, int resultCode, Object obj) {
        // -1 is Activity.RESULT_OK; the instanceof test admits any Object[], and the cast below
        // requires the array to be a FileEntity[].
        if (resultCode == -1 && obj != null && (obj instanceof Object[])) {
            FileEntity[] files = (FileEntity[]) obj;
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            xi.e0_2.i(childFragmentManager, "fragment.childFragmentManager");
            Fragment fragment = this.fragment;
            Objects.requireNonNull(RequestCode.Companion);
            // Codes missing from byCode fall back to UNKNOWN, so the ordinal below always comes
            // from a real constant.
            RequestCode requestCode = (RequestCode) RequestCode.byCode.get(requestCodeValue);
            if (requestCode == null) {
                requestCode = RequestCode.UNKNOWN;
            }
            // Ordinal 3 maps to VIEW and ordinal 4 to SHARE; every other ordinal downloads with
            // NONE.
            int ordinal = requestCode.ordinal();
            PostDownloadAction postDownloadAction = PostDownloadAction.NONE;
            if (ordinal != 3) {
                if (ordinal == 4) {
                    postDownloadAction = PostDownloadAction.SHARE;
                }
            } else {
                postDownloadAction = PostDownloadAction.VIEW;
            }
            // One file goes through createForFile; two or more, and also an empty array, go
            // through createForFiles.
            if (files.length == 1) {
                // With a host fragment the dialog is attached for a result with code 0; otherwise
                // it is added to the child fragment manager.
                if (fragment != null) {
                    DownloadFragment.Companion.createForFile(files[0], postDownloadAction).attachForResult(fragment, 0);
                } else {
                    DownloadFragment.Companion.createForFile(files[0], postDownloadAction).addToManager(childFragmentManager, 0);
                }
            } else {
                if (fragment != null) {
                    DownloadFragment.Companion.createForFiles(files, postDownloadAction).attachForResult(fragment, 0);
                } else {
                    DownloadFragment.Companion.createForFiles(files, postDownloadAction).addToManager(childFragmentManager, 0);
                }
            }
            ((FileRepository) this.transferController.getValue()).selectFiles(files, requestCodeValue);
        }
    }

    public final void showFileDialog(RequestCode requestCode, FileEntity[] files) {
        xi.e0_2.j(requestCode, "permissionRequestCode");
        xi.e0_2.j(files, "files");
        // Always asks for Permission.DEFAULT, whatever the request code.
        PermissionRequestFragment.Companion.newInstance(Permission.DEFAULT, files).attachForResult(this.fragment, requestCode.code);
    }

    /**
     * Kotlin default-argument constructor: bit 2 of mask marks pageType as omitted, so null is
     * passed on.
     */
    public FileOpenDelegate(Fragment fragment, PageType pageType, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(fragment, (mask & 2) != 0 ? null : pageType);
    }
}
