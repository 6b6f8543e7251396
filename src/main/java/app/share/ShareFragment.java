/*
 * Drives sharing one file or folder through a public link, on top of ActionDialogFragment.
 * onCreate schedules, for the next resume, a task that loads the file's share state.
 * ShareStateCallback stores the state and share, then either sends a parent folder's public link
 * straight to the chooser or shows the default dialog chosen by state. Dialog buttons then create
 * or remove the share, or finish; the create and remove callbacks update the file's shared flag
 * and FileSharing. ShareCallbackBase turns cancels and errors into the progress or error dialog.
 */
package app.share;

import text.StringHelper;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.devices.dialog.DialogHelper;
import app.files.CommonExtensionsKt;

import com.calrizo.communication.ApiClient;
import com.calrizo.exceptions.ResponseException;
import com.calrizo.objects.File;
import com.calrizo.objects.share.Share;
import com.openaccess.R;

import filestate.FileSharing;

import sharing.ShareController;
import sharing.ShareController.CreatedCallback;
import sharing.ShareController.ErrorCallback;
import sharing.ShareController.RemovedCallback;
import app.share2.ShareService.ShareError;
import app.share2.ShareService.ShareState;
import sharing.ShareController.StateCallback;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import com.google.common.net.MediaType;


public class ShareFragment extends ActionDialogFragment {
    public static final int NONE = 0;

    /**
     * Set by ShareStateCallback. createDefaultDialog switches on its ordinal, so it must be loaded
     * before dialog type -1 is built.
     */
    public ShareState shareState;

    /**
     * file and shareController must be assigned by whoever creates the fragment. After recreation,
     * onCreate restores file from the saved Bundle and builds a new controller.
     */
    public File file;
    /**
     * Current share, or null when the file is not shared. OptionClickListener code 1 reads its
     * public link.
     */
    public Share share;

    public ShareController shareController;

    public static final class ShareStateCallback extends ShareCallbackBase implements StateCallback {

        public ShareStateCallback(ShareFragment owner) {
            super(owner);
        }

        @Override
        public final void onStateLoaded(ShareState state, Share share) {
            ShareFragment fragment = this.fragment;
            fragment.shareState = state;
            fragment.share = share;
            // A publicly shared parent skips the dialog entirely: a toast is shown and the
            // parent's link goes straight to the chooser.
            if (state == ShareState.PUBLIC_PARENT) {
                String parentLink = share.getPublicLink();
                CommonExtensionsKt.showToast(this.fragment.application, R.string.sharing_dialog_parent_folder_publicly_shared_toast, 0);
                this.fragment.shareLink(parentLink);
                return;
            }
            // Any other state shows the default dialog, which createDefaultDialog builds from the
            // state just stored.
            fragment.showDialog(-1);
        }

        @Override
        public final void onNotShared() {
            ShareFragment fragment = this.fragment;
            fragment.shareState = ShareState.NOT_SHARED;
            fragment.share = null;
            fragment.showDialog(-1);
        }
    }

    public static final class ShareRemovedCallback extends ShareCallbackBase implements RemovedCallback {

        public ShareRemovedCallback(ShareFragment owner) {
            super(owner);
        }

        @Override
        public final void onRemoved() {
            ShareFragment owner = this.fragment;
            CommonExtensionsKt.showToast(owner.application, R.string.share_public_link_deleted, 0);
            // The file is marked with setShared(0) and pushed to FileSharing before finishing, so
            // the file passed as data already carries the new flag.
            owner.file.setShared(0);
            FileSharing.updateShareState(owner.getActivity(), owner.file);
            owner.finishWithData(owner.file);
        }
    }

    public static final class ShareCreatedCallback extends ShareCallbackBase implements CreatedCallback {

        public ShareCreatedCallback(ShareFragment owner) {
            super(owner);
        }

        @Override
        public final void onLinkCreated(Share share) {
            // The chooser opens first and the file is flagged with setShared(2) afterwards.
            // Finishing happens later, in onActivityResult for request code 1.
            this.fragment.shareLink(share.getPublicLink());
            this.fragment.file.setShared(2);
            FileSharing.updateShareState(this.fragment.getActivity(), this.fragment.file);
        }

        @Override
        public final void onExistingShare(Share share) {
            // An existing share is treated exactly like a new one: its link is shared and the file
            // is flagged.
            onLinkCreated(share);
        }
    }

