/*
 * Coordinates the app's Cast session. It holds the shared CastContext, tracks which PlaybackSource
 * owns the remote media, and passes session and source events on to PlayerStateListener objects.
 * The constructor registers a session listener and builds a MusicPlayer, whose constructor adds a
 * QueueStateListener here. On each session start, onSessionStarted either loads a queued
 * PendingLoadRequest or recovers the source from the receiver's current item. If no item exists
 * yet, it waits through SessionStatusListener. When Play Services is unavailable, castContext and
 * musicPlayer stay null and hasActiveSession always returns false.
 */
package app.cast;

import a9.c0_2;

import android.content.Context;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.cast.MediaInfo;
import com.calrizo.communication.ApiClient;
import com.openaccess.R;

import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastButtonFactory;
import castdevice.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import castdevice.GoogleApiAvailability;
import com.google.android.gms.common.internal.Preconditions;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.text.StringsKt;

import org.json.JSONException;

import queue.PlayQueue;


public final class CastManager {
    public static CastManager sharedInstance;
    public final CastContext castContext;
    /**
     * Lazy provider of the PlayQueue. The constructor takes its value once and hands it to the
     * MusicPlayer.
     */
    public final Lazy<PlayQueue> castContextLazy = xi.e0_2.v(PlayQueue.class);
    /**
     * Raw list of PlayerStateListener objects with no duplicate check, so a listener added twice
     * hears every event twice.
     */
    public final ArrayList listeners = new ArrayList();
    public final MusicPlayer musicPlayer;
    /**
     * Media to load with autoplay as soon as onSessionStarted finds an active session; it is
     * cleared once that load is sent.
     */
    public PendingLoadRequest pendingLoad;
    /**
     * Which PlaybackSource owns the media on the receiver. None means unknown, which makes
     * onSessionStarted try to recover it from the receiver.
     */
    public PlaybackSource playbackSource;
    public boolean sessionStarting;

    public static final class PendingLoadRequest {
        public final MediaInfo mediaInfo;
        public final PlaybackSource playbackSource;

        public PendingLoadRequest(MediaInfo mediaInfo, PlaybackSource playbackSource) {
            this.mediaInfo = mediaInfo;
            this.playbackSource = playbackSource;
        }
    }

    /**
     * Waits for the receiver to report a current item after a session starts with no known source.
     * Every callback except onSendingRemoteMediaRequest retries. The listener removes itself once
     * a source is set or restorePlaybackSource finds an item with custom data.
     */
    public final class SessionStatusListener implements RemoteMediaClient.Listener {

        public final void detachWhenReady() {
            if (playbackSource != PlaybackSource.None || restorePlaybackSource(getRemoteMediaClient().getCurrentItem())) {
                getRemoteMediaClient().removeListener(this);
            }
        }

        @Override
        public final void onAdBreakStatusUpdated() {
            detachWhenReady();
        }

        @Override
        public final void onMetadataUpdated() {
            detachWhenReady();
        }

        @Override
        public final void onStatusUpdated() {
            detachWhenReady();
        }

        @Override
        public final void onPreloadStatusUpdated() {
            detachWhenReady();
        }

        @Override
        public final void onSendingRemoteMediaRequest() {
        }

        @Override
        public final void onQueueStatusUpdated() {
            detachWhenReady();
        }
    }

