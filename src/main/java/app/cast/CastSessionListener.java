package app.cast;

import cast.framework.k_2;

/**
 * Maps every session callback onto the manager: start and resume mark the session started, end and
 * failure paths mark it suspended.
 */
public final class CastSessionListener implements k_2 {

    public final CastManager controller;

    public CastSessionListener(CastManager controller) {
        this.controller = controller;
    }

    @Override
    public final void f(x5.i_2 session, int i) {
        controller.onSessionSuspended();
    }

    @Override
    public final void g(x5.i_2 session) {
        controller.onSessionSuspended();
    }

    @Override
    public final void h(x5.i_2 session, boolean b) {
        controller.onSessionStarted();
    }

    @Override
    public final void i(x5.i_2 session, int i) {
        controller.onSessionSuspended();
    }

    @Override
    public final void k(x5.i_2 session, String s) {
        controller.onSessionStarted();
    }

    /**
     * Sets the suspended flag before notifying listeners, so listeners that read the playback
     * target already see Chromecast.
     */
    @Override
    public final void m(x5.i_2 session) {
        controller.suspended = true;
        for (var listener : controller.listeners) {
            listener.onListenerAttached();
        }
    }

    @Override
    public final void n(x5.i_2 session, int i) {
        controller.onSessionSuspended();
    }

    /**
     * Callbacks with no effect on the manager's state are left empty.
     */
    @Override
    public final void b(x5.i_2 session, String s) {

    }

    @Override
    public final void j(x5.i_2 session, int i) {

    }
}