    /**
     * Common cancel and error handling for the state, create and remove callbacks, each of which
     * keeps the fragment it reports to.
     */
    public abstract static class ShareCallbackBase implements ErrorCallback {
        public final ShareFragment fragment;

        public ShareCallbackBase(ShareFragment owner) {
            this.fragment = owner;
        }

        @Override
        public final void onCancel() {
            // A cancelled task switches to progress type -2 rather than finishing.
            this.fragment.showDialog(-2);
        }

        @Override
        public final void onFailure(ShareError cause) {
            // Ordinals 0, 1 and 3 get the generic error texts and ordinal 2 gets the not-found
            // texts. Any other ordinal shows nothing.
            switch (cause.ordinal()) {
                case 0:
                case 1:
                case 3: {
                    this.fragment.showError(this.fragment.getString(R.string.share_unexpected_error_title), this.fragment.getString(R.string.share_unexpected_error_creating_body));
                    return;
                }
                case 2: {
                    this.fragment.showError(this.fragment.getString(R.string.share_file_not_found_title), this.fragment.getString(R.string.share_file_not_found_body));
                    return;
                }
            }
        }

        @Override
        public final void onError(Exception error) {
            String message;
            final Application application = this.fragment.application;
            // Only the body varies with the exception class; the title passed to showError is
            // null. The checks run in this order and the first match wins.
            if (error instanceof ResponseException) {
                message = application.getString(R.string.response_error_message);
            } else if (error instanceof IOException) {
                message = application.getString(R.string.network_error_message);
            } else {
                message = application.getString(R.string.unknown_error_message);
            }
            this.fragment.showError(null, message);
        }
    }

    public ShareFragment() {
    }

