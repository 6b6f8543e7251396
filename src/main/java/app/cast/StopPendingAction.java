/*
 * Deferred stop that calls MusicPlayer.stop again once the in-flight load's result arrives.
 */
package app.cast;

public final class StopPendingAction extends MusicPlayer.PendingAction {
    public final MusicPlayer player;

    @Override
    public final void run() {
        player.stop();
    }

    public StopPendingAction(MusicPlayer player) {
        // Qualified super call, because the inner PendingAction class needs an enclosing
        // MusicPlayer.
        player.super(MusicPlayer.PendingActionKind.STOP);
        this.player = player;
    }
}
