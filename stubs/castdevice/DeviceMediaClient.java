/*
 * Answers media commands itself rather than messaging a receiver. Every result it returns is
 * already complete when the call returns, and the status reflects only this object's own fields.
 * The library's client instead completes results and updates status when the receiver replies.
 */
package castdevice;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * The stand-in cast device behind a DeviceSession (see CastContext in this package), as the app's
 * RemoteMediaClient: it records each load request the app sends (requests), plays the loaded
 * media in its own state (player state, position running on the clock while playing) and reports
 * that state as the receiver's media status, telling the listeners after each change. Nothing is
 * fetched or played.
 */
public final class DeviceMediaClient extends RemoteMediaClient {
    /** The load requests the app sent, oldest first. */
    public final List<MediaLoadRequestData> requests = new ArrayList<>();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaInfo media;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    private long position;
    private long playingSince;
    private long mediaSessionId;

    DeviceMediaClient() {
        // The served client's own message channel; with no connection to Play services it sends
        // nothing (this device answers the calls below itself).
        super(new com.google.android.gms.cast.internal.zzas(null));
    }

    @Override
    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, MediaLoadOptions options) {
        // Only the media, autoplay flag, start position and custom data are copied from the
        // options. Any other load options are dropped from the recorded request.
        requests.add(new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(options.getAutoplay())
                .setCurrentTime(options.getPlayPosition()).setCustomData(options.getCustomData()).build());
        media = mediaInfo;
        mediaSessionId++;
        position = options.getPlayPosition();
        return changeTo(options.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.IDLE_REASON_NONE);
    }

    @Override
    public PendingResult<MediaChannelResult> play() {
        return media == null ? done(false) : changeTo(MediaStatus.PLAYER_STATE_PLAYING, MediaStatus.IDLE_REASON_NONE);
    }

    @Override
    public PendingResult<MediaChannelResult> pause() {
        return media == null ? done(false) : changeTo(MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.IDLE_REASON_NONE);
    }

    @Override
    public PendingResult<MediaChannelResult> stop() {
        return media == null ? done(false) : changeTo(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_CANCELED);
    }

    private PendingResult<MediaChannelResult> changeTo(int state, int reason) {
        position = getApproximateStreamPosition();
        playingSince = SystemClock.uptimeMillis();
        playerState = state;
        idleReason = reason;
        main.post(() -> {
            for (Listener listener : listeners) {
                listener.onStatusUpdated();
            }
        });
        return done(true);
    }

    private static PendingResult<MediaChannelResult> done(boolean success) {
        Status status = success ? Status.RESULT_SUCCESS : new Status(CastStatusCodes.INVALID_REQUEST);
        return PendingResults.immediatePendingResult((MediaChannelResult) new MediaChannelResult() {
            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public MediaError getMediaError() {
                return null;
            }

            @Override
            public JSONObject getCustomData() {
                return null;
            }
        });
    }

    @Override
    public MediaStatus getMediaStatus() {
        if (media == null) {
            return null;
        }
        List<MediaQueueItem> items = Collections.singletonList(new MediaQueueItem.Builder(media).build());
        return new MediaStatus(media, mediaSessionId, MediaQueueItem.INVALID_ITEM_ID, 1.0, playerState, idleReason,
                getApproximateStreamPosition(), 0L, 1.0, false, null, MediaQueueItem.INVALID_ITEM_ID, MediaQueueItem.INVALID_ITEM_ID,
                null, MediaStatus.REPEAT_MODE_REPEAT_OFF, items, false, null, null, null, null);
    }

    @Override
    public MediaInfo getMediaInfo() {
        return media;
    }

    @Override
    public MediaQueueItem getCurrentItem() {
        MediaStatus status = getMediaStatus();
        return status == null ? null : status.getQueueItemById(status.getCurrentItemId());
    }

    @Override
    public int getPlayerState() {
        return playerState;
    }

    @Override
    public boolean isPlaying() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    @Override
    public long getApproximateStreamPosition() {
        return isPlaying() ? position + SystemClock.uptimeMillis() - playingSince : position;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
