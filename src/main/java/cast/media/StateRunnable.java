/*
 * Applies a connection result to the holder's session when run. State 0 marks the session
 * connected with connectionState 2, sets both awaiting flags and calls onConnected on each
 * listener. Any other value sets connectionState 1 and passes that value to each listener's
 * onConnectionFailed. Listeners are iterated while holding the lock on the listener collection.
 */
package cast.media;

public final class StateRunnable
implements Runnable {
    public final SessionHolder holder;
    public final int state;

    @Override
    public final void run() {
        if (this.state == 0) {
            CastSession session = this.holder.session;
            session.connectionState = 2;
            session.awaitingAppStatus = true;
            session.awaitingDeviceStatus = true;
            synchronized (session.listeners) {
                for (ConnectionListener listener : this.holder.session.listeners) {
                    listener.onConnected();
                }
                // The success path returns here, so dispatchState runs only for a non-zero state.
                return;
            }
        }
        CastSession session = this.holder.session;
        session.connectionState = 1;
        synchronized (session.listeners) {
            for (ConnectionListener listener : this.holder.session.listeners) {
                listener.onConnectionFailed(this.state);
            }
        }
        this.holder.session.dispatchState();
    }

    public StateRunnable(SessionHolder sessionHolder, int state) {
        this.holder = sessionHolder;
        this.state = state;
    }
}
