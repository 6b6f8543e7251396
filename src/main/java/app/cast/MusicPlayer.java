/*
 * Plays the app's music queue on a Cast receiver. playTrack turns a PlayQueue track into a
 * MediaInfo, using stream and preview URLs built by ApiClient, and loads it on the session's
 * RemoteMediaClient. Each load's result reaches PlayCompleteCallback, which runs any deferred
 * PendingAction or skips ahead on failure. ChannelListener advances when the receiver reports
 * player state 1 with no load in flight. QueueStateListener reattaches ChannelListener on every
 * session start. Each state change is announced as a local broadcast.
 */
package app.cast;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.Preconditions;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.calrizo.communication.ApiClient;
import com.calrizo.music.domain.entity.MusicFileEntity;
import com.calrizo.objects.File;
import com.calrizo.objects.MusicMetadata;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

import queue.PlayQueue;

public final class MusicPlayer implements music.player.MusicPlayer {
    public final CastManager castManager;
    /**
     * Track the receiver is taken to be playing. It is null after stop, without a session, or when
     * restoreCurrentTrack found no match in the active queue.
     */
    public MusicFileEntity currentTrack;
    public final ApiClient urlBuilder;
    public final PlayQueue playQueue;
    public final LocalBroadcastManager broadcaster;
    /**
     * The load still in flight, or null. While it is set, stop defers itself through
     * pendingAction.
     */
    public PendingResult<RemoteMediaClient.MediaChannelResult> pendingLoadCallback;
    public PendingAction pendingAction;
    public boolean repeatEnabled = false;
    public boolean shuffled = false;
    /**
     * True from playTrack until that load's result arrives, stop runs, or the source moves away
     * from MusicPlayer. While true, it blocks auto-advance in ChannelListener and makes isRepeat
     * false.
     */
    public boolean loading = false;
    /**
     * Set when a load is sent with autoplay, so isPlaying reports true before the receiver does.
     */
    public boolean pendingPlay = false;

    // Action deferred until the pending load request completes.
    public abstract class PendingAction implements Runnable {
        public PendingAction(PendingActionKind kind) {
        }
    }

    // Kinds of deferred actions.
    public enum PendingActionKind {
        STOP
    }

    /**
     * Reacts only to status updates. Each one broadcasts a state change. While CastManager's
     * source is MusicPlayer, player state 1 with no load in flight starts the next track with
     * autoplay.
     */
    public static final class ChannelListener implements RemoteMediaClient.Listener {
        public final MusicPlayer player;

        @Override
        public final void onAdBreakStatusUpdated() {
        }

        @Override
        public final void onPreloadStatusUpdated() {
        }

        @Override
        public final void onSendingRemoteMediaRequest() {
        }

        @Override
        public final void onQueueStatusUpdated() {
        }

        @Override
        public final void onMetadataUpdated() {
        }

        @Override
        public final void onStatusUpdated() {
            player.notifyStateChanged();

            if (player.castManager.playbackSource == PlaybackSource.MusicPlayer) {
                if (player.getMediaStatus() == null) {
                    return;
                }
                if (player.getMediaStatus().getPlayerState() == 1 && !player.loading) {
                    player.playNext(false);
                }
            }
        }

        public ChannelListener(MusicPlayer player) {
            this.player = player;
        }
    }

    // Supports `MusicPlayer` constructor method.
    public static final class QueueStateListener implements PlayerStateListener {
        public final CastManager castManager;
        public final MusicPlayer player;
        public final ChannelListener stopAction;

        /**
         * Each new session gets the channel listener on its own RemoteMediaClient, and then the
         * current track is recovered from the receiver.
         */
        @Override
        public final void onSessionStarted() {
            castManager.getRemoteMediaClient().addListener(stopAction);
            player.restoreCurrentTrack();
        }

        @Override
        public final void onSessionEnded() {
        }

        @Override
        public final void onListenerAttached() {
        }

