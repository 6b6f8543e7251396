/*
 * Receives ICastConnectionController transactions and applies codes 1 to 5 to the session held by
 * ConnectionControllerImpl. Codes 1, 2 and 3 build a request from the parcel and hand it to the
 * session's h client. Code 4 passes an int to e.o, and code 5 answers with a fixed int.
 */
package cast.framework;

import android.os.Parcel;

import cast.framework.e;
import cast.framework.j0_2;
import cast.framework.k0_2;

public abstract class ConnectionControllerStub extends u6.o_2 implements ConnectionController {
    public ConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController", 0);
    }

    @Override
    public final boolean q(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            String applicationId = data.readString();
            String sessionId = data.readString();
            // The cast assumes ConnectionControllerImpl is the concrete class; any other subclass
            // would throw ClassCastException here.
            ConnectionControllerImpl connectionControllerImpl = (ConnectionControllerImpl) this;
            w5.t0_2 channelClient = connectionControllerImpl.session.h;
            // When h is null the request is skipped, but the reply is still written without an
            // exception.
            if (channelClient != null) {
                g6.p.a_2 builder = new g6.p.a_2<>();
                builder.a = new w5.i0_2(channelClient, applicationId, sessionId, null);
                builder.d = 8407;
                channelClient.e(1, builder.a()).b(new j0_2(connectionControllerImpl));
            }
            reply.writeNoException();
        } else if (code != 2) {
            if (code == 3) {
                String value = data.readString();
                w5.t0_2 channelClient = ((ConnectionControllerImpl) this).session.h;
                if (channelClient != null) {
                    g6.p.a_2 builder = new g6.p.a_2<>();
                    builder.a = new w5.f0_2(channelClient, value);
                    builder.d = 8409;
                    channelClient.c(builder.a());
                }
                reply.writeNoException();
            } else if (code != 4) {
                if (code != 5) {
                    return false;
                }
                reply.writeNoException();
                reply.writeInt(12451000);
            } else {
                e.o(((ConnectionControllerImpl) this).session, data.readInt());
                reply.writeNoException();
            }
        } else {
            String applicationId = data.readString();
            // Parcel order for code 2 is the application id string, then a w5.g_2 read through its
            // CREATOR.
            w5.g_2 options = u6.f0_2.a(data, w5.g_2.CREATOR);
            ConnectionControllerImpl connectionControllerImpl = (ConnectionControllerImpl) this;
            w5.t0_2 channelClient = connectionControllerImpl.session.h;
            if (channelClient != null) {
                g6.p.a_2 builder = new g6.p.a_2<>();
                builder.a = new w5.h0_2(channelClient, applicationId, options);
                builder.d = 8406;
                channelClient.e(1, builder.a()).b(new k0_2(connectionControllerImpl));
            }
            reply.writeNoException();
        }
        return true;
    }
}