    /**
     * Hooks the cast button to R.id.media_route_menu_item. An availability result other than 0
     * skips everything. Otherwise it must run on the main thread, and a menu without the item, or
     * an item the button factory rejects, ends in IllegalArgumentException.
     */
    public static void addMediaRouteMenuItem(Context context, Menu menu) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            Objects.requireNonNull(menu, "null reference");
            MenuItem item = menu.findItem(R.id.media_route_menu_item);
            if (item == null) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "menu doesn't contain a menu item whose ID is %d.",
                        Integer.valueOf(R.id.media_route_menu_item)));
            }
            try {
                // The framework keeps only a weak reference, so the item can still be collected
                // with its menu.
                CastButtonFactory.setUpMediaRouteButton(context, menu, R.id.media_route_menu_item);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "menu item with ID %d doesn't have a MediaRouteActionProvider.",
                        Integer.valueOf(R.id.media_route_menu_item)));
            }
        }
    }

    public static CastManager getInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastManager(context);
        }
        return sharedInstance;
    }

    public CastManager(Context context) {
        this.playbackSource = PlaybackSource.None;
        CastSessionListener sessionListener = new CastSessionListener(this);
        this.sessionStarting = false;
        this.pendingLoad = null;
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != 0) {
            Log.e(CastManager.class.getSimpleName(), c0_2.l("Google Play Services is not available, requires version ").append(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE).toString());
            this.castContext = null;
            this.musicPlayer = null;
            return;
        }
        CastContext castContext = CastContext.getSharedInstance(context);
        this.castContext = castContext;
        this.castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        // castContext is assigned first because the MusicPlayer constructor calls hasActiveSession
        // on this partly built manager.
        MusicPlayer musicPlayer = new MusicPlayer(LocalBroadcastManager.getInstance(context), this.castContextLazy.getValue(), ApiClient.getInstance(context), this);
        this.musicPlayer = musicPlayer;
    }

    /**
     * With a PendingLoadRequest, the source is set first so listeners hear the change before the
     * load goes out, and that load always autoplays. Without one, and with no known source, the
     * source is read from the receiver's current item, or a SessionStatusListener waits for one.
     * Listeners hear about the start even when no session turned out to be active.
     */
    public void onSessionStarted() {
        if (hasActiveSession()) {
            if (pendingLoad != null) {
                setPlaybackSource(pendingLoad.playbackSource);
                RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
                MediaInfo mediaInfo = pendingLoad.mediaInfo;
                Objects.requireNonNull(remoteMediaClient);
                MediaLoadOptions.Builder loadOptions = new MediaLoadOptions.Builder();
                loadOptions.setAutoplay(true);
                remoteMediaClient.load(mediaInfo, loadOptions.build());
                pendingLoad = null;
            } else if (playbackSource == PlaybackSource.None) {
                if (getRemoteMediaClient().getCurrentItem() == null) {
                    getRemoteMediaClient().addListener(new SessionStatusListener());
                } else {
                    restorePlaybackSource(getRemoteMediaClient().getCurrentItem());
                }
            }
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((PlayerStateListener) it.next()).onSessionStarted();
        }
    }

    public void onSessionEnded() {
        // Ended, ending and failed sessions alike: listeners hear that the session ended.
        sessionStarting = false;
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((PlayerStateListener) it.next()).onSessionEnded();
        }
    }

    /**
     * Checks every link down to the RemoteMediaClient, because getRemoteMediaClient follows the
     * same chain without checks and callers use this method as its guard.
     */
    public boolean hasActiveSession() {
        return castContext != null && castContext.getSessionManager() != null && castContext.getSessionManager().getCurrentCastSession() != null && getRemoteMediaClient() != null;
    }

    /**
     * Notifies listeners only on a real change, passing the old source first and the new one
     * second.
     */
    public void setPlaybackSource(PlaybackSource playbackSource) {
        if (this.playbackSource != playbackSource) {
            PlaybackSource oldSource = this.playbackSource;
            this.playbackSource = playbackSource;
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                ((PlayerStateListener) it.next()).onPlaybackSourceChanged(oldSource, this.playbackSource);
            }
        }
    }

    /**
     * Returns false when the item, its media or its custom data is null. Otherwise it always
     * returns true and sets the source from "focusTarget": "VideoStream" gives VideoStream, while
     * a blank, missing or unknown name leaves None. It writes the field directly, unlike
     * setPlaybackSource, so no listener hears onPlaybackSourceChanged.
     */
    public boolean restorePlaybackSource(MediaQueueItem mediaStatus) {
        if (!(mediaStatus == null || mediaStatus.getMedia() == null || mediaStatus.getMedia().getCustomData() == null)) {
            int defaultValue = CastMediaFactory.DEFAULT_INDEX;
            PlaybackSource playbackSourceFromString = PlaybackSource.None;
            try {
                String focusTarget = mediaStatus.getMedia().getCustomData().getString("focusTarget");
                if (!StringsKt.isBlank(focusTarget)) {
                    // A name that is not a PlaybackSource constant throws
                    // IllegalArgumentException, which the catch below handles.
                    playbackSourceFromString = PlaybackSource.valueOf(focusTarget);
                }
            } catch (JSONException | IllegalArgumentException e_2) {
                Log.e("h", "Exception occurred while getting focus target from json: " + mediaStatus.getMedia().getCustomData(), e_2);
            }
            this.playbackSource = playbackSourceFromString;
            return true;
        }
        return false;
    }

    public void addListener(PlayerStateListener listener) {
        listeners.add(listener);
    }

    /**
     * Assumes an active session; call hasActiveSession first, or this dereferences null.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        return castContext.getSessionManager().getCurrentCastSession().getRemoteMediaClient();
    }

    public void removeListener(PlayerStateListener listener) {
        listeners.remove(listener);
    }
}