        /**
         * Leaving the MusicPlayer source clears loading and currentTrack, so a later result for
         * the old track no longer matches in PlayCompleteCallback.
         */
        @Override
        public final void onPlaybackSourceChanged(PlaybackSource p1, PlaybackSource p2) {
            if (p1 == PlaybackSource.MusicPlayer) {
                MusicPlayer musicPlayer = player;
                musicPlayer.loading = false;
                musicPlayer.currentTrack = null;
            }
        }

        public QueueStateListener(MusicPlayer player, CastManager manager, ChannelListener stopAction) {
            this.player = player;
            this.castManager = manager;
            this.stopAction = stopAction;
        }
    }

    @Override
    public final MusicFileEntity getCurrentTrack() {
        return currentTrack;
    }

    @Override
    public final boolean isRepeat() {
        // True when no load is in flight and the receiver reports player state 1, 2 or 3; false
        // without a session.
        return !loading && getRemoteMediaClient() != null && (getRemoteMediaClient().getPlayerState() == 3 || getRemoteMediaClient().getPlayerState() == 2 || getRemoteMediaClient().getPlayerState() == 1);
    }

    @Override
    public final boolean isShuffle() {
        return shuffled;
    }

    @Override
    public final void prepare() {}

    /**
     * A session already active at this point gets the channel listener and track recovery here.
     * Later sessions get them through QueueStateListener.onSessionStarted.
     */
    public MusicPlayer(LocalBroadcastManager broadcaster, PlayQueue playQueue, ApiClient urlBuilder, CastManager castManager) {
        this.shuffled = false;
        this.repeatEnabled = false;
        this.loading = false;
        this.pendingPlay = false;
        this.currentTrack = null;
        this.pendingLoadCallback = null;
        this.pendingAction = null;
        this.playQueue = playQueue;
        this.castManager = castManager;
        this.urlBuilder = urlBuilder;
        this.broadcaster = broadcaster;

        final ChannelListener channelListener = new ChannelListener(this);

        if (castManager.hasActiveSession()) {
            getRemoteMediaClient().addListener(channelListener);
            restoreCurrentTrack();
        }

        castManager.addListener(new QueueStateListener(this, castManager, channelListener));
    }

    /**
     * Steps back in the active queue and keeps the play or pause state for the new track. At index
     * 0 it wraps to the last track when repeat is on, and otherwise stops. With no current track
     * it does nothing.
     */
    @Override
    public final void skipPrevious() {
        if (currentTrack == null) {
            return;
        }

        int trackIndex = getActiveQueue().indexOf(currentTrack);
        if (trackIndex == 0) {
            if (repeatEnabled) {
                playTrack(getActiveQueue().get(getActiveQueue().size() - 1), 0, !isPlaying());
            } else {
                stop();
            }
        } else {
            playTrack(getActiveQueue().get(trackIndex - 1), 0, !isPlaying());
        }
    }

    @Override
    public final boolean hasNext() {
        return repeatEnabled;
    }

    @Override
    public final long getPosition() {
        // -1 means there is no session.
        if (getRemoteMediaClient() == null) {
            return -1;
        } else {
            return getRemoteMediaClient().getApproximateStreamPosition();
        }
    }

    @Override
    public final void skipNext() {
        // A playing player starts the next track playing; a paused one loads it paused.
        playNext(!isPlaying());
    }

    @Override
    public final void setTrack(MusicFileEntity track) {
        playTrack(track, 0, false);
    }

    /**
     * Shuffles around the current track only when shuffle is turned on. Turning it off just
     * switches back to the plain list. Setting the same value again does nothing.
     */
    @Override
    public final void setShuffle(boolean shuffle) {
        if (shuffled != shuffle) {
            this.shuffled = shuffle;
            if (shuffle) {
                playQueue.shuffle(currentTrack);
            }
            notifyStateChanged();
        }
    }

    @Override
    public final void setRepeat(boolean repeat) {
        this.repeatEnabled = repeat;
        notifyStateChanged();
    }

