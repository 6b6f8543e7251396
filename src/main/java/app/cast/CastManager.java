package app.cast;

import a9.c0_2;

import android.content.Context;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.cast.MediaInfo;
import com.calrizo.communication.ApiClient;
import com.openaccess.R;

import i6.m_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;

import org.json.JSONException;

import queue.PlayQueue;

import app.cast2.e1_2;
import app.cast2.k1_2;

import cast.media.n_2;

/**
 * Single point of contact with the cast session; every other field stays null when Google Play
 * Services is unavailable.
 */
public final class CastManager {
    public static CastManager sharedInstance;
    public final x5.b_2 castContext;
    public final Lazy<PlayQueue> castContextLazy = xi.e0_2.v(PlayQueue.class);
    public final ArrayList listeners = new ArrayList();
    public final MusicPlayer musicPlayer;
    /**
     * Media requested before a session existed; it is loaded once a session starts and then
     * cleared.
     */
    public PendingLoadRequest pendingLoad;
    public PlaybackSource playbackSource;
    public boolean suspended;

    public static final class PendingLoadRequest {
        public final MediaInfo mediaInfo;
        public final PlaybackSource playbackSource;

        public PendingLoadRequest(MediaInfo mediaInfo, PlaybackSource playbackSource) {
            this.mediaInfo = mediaInfo;
            this.playbackSource = playbackSource;
        }
    }

    /**
     * Waits for the remote client to report media status, then detaches once the playback source
     * is known.
     */
    public final class SessionStatusListener implements y5.h_2.b_2 {

        public final void detachWhenReady() {
            // Stays attached while the source is None and no status could be read, so a later
            // callback can try again.
            if (playbackSource != PlaybackSource.None || restorePlaybackSource(getRemoteMediaClient().f())) {
                getRemoteMediaClient().x(this);
            }
        }

        @Override
        public final void a() {
            detachWhenReady();
        }

        @Override
        public final void c() {
            detachWhenReady();
        }

        @Override
        public final void d() {
            detachWhenReady();
        }

        @Override
        public final void e() {
            detachWhenReady();
        }

        /**
         * Deliberately does nothing, so this callback never triggers detaching.
         */
        @Override
        public final void l() {
        }

        @Override
        public final void o() {
            detachWhenReady();
        }
    }

