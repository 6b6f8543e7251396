/*
 * Receives CastManager's session start, session end and source changes.
 */
package app.cast;

public interface PlayerStateListener {
    void onListenerAttached();
    void onSessionEnded();
    void onPlaybackSourceChanged(PlaybackSource p1, PlaybackSource p2);
    void onSessionStarted();
}