    /**
     * While a load is in flight, the stop is stored as a StopPendingAction and runs when that
     * load's result arrives. Otherwise the receiver is stopped at once. Both paths clear
     * currentTrack and loading.
     */
    @Override
    public final void stop() {
        currentTrack = null;
        loading = false;
        if (pendingLoadCallback != null) {
            pendingAction = new StopPendingAction(this);
            pendingPlay = false;
        } else {
            if (getRemoteMediaClient() != null) {
                RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
                Objects.requireNonNull(remoteMediaClient);
                Preconditions.checkMainThread("Must be called from the main thread.");
                remoteMediaClient.stop();
            }
            notifyStateChanged();
        }
    }

    /**
     * Passes the track to playQueue.shuffle, switches to the shuffled list and starts that track
     * with autoplay.
     */
    @Override
    public final void addToQueue(MusicFileEntity track) {
        playQueue.shuffle(track);
        shuffled = true;
        setTrack(track);
    }

    @Override
    public final boolean isPlaying() {
        return pendingPlay || (getRemoteMediaClient() != null && getRemoteMediaClient().isPlaying());
    }

    // Starts the first track when nothing is selected, otherwise pauses or resumes playback.
    @Override
    public final void play() {
        // Does nothing without a session. With no current track and an empty queue, it falls
        // through to the play or pause branch.
        if (getRemoteMediaClient() == null) {
            return;
        }
        if (currentTrack == null && !getActiveQueue().isEmpty()) {
            setTrack(getActiveQueue().get(0));
        } else {
            int playerState = getRemoteMediaClient().getPlayerState();
            // In states 2 and 4 this pauses and clears the optimistic play flag; in other states
            // it plays.
            if (playerState == 2 || playerState == 4) {
                pendingPlay = false;
                getRemoteMediaClient().pause();
            } else {
                getRemoteMediaClient().play();
            }
        }
        notifyStateChanged();
    }

    public final MediaStatus getMediaStatus() {
        if (getRemoteMediaClient() == null) {
            return null;
        } else {
            return getRemoteMediaClient().getMediaStatus();
        }
    }

    public final List<MusicFileEntity> getActiveQueue() {
        if (shuffled) {
            return playQueue.shuffledTracks;
        } else {
            return playQueue.tracks;
        }
    }

    public final RemoteMediaClient getRemoteMediaClient() {
        if (castManager.hasActiveSession()) {
            return castManager.getRemoteMediaClient();
        }
        return null;
    }

    /**
     * Reads "fileId" from the custom data of the queue item picked below and takes the first
     * active-queue entry with that id. A missing item, a missing key or no match leaves
     * currentTrack null and loading false.
     */
    public final void restoreCurrentTrack() {
        if (!castManager.hasActiveSession()) {
            return;
        }

        currentTrack = null;
        loading = false;

        String currentFileId = null;
        MediaStatus mediaStatus = getMediaStatus();
        if (mediaStatus != null) {
            // Looks up the loading item by its id, using the current item when none is loading.
            MediaQueueItem i = getMediaStatus().getQueueItemById(mediaStatus.getLoadingItemId() == 0 ? mediaStatus.getCurrentItemId() : mediaStatus.getLoadingItemId());
            if (i != null) {
                JSONObject customData = i.getMedia().getCustomData();
                int defaultIndex = CastMediaFactory.DEFAULT_INDEX;
                try {
                    currentFileId = customData.getString("fileId");
                } catch (JSONException e) {
                    Log.e("h", "Exception occurred while getting file id from json " + customData, e);
                    currentFileId = null;
                }
            }
        }

        if (currentFileId == null) {
            return;
        }

        for (MusicFileEntity entity : getActiveQueue()) {
            if (currentFileId.equals(entity.getId())) {
                currentTrack = entity;
                return;
            }
        }
    }

    /**
     * From the last index it wraps to 0 when repeat is on, and otherwise stops; in a queue of 3,
     * index 2 is the last. A current track missing from the list gives index -1, so a non-empty
     * queue restarts at index 0.
     */
    public final void playNext(boolean startPaused) {
        if (currentTrack == null) {
            return;
        }

        int trackIndex = getActiveQueue().indexOf(currentTrack);
        if (trackIndex == getActiveQueue().size() - 1) {
            if (repeatEnabled) {
                playTrack(getActiveQueue().get(0), 0, startPaused);
            } else {
                stop();
            }
        } else {
            playTrack(getActiveQueue().get(trackIndex + 1), 0, startPaused);
        }
    }

