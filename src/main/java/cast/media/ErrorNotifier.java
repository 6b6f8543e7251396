/*
 * When run, passes the stored int code to the error handler of the holder's session.
 */
package cast.media;

public final class ErrorNotifier
implements Runnable {
    public final SessionHolder holder;
    public final int code;

    @Override
    public final void run() {
        this.holder.session.errorHandler.onError(this.code);
    }

    public ErrorNotifier(SessionHolder sessionHolder, int code) {
        this.holder = sessionHolder;
        this.code = code;
    }
}
