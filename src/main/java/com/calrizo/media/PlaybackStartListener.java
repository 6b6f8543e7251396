/*
 * Sends the result of a video stream lookup to one of three places: a connected cast receiver, a
 * pending load held by CastManager while a session is still starting, or FullPlayerActivity on
 * this device. The preparing toast passed in is cancelled on both success and error. A
 * SessionException opens a dialog, and any other error shows a toast.
 */
package com.calrizo.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.cast.CastManager;
import app.cast.CastMediaFactory;
import app.cast.PlaybackSource;

import com.google.android.gms.cast.MediaInfo;
import com.calrizo.exceptions.SessionException;
import com.calrizo.objects.File;
import com.openaccess.R;

import app.files.CommonExtensionsKt;

import app.devices.dialog.CancelListener;
import dialogs.DialogHelper;

import dh.VideoMetadata;

public final class PlaybackStartListener implements VideoStreamTask.VideoStreamListener {
    public final Toast toast;
    public final CastManager castManager;
    public final Activity activity;
    public final File file;

    public PlaybackStartListener(Toast toast, CastManager castManager, Activity activity, File file) {
        this.toast = toast;
        this.castManager = castManager;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onStreamReady(VideoMetadata metadata) {
        toast.cancel();
        // The result is dropped when the cast manager's playback source is no longer VideoStream,
        // the value launch sets before it starts the task.
        if (castManager.playbackSource != PlaybackSource.VideoStream) {
            return;
        }
        if (castManager.hasActiveSession()) {
            // Connected cast session: load the video on the receiver
            AudioManager am = (AudioManager) activity
                    .getSystemService(Context.AUDIO_SERVICE);
            // Requests music-stream audio focus, with no focus listener, before the receiver
            // starts playing.
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);

            com.google.android.gms.cast.framework.media.RemoteMediaClient remoteMediaClient = castManager.getRemoteMediaClient();
            MediaInfo info = CastMediaFactory.buildMediaInfo(file,
                    metadata);

            // Autoplay makes the receiver start playback as soon as the media has loaded.
            com.google.android.gms.cast.MediaLoadOptions.Builder optionsBuilder = new com.google.android.gms.cast.MediaLoadOptions.Builder();
            optionsBuilder.setAutoplay(true);
            remoteMediaClient.load(info, optionsBuilder.build());
        } else if (castManager.sessionStarting && !castManager.hasActiveSession()) {
            // Cast session starting: keep the load request for later
            CastManager.PendingLoadRequest pendingLoadRequest = new CastManager.PendingLoadRequest(
                    CastMediaFactory.buildMediaInfo(file, metadata),
                    PlaybackSource.VideoStream);
            // The request is only stored here. Assigning pendingLoad replaces any earlier pending
            // request, and a waiting toast tells the user playback will follow on the cast device.
            castManager.pendingLoad = pendingLoadRequest;
            Toast waitingToast = Toast.makeText(activity, R.string.waiting_on_chromecast,
                    Toast.LENGTH_LONG);
            CommonExtensionsKt.applyToastStyle(waitingToast);
            waitingToast.show();
        } else {
            // Play on this device
            Intent intent = new Intent(activity, FullPlayerActivity.class);
            // Both values travel as Intent extras under these string keys, so the receiving
            // activity has to read the same keys to get the File and VideoMetadata back.
            intent.putExtra("com.calrizo.CalrizoIntent.EXTRA_FILE", file);
            intent.putExtra("com.calrizo.CalrizoIntent.VIDEO_META", metadata);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onStreamError(Exception e) {
        toast.cancel();
        // This exception type is reported as expired details in a dialog, not as a plain toast.
        if (e instanceof SessionException) {
            DialogHelper dialogHelper = DialogHelper.INSTANCE;
            String title = activity.getString(R.string.error);
            String message = activity.getString(R.string.details_have_expired);
            dialogHelper.prepareFor(activity);
            AlertDialog.Builder dialogBuilder = dialogHelper.createDialogBuilder(activity, title, message);
            // Cancelling the dialog is handled by a CancelListener built around this activity.
            CancelListener cancelListener = new CancelListener(activity);
            AlertDialog.Builder materialBuilder = dialogBuilder;
            materialBuilder.setOnCancelListener(cancelListener);
            Dialog dialog = materialBuilder.create();
            dialogHelper.track(dialog);
            dialog.show();
        } else {
            // All other failures show the same long toast, whatever the exception.
            CommonExtensionsKt.showToast(activity, R.string.unable_to_stream_video,
                    Toast.LENGTH_LONG);
        }
    }
}
