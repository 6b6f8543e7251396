/*
 * Relays connection events from q1_2 to the CastSession in session.e_3. Each event is skipped when
 * that field is null, and any RemoteException is logged through e.m rather than rethrown.
 */
package cast.framework;

import android.os.RemoteException;

import cast.media.q1_2;

import cast.framework.e;

public final class SessionCallbacks extends q1_2 {
    public final e session;

    public SessionCallbacks(e session) {
        this.session = session;
    }

    @Override
    public final void b(int i) {
        CastSession castSession = this.session.e_3;
        if (castSession != null) {
            try {
                // b and d both call notifyStatus with an e6.b_2 built from the code. Only the
                // method name in the log message, onConnectionFailed here, tells them apart.
                castSession.notifyStatus(new e6.b_2(i));
            } catch (RemoteException exception) {
                e.m.b(exception, "Unable to call %s on %s.", "onConnectionFailed", CastSession.class.getSimpleName());
            }
        }
    }

    @Override
    public final void c(int i) {
        CastSession castSession = this.session.e_3;
        if (castSession != null) {
            try {
                castSession.onConnectionSuspended(i);
            } catch (RemoteException exception) {
                e.m.b(exception, "Unable to call %s on %s.", "onConnectionSuspended", CastSession.class.getSimpleName());
            }
        }
    }

    @Override
    public final void a() {
        if (this.session.e_3 != null) {
            try {
                // The call on session.i comes before onConnected and is skipped when i is null;
                // onConnected is always passed null.
                y5.h_2 castChannel = this.session.i;
                if (castChannel != null) {
                    castChannel.D();
                }
                this.session.e_3.onConnected(null);
            } catch (RemoteException exception) {
                e.m.b(exception, "Unable to call %s on %s.", "onConnected", CastSession.class.getSimpleName());
            }
        }
    }

    @Override
    public final void d(int i) {
        CastSession castSession = this.session.e_3;
        if (castSession != null) {
            try {
                castSession.notifyStatus(new e6.b_2(i));
            } catch (RemoteException exception) {
                e.m.b(exception, "Unable to call %s on %s.", "onDisconnected", CastSession.class.getSimpleName());
            }
        }
    }
}