    /**
     * Without a session it only clears currentTrack. Otherwise it marks the track as loading and
     * current, builds a buffered audio/mp3 MediaInfo whose URL is an ApiClient "DownloadData"
     * query for the track's file, and loads it at the given position. It autoplays unless
     * startPaused is set.
     */
    public final void playTrack(MusicFileEntity track, long position, boolean startPaused) {
        if (getRemoteMediaClient() == null) {
            currentTrack = null;
            return;
        }

        loading = true;
        currentTrack = track;
        pendingPlay = !startPaused;

        PlaybackSource source = PlaybackSource.MusicPlayer;
        ApiClient apiClient = urlBuilder;
        int defaultIndex = CastMediaFactory.DEFAULT_INDEX;
        MediaMetadata metadata = new MediaMetadata();
        File previewFile = track.toFile();
        // The query carries the file's own parameters, so the cast receiver can fetch the image.
        Uri previewUri = Uri.parse(apiClient.buildQueryUrl(apiClient.configProvider.getValue()
                .buildQueryParamsFromFile(apiClient.account, previewFile, "GetPreviewImage",
                        new String[]{"Width", "1280", "Height", "720"})));
        WebImage previewImage = new WebImage(previewUri);
        metadata.addImage(previewImage);
        // Tracks with metadata get a title, a subtitle and any non-blank artist and album. Others
        // use the display name as the title.
        if (track.getMetaData() != null) {
            MusicMetadata metaData = track.getMetaData();
            metadata.putString("com.google.android.gms.cast.metadata.TITLE", metaData.getTitle());
            if (metaData.getArtist() != null && !StringsKt.isBlank(metaData.getArtist())) {
                metadata.putString("com.google.android.gms.cast.metadata.ARTIST", metaData.getArtist());
            }
            if (metaData.getAlbumTitle() != null && !StringsKt.isBlank(metaData.getAlbumTitle())) {
                metadata.putString("com.google.android.gms.cast.metadata.ALBUM_TITLE", metaData.getAlbumTitle());
            }
            metadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", MusicMetadata.getArtistAndAlbum(metaData));
        } else {
            metadata.putString("com.google.android.gms.cast.metadata.TITLE", track.displayName());
        }
        File file = track.toFile();
        String streamUrl = apiClient.buildQueryUrl(apiClient.configProvider.getValue()
                .buildQueryParamsFromFile(apiClient.account, file, "DownloadData", new String[0]));
        MediaInfo.Builder builder = new MediaInfo.Builder(streamUrl);
        builder.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED);
        builder.setContentType("audio/mp3");
        // restoreCurrentTrack and CastManager.restorePlaybackSource later read "fileId" and
        // "focusTarget" from the custom data of the receiver's item.
        JSONObject customData = CastMediaFactory.toJson(file, source);
        builder.setCustomData(customData);
        builder.setMetadata(metadata);
        MediaInfo mediaInfo = builder.build();
        // The earlier request is cancelled before the new load, and pendingLoadCallback is
        // replaced right after. A result for a track that is no longer current is ignored in
        // PlayCompleteCallback.
        if (pendingLoadCallback != null) {
            pendingLoadCallback.cancel();
        }

        MediaLoadOptions.Builder loadOptions = new MediaLoadOptions.Builder();
        loadOptions.setAutoplay(pendingPlay);
        loadOptions.setPlayPosition(position);
        MediaLoadOptions options = loadOptions.build();
        PendingResult<RemoteMediaClient.MediaChannelResult> playRequest = getRemoteMediaClient().load(mediaInfo, options);

        pendingLoadCallback = playRequest;
        pendingLoadCallback.setResultCallback(new PlayCompleteCallback(this, track));

        notifyStateChanged();
    }

    public final void notifyStateChanged() {
        broadcaster.sendBroadcast(new Intent("com.calrizo.media.ACTION_STATE_CHANGE"));
    }
}
