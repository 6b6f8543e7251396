/*
 * Asks the server for a SmoothStreaming URL for one file as a background call and passes the
 * parsed VideoMetadata to a listener. launch is the entry point. It shows a preparing toast, marks
 * VideoStream as the cast manager's playback source, stores the cast target and title in static
 * fields, and starts the task with a PlaybackStartListener. On success the listener runs first,
 * and then the file's duration, title and target label are saved through FileRepository. Failures
 * go to the listener's onStreamError.
 */
package com.calrizo.media;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.cast.CastManager;
import app.cast.PlaybackSource;
import app.cast.PlaybackTarget;

import com.calrizo.briefcase.domain.entity.FileEntity;
import com.calrizo.communication.CancellableCallTask;
import com.calrizo.objects.File;
import com.openaccess.R;

import app.files.CommonExtensionsKt;

import kotlin.Lazy;

import java.io.IOException;

import okhttp3.Request;

import parsing.ResponseParsers;

import app.briefcase.files.FileRepository;

import dh.VideoMetadata;

import xi.e0_2;

public final class VideoStreamTask extends CancellableCallTask {
    public final File file;
    public final VideoStreamListener listener;
    /**
     * Resolved lazily: getValue is called only in onSuccess, so the repository is first obtained
     * on a successful result.
     */
    public Lazy<FileRepository> mediaService = e0_2.u(FileRepository.class);
    /**
     * These fields are static and overwritten by each launch. onSuccess therefore uses the target
     * and title of the most recent launch, which is not necessarily the launch that started this
     * task.
     */
    public static PlaybackTarget castRequest;
    public static String videoTitle;
    public interface VideoStreamListener {
        void onStreamReady(VideoMetadata videoMetadata);
        void onStreamError(Exception exception);
    }

    @Override
    public void onError(Exception exception) {
        listener.onStreamError(exception);
    }

    public VideoStreamTask(Context context, File file, VideoStreamListener listener) {
        super(context);
        this.file = file;
        this.listener = listener;
    }

    public static void launch(CastManager castManager, Activity activity, FileEntity fileEntity, String title) {
        File file = fileEntity.toFile();
        castRequest = PlaybackTarget.fromSession(castManager);
        videoTitle = title;
        final Toast toast = Toast.makeText(activity, R.string.video_stream_preparing, Toast.LENGTH_LONG);
        CommonExtensionsKt.applyToastStyle(toast);
        toast.show();
        castManager.setPlaybackSource(PlaybackSource.VideoStream);
        PlaybackStartListener listener = new PlaybackStartListener(toast, castManager,
                activity, file);
        new VideoStreamTask(activity, file, listener).execute(new Void[0]);
    }

    @Override
    public final Object doRequest(Object[] params) throws IOException {
        boolean backup = file.isBackup();
        String id = file.getId();
        int accountId = file.getAccountId();
        // The array holds alternating name/value pairs. For id "abc", backup false and account 7
        // the pairs are Method=GetVideoStreamUrl, ID=abc, Backup=false,
        // StreamType=SmoothStreaming, LinkedAccountID=7.
        String[] query = {"Method", "GetVideoStreamUrl", "ID", id, "Backup", String.valueOf(backup), "StreamType",
                "SmoothStreaming", "LinkedAccountID", String.valueOf(accountId)};
        Request request = new Request.Builder().url(api.buildQueryUrl(query)).build();
        // Parses the response with the VIDEO_STREAM parser and returns its body, which onSuccess
        // casts to VideoMetadata.
        return api.executor.executeWithConverter(request, this, ResponseParsers.VIDEO_STREAM).body;
    }

    @Override
    public final void onSuccess(Object resultObject) {
        VideoMetadata result = (VideoMetadata) resultObject;
        // The listener is notified before the repository update, so playback routing still happens
        // if that update throws.
        listener.onStreamReady(result);
        FileEntity returnFile = new FileEntity();
        returnFile.fromFile(this.file);
        // Copies this task's File into a new FileEntity, then stores the returned duration with
        // the static title and cast target label. The last argument is passed as null.
        mediaService.getValue().updateFileInfo(returnFile, result.duration, videoTitle,
                castRequest.label, null);
    }
}
