package app.cast;

public enum PlaybackTarget {

    Local("Local"),
    Chromecast("Chromecast");

    public final String label;
    PlaybackTarget(String label){
        this.label = label;
    }

    public static PlaybackTarget fromSession(final CastManager controller){
        // Counts as Chromecast while a session is active or starting; since the second check
        // implies no active session, this reduces to active or starting.
        return controller.hasActiveSession() || controller.sessionStarting && !controller.hasActiveSession()
                ? PlaybackTarget.Chromecast
                : PlaybackTarget.Local;
    }
}
