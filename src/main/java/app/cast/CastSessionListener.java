package app.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * Maps every session callback onto the manager: start and resume mark the session started, end and
 * failure paths mark it ended.
 */
public final class CastSessionListener implements SessionManagerListener<CastSession> {

    public final CastManager controller;

    public CastSessionListener(CastManager controller) {
        this.controller = controller;
    }

    @Override
    public final void onSessionEnded(CastSession session, int i) {
        controller.onSessionEnded();
    }

    @Override
    public final void onSessionEnding(CastSession session) {
        controller.onSessionEnded();
    }

    @Override
    public final void onSessionResumed(CastSession session, boolean b) {
        controller.onSessionStarted();
    }

    @Override
    public final void onSessionResumeFailed(CastSession session, int i) {
        controller.onSessionEnded();
    }

    @Override
    public final void onSessionStarted(CastSession session, String s) {
        controller.onSessionStarted();
    }

    /**
     * Sets the starting flag before notifying listeners, so listeners that read the playback
     * target already see Chromecast.
     */
    @Override
    public final void onSessionStarting(CastSession session) {
        controller.sessionStarting = true;
        for (var listener : controller.listeners) {
            ((PlayerStateListener) listener).onListenerAttached();
        }
    }

    @Override
    public final void onSessionStartFailed(CastSession session, int i) {
        controller.onSessionEnded();
    }

    /**
     * Callbacks with no effect on the manager's state are left empty.
     */
    @Override
    public final void onSessionResuming(CastSession session, String s) {

    }

    @Override
    public final void onSessionSuspended(CastSession session, int i) {

    }
}