    public final void shareLink(String link) {
        // dismissDialog also clears dialogType, so showPendingDialog does not rebuild a share
        // dialog when the fragment resumes after the chooser.
        dismissDialog();
        final Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", link);
        MediaType mediaType = MediaType.PLAIN_TEXT_UTF_8;
        // the intent type is the media type without its parameters
        mediaType = mediaType.withoutParameters();
        // Guava's PLAIN_TEXT_UTF_8 without parameters gives the type text/plain.
        intent.setType(mediaType.toString());
        // Request code 1 is the one onActivityResult matches to finish with the file.
        startActivityForResult(Intent.createChooser(intent, this.getResources().getText(R.string.send_chooser_title)), 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any chooser outcome, sent or cancelled, finishes with the file as data; resultCode is
        // not checked.
        if (requestCode == 1) {
            finishWithData(file);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Clears the target before the state is saved. Through the setTargetFragment override this
        // also sets targetRequestCode to -1, which refreshTargetFragment later reuses when it
        // finds the target again by tag.
        setTargetFragment(null, -1);
        super.onSaveInstanceState(outState);
        // onCreate reads the file back under the same key, so File has to be Serializable.
        outState.putSerializable("FILE", file);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("FILE");
            // Only the file is saved, so the controller is rebuilt from the shared ApiClient
            // instance. This relies on super.onCreate having already set application.
            shareController = new ShareController(ApiClient.getInstance(application));
        }
        // Deferred so that the state task starts only while resumed, after the target has been
        // re-resolved. file and shareController must be non-null by then.
        runWhenResumed(new Runnable() {
            @Override
            public void run() {
                refreshTargetFragment();
                new ShareController.ShareStateTask(shareController.apiClient, file.getId(),
                        new ShareStateCallback(ShareFragment.this)).execute(new Void[0]);
            }
        });
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        refreshTargetFragment();
    }

    @Override
    public final void showPendingDialog() {
        refreshTargetFragment();
        super.showPendingDialog();
    }

    /**
     * Acts only when no target is set. It looks up the fragment tagged briefcase_directory in this
     * fragment's manager and reattaches it with the stored request code; if none is found, results
     * go to the activity.
     */
    public final void refreshTargetFragment() {
        if (this.getTargetFragment() == null) {
            Fragment target = this.getFragmentManager().findFragmentByTag("briefcase_directory");
            if (target != null) {
                setTargetFragment(target, targetRequestCode);
            }
        }
    }

    @Override
    public final Dialog createProgressDialog() {
        final ProgressDialog progress = DialogHelper.createProgressDialog(getActivity(), mBrandManager.brandInfo);
        // An indeterminate horizontal bar; the null formats hide the number and percent texts.
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setIndeterminate(true);
        progress.setTitle(R.string.share_progress_dialog_title);
        progress.setProgressNumberFormat(null);
        progress.setProgressPercentFormat(null);
        return progress;
    }

    @Override
    public final Dialog createDefaultDialog() {
        // Chosen by ShareState ordinal. A state without a case throws IllegalStateException naming
        // the state.
        switch (this.shareState.ordinal()) {
            case 0: {
                int msgRes;
                if (file.isFile()) {
                    msgRes = R.string.sharing_dialog_body_file;
                } else {
                    msgRes = R.string.sharing_dialog_body_folder;
                }
                final AlertDialog.Builder builder = DialogHelper.createAlert(this.getActivity());
                builder.setTitle(R.string.sharing_dialog_title);
                builder.setMessage(msgRes);
                // Cancel (option 3) finishes with result 0. Continue (action 4) reaches
                // ActionClickListener's default branch, which creates the share.
                builder.setNegativeButton(R.string.sharing_dialog_cancel, new OptionClickListener(this, 3));
                builder.setPositiveButton(R.string.sharing_dialog_continue_share, new ActionClickListener(this, 4));
                return builder.create();
            }
            case 1:
            case 3: {
                int msgRes;
                if (file.isFile()) {
                    msgRes = R.string.sharing_dialog_already_shared_body_file;
                } else {
                    msgRes = R.string.sharing_dialog_already_shared_body_folder;
                }
                int titleRes;
                if (file.isFile()) {
                    titleRes = R.string.sharing_dialog_already_shared_file_title;
                } else {
                    titleRes = R.string.sharing_dialog_already_shared_folder_title;
                }
                final AlertDialog.Builder builder1 = DialogHelper.createAlert(this.getActivity());
                builder1.setTitle(titleRes);
                builder1.setMessage(msgRes);
                // Cancel (action 1) finishes, Continue (option 1) shares the existing link again,
                // and Remove (action 2) opens the confirmation dialog through
                // showDialog(Integer.MAX_VALUE).
                builder1.setNegativeButton(R.string.sharing_dialog_cancel, new ActionClickListener(this, 1));
                builder1.setPositiveButton(R.string.sharing_dialog_continue_share, new OptionClickListener(this, 1));
                builder1.setNeutralButton(R.string.sharing_dialog_remove_sharing, new ActionClickListener(this, 2));
                return builder1.create();
            }
            case 2: {
                final AlertDialog.Builder builder2 = DialogHelper.createAlert(this.getActivity());
                builder2.setTitle(R.string.sharing_dialog_privately_shared_title);
                builder2.setMessage(R.string.sharing_dialog_privately_shared_body);
                // The only button is Close; option 2 finishes with result 0.
                builder2.setPositiveButton(R.string.sharing_dialog_close, new OptionClickListener(this, 2));
                return builder2.create();
            }
            case 4: {
                final AlertDialog.Builder builder3 = DialogHelper.createAlert(this.getActivity());
                builder3.setTitle(R.string.sharing_dialog_privately_shared_parent_title);
                builder3.setMessage(R.string.sharing_dialog_privately_shared_parent_body);
                // The only button is Close; action 3 finishes with result 0.
                builder3.setPositiveButton(R.string.sharing_dialog_close, new ActionClickListener(this, 3));
                return builder3.create();
            }
            default: {
                throw new IllegalStateException(StringHelper.start("No dialog mappped for file share state ")
                        .append(shareState)
                        .toString());
            }
        }
    }

    @Override
    public final Dialog createDialog(int type) {
        // Integer.MAX_VALUE is the remove-share confirmation, reached from ActionClickListener
        // code 2. Cancel (action 0) finishes and Remove (option 0) starts the removal task. Every
        // other type goes to the base mapping.
        if (type == Integer.MAX_VALUE) {
            int msgRes;
            if (file.isFile()) {
                msgRes = R.string.sharing_dialog_remove_share_body_file;
            } else {
                msgRes = R.string.sharing_dialog_remove_share_body_folder;
            }
            final AlertDialog.Builder builder = DialogHelper.createAlert(this.getActivity());
            builder.setTitle(R.string.sharing_dialog_remove_share_title);
            builder.setMessage(msgRes);
            builder.setNegativeButton(R.string.sharing_dialog_cancel, new ActionClickListener(this, 0));
            builder.setPositiveButton(R.string.sharing_dialog_remove_sharing, new OptionClickListener(this, 0));
            return builder.create();
        }
        return super.createDialog(type);
    }
}
