/*
 * Keeps two states side by side: the progress of the renderer build and the wrapped player's own
 * playback state. The constructor registers the wrapper as the player's listener. A
 * RendererCallback ends a build by marking it built, handing over the surface, preparing the
 * player and reporting the state. An error resets the build state and passes the exception to the
 * listeners. release() cancels any pending callback so that a build finishing late is dropped.
 */
package l5;

import android.view.Surface;

import g5.Player;

import java.util.concurrent.CopyOnWriteArrayList;

import s5.PlayerControl;

/**
 * Wraps the ExoPlayer for the full player screen: builds its renderers through a RendererBuilder,
 * hands it the surface, and reports its state, errors and video size to the listeners.
 */
public class VideoPlayer implements Player.Listener {
    public static final int RENDERER_BUILDING_STATE_IDLE = 1;
    public static final int RENDERER_BUILDING_STATE_BUILDING = 2;
    public static final int RENDERER_BUILDING_STATE_BUILT = 3;

    public interface Listener {
        void onStateChanged(int playbackState);

        void onError(Exception exception);

        void onVideoSizeChanged(int width, int height);
    }

    /** Holds what a build of the renderers needs. */
    public interface RendererBuilder {
    }

    /** Hears the end of one build; a canceled build reports nothing. */
    public final class RendererCallback {
        /**
         * Set by release(). Once true, both callbacks return at once, so a build that completes
         * after release never touches the released player.
         */
        public boolean canceled;

        public void onRenderers() {
            if (canceled) {
                return;
            }
            // The state is marked BUILT before reportPlayerState(), so getPlaybackState() reads
            // the player's own state instead of PREPARING. The surface is pushed before prepare().
            rendererBuildingState = RENDERER_BUILDING_STATE_BUILT;
            pushSurface(false);
            exoPlayer.prepare();
            reportPlayerState();
        }

        public void onRenderersError(Exception exception) {
            if (canceled) {
                return;
            }
            onPlayerError(exception);
        }
    }

    public final RendererBuilder rendererBuilder;
    public final Player exoPlayer;
    public final PlayerControl playerControl;
    /**
     * A copy-on-write list lets a listener add or remove listeners while a state or error report
     * is iterating.
     */
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Holds one of the RENDERER_BUILDING_STATE_* values. It starts at IDLE and returns to IDLE on
     * release() or on an error.
     */
    public int rendererBuildingState;
    public RendererCallback rendererCallback;
    public Surface surface;
    /**
     * Starts at STATE_IDLE, so an idle state is never reported as a change when nothing else has
     * been told yet.
     */
    public int lastReportedState = Player.STATE_IDLE;

    public VideoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        this.exoPlayer = new Player();
        this.exoPlayer.addListener(this);
        this.playerControl = createPlayerControl(exoPlayer);
        this.rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
    }

    public PlayerControl createPlayerControl(Player player) {
        return new PlayerControl(player);
    }

    public int getPlaybackState() {
        // While a build runs, the player reports PREPARING in place of the player's own state.
        if (rendererBuildingState == RENDERER_BUILDING_STATE_BUILDING) {
            return Player.STATE_PREPARING;
        }
        return exoPlayer.getPlaybackState();
    }

    /** Tells the listeners the state when it differs from the one last told. */
    public void reportPlayerState() {
        int state = getPlaybackState();
        if (state != lastReportedState) {
            lastReportedState = state;
            for (Listener listener : listeners) {
                listener.onStateChanged(state);
            }
        }
    }

    public void pushSurface(boolean blockForSurfacePush) {
        // The flag is not read. A null surface detaches the player's output, which clearSurface()
        // relies on.
        exoPlayer.setSurface(surface);
    }

    public void clearSurface() {
        surface = null;
        pushSurface(true);
    }

    public void release() {
        // The pending callback is canceled before the player is released, so a late onRenderers()
        // cannot prepare a released player.
        if (rendererCallback != null) {
            rendererCallback.canceled = true;
            rendererCallback = null;
        }
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        surface = null;
        exoPlayer.release();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        reportPlayerState();
    }

    @Override
    public void onPlayerError(Exception error) {
        // Resetting the build state makes getPlaybackState() fall back to the player's state.
        // Listeners get only onError here; no state change is reported.
        rendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        for (Listener listener : listeners) {
            listener.onError(error);
        }
    }
}
