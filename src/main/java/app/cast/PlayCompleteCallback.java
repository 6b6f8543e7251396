/*
 * Handles the result of one playTrack load. A deferred PendingAction takes priority and replaces
 * all other handling. Otherwise, if the track is still current, loading ends; success broadcasts a
 * state change and failure moves to the next track, keeping the play or pause state.
 */
package app.cast;

import com.calrizo.music.domain.entity.MusicFileEntity;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;

// Supports `playTrack` method.
public final class PlayCompleteCallback implements ResultCallback<RemoteMediaClient.MediaChannelResult> {
    public final MusicPlayer player;
    public final MusicFileEntity track;

    @Override
    public final void onResult(RemoteMediaClient.MediaChannelResult result) {
        // Cleared first so that a deferred stop run below reaches the receiver instead of
        // deferring itself again.
        player.pendingLoadCallback = null;

        Runnable pendingAction = player.pendingAction;

        if (pendingAction != null) {
            player.pendingAction = null;
            pendingAction.run();
            return;
        }

        if (track.equals(player.currentTrack)) {
            player.loading = false;
            if (result.getStatus().isSuccess()) {
                player.notifyStateChanged();
            } else {
                player.playNext(!player.isPlaying());
            }
        }
    }

    public PlayCompleteCallback(MusicPlayer player, MusicFileEntity track) {
        this.player = player;
        this.track = track;
    }
}
