/*
 * Connects VideoStreamTask callbacks to FullPlayerActivity: stream metadata is stored on the
 * activity and playback started, and errors go straight to the activity's onError.
 */
package com.calrizo.media;

import dh.VideoMetadata;

/**
 * Hands the stream metadata to the full player and starts playback.
 */
public final class FullPlayerStreamListener implements VideoStreamTask.VideoStreamListener {
    public final FullPlayerActivity activity;

    public FullPlayerStreamListener(FullPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStreamReady(VideoMetadata videoMetadata) {
        // Assigned before startPlayback so that call can read it.
        activity.videoMetadata = videoMetadata;
        activity.startPlayback();
    }

    @Override
    public void onStreamError(Exception exception) {
        activity.onError(exception);
    }
}
