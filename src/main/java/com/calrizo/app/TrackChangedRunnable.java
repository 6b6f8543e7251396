package com.calrizo.app;

/**
 * Hands the player's end of a track (or its stop) to the music service on the main thread; index
 * is the start id the player recorded.
 */
public final class TrackChangedRunnable implements Runnable {
    public final MusicService.PlayerCallback callback;
    public final int index;

    public TrackChangedRunnable(MusicService.PlayerCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run() {
        callback.service.onTrackChanged(index);
    }
}
