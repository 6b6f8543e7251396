package g5;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer r1.x's ExoPlayer (r1.x is not served; the app names it g5.Player). It keeps
 * what the player reports: the playback state, the play-when-ready flag, the surface and the
 * position, which runs on the clock while ready and playing. It decodes and renders nothing.
 */
public final class Player {
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;
    public static final long UNKNOWN_TIME = -1;

    /** Message of the internal player's handler that stops playback. */
    public static final int MSG_STOP = 4;

    public interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(Exception error);
    }

    /** The playback thread's side of the player; here its handler runs on the main looper. */
    public final class InternalPlayer {
        public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == MSG_STOP) {
                stop();
            }
            return true;
        });
    }

    public final InternalPlayer internalPlayer = new InternalPlayer();
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public int playbackState = STATE_IDLE;
    public boolean playWhenReady;
    public Surface surface;
    /** Position at positionSetAt (elapsed real time), in milliseconds. */
    public long positionMs;
    public long positionSetAt;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void prepare() {
        setState(STATE_READY);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            positionMs = getCurrentPosition();
            positionSetAt = SystemClock.elapsedRealtime();
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        this.positionSetAt = SystemClock.elapsedRealtime();
    }

    public long getCurrentPosition() {
        if (playbackState == STATE_READY && playWhenReady) {
            return positionMs + SystemClock.elapsedRealtime() - positionSetAt;
        }
        return positionMs;
    }

    public long getDuration() {
        return UNKNOWN_TIME;
    }

    public int getBufferedPercentage() {
        return playbackState == STATE_READY ? 100 : 0;
    }

    public void stop() {
        setState(STATE_IDLE);
    }

    public void release() {
        surface = null;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    public void setState(int state) {
        if (playbackState != state) {
            positionMs = getCurrentPosition();
            positionSetAt = SystemClock.elapsedRealtime();
            playbackState = state;
            notifyState();
        }
    }

    private void notifyState() {
        for (Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