    /**
     * Does nothing when Google Play Services is unavailable; otherwise the menu must contain the
     * route item with a route action provider.
     */
    public static void addMediaRouteMenuItem(Context context, Menu menu) {
        if (e6.e.d.c(context) == 0) {
            ArrayList routeButtons = x5.a_2.a;
            m_2.d("Must be called from the main thread.");
            Objects.requireNonNull(menu, "null reference");
            MenuItem item = menu.findItem(R.id.media_route_menu_item);
            if (item == null) {
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "menu doesn't contain a menu item whose ID is %d.",
                        Integer.valueOf(R.id.media_route_menu_item)));
            }
            try {
                x5.a_2.a(context, item);
                // Only a weak reference is kept, so the item can still be collected with its menu.
                x5.a_2.a.add(new WeakReference(item));
            } catch (IllegalArgumentException e) {
                // Rethrown with the item id so the error names which menu item is set up wrongly.
                throw new IllegalArgumentException(String.format(Locale.ROOT,
                        "menu item with ID %d doesn't have a MediaRouteActionProvider.",
                        Integer.valueOf(R.id.media_route_menu_item)));
            }
            k1_2.b(e1_2.CAST_DEFAULT_MEDIA_ROUTER_DIALOG);
        }
    }

    /**
     * Lazily creates one shared instance, with no synchronization, so the first call should come
     * from a single thread.
     */
    public static CastManager getInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastManager(context);
        }
        return sharedInstance;
    }

    public CastManager(Context context) {
        this.playbackSource = PlaybackSource.None;
        SessionListener sessionListener = new SessionListener(this);
        this.suspended = false;
        this.pendingLoad = null;
        // Without Play Services the manager stays inert; callers must expect a null cast context
        // and music player.
        if (e6.e.d.c(context) != 0) {
            Log.e(CastManager.class.getSimpleName(), c0_2.l("Google Play Services is not available, requires version ").append(e6.e.e).toString());
            this.castContext = null;
            this.musicPlayer = null;
            return;
        }
        x5.b_2 castContext = x5.b_2.d(context);
        this.castContext = castContext;
        this.castContext.c().a(sessionListener);
        MusicPlayer musicPlayer = new MusicPlayer(i1.a_2.b(context), this.castContextLazy.getValue(), ApiClient.getInstance(context), this);
        this.musicPlayer = musicPlayer;
    }

    public void onSessionStarted() {
        if (hasActiveSession()) {
            // A queued load wins over restoring state, so media picked before connecting plays
            // first.
            if (pendingLoad != null) {
                setPlaybackSource(pendingLoad.playbackSource);
                y5.h_2 remoteMediaClient = getRemoteMediaClient();
                MediaInfo mediaInfo = pendingLoad.mediaInfo;
                Objects.requireNonNull(remoteMediaClient);
                w5.i_2.a_2 loadOptions = new w5.i_2.a_2();
                // Pending loads always autoplay.
                loadOptions.a = true;
                remoteMediaClient.s(mediaInfo, loadOptions.a());
                pendingLoad = null;
            } else if (playbackSource == PlaybackSource.None) {
                // Without status yet, a listener waits for it; with status, the source is restored
                // at once.
                if (getRemoteMediaClient().f() == null) {
                    getRemoteMediaClient().b(new SessionStatusListener());
                } else {
                    restorePlaybackSource(getRemoteMediaClient().f());
                }
            }
        }
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((PlayerStateListener) it.next()).onSessionStarted();
        }
    }

    public void onSessionSuspended() {
        // Listeners hear a session end even though the session is only suspended.
        suspended = false;
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((PlayerStateListener) it.next()).onSessionEnded();
        }
    }

    /**
     * Each link is checked in turn; getRemoteMediaClient throws when any earlier link is null, so
     * check this first.
     */
    public boolean hasActiveSession() {
        return castContext != null && castContext.c() != null && castContext.c().c() != null && getRemoteMediaClient() != null;
    }

    public void setPlaybackSource(PlaybackSource playbackSource) {
        // Listeners hear only real changes, and always with the old source first.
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
     * Returns true whenever custom data was present, even if the focus target was blank or
     * unreadable; the source then falls back to None.
     */
    public boolean restorePlaybackSource(n_2 mediaStatus) {
        if (!(mediaStatus == null || mediaStatus.o == null || mediaStatus.o.F == null)) {
            int defaultValue = CastMediaFactory.DEFAULT_INDEX;
            PlaybackSource playbackSourceFromString = PlaybackSource.None;
            try {
                String focusTarget = mediaStatus.o.F.getString("focusTarget");
                if (!aa.b_2.h0(focusTarget)) {
                    // A name that is not a PlaybackSource constant throws
                    // IllegalArgumentException, which this catch does not handle.
                    playbackSourceFromString = PlaybackSource.valueOf(focusTarget);
                }
            } catch (JSONException e_2) {
                Log.e("h", "Exception occurred while getting focus target from json: " + mediaStatus.o.F, e_2);
            }
            // Assigned directly, so listeners are not told about a restored source.
            this.playbackSource = playbackSourceFromString;
            return true;
        }
        return false;
    }

    public void addListener(PlayerStateListener listener) {
        listeners.add(listener);
    }

    /**
     * Throws NullPointerException with no session; call hasActiveSession first.
     */
    public y5.h_2 getRemoteMediaClient() {
        return castContext.c().c().l();
    }

    public void removeListener(PlayerStateListener listener) {
        listeners.remove(listener);
    }
}
