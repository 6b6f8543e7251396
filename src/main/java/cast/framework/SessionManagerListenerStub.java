/*
 * Receives ISessionManagerListener transactions and passes each session event to the listener held
 * by d0_2. Codes 2 to 10 share one shape: unwrap the session binder through o6.b_2.F1, read any
 * extra argument, then call a listener method. The call happens only when the session passes
 * d0_2's filter c and listener b is set. Code 1 returns listener b wrapped, code 11 answers a
 * fixed int, and unknown codes return false.
 */
package cast.framework;

import android.os.Parcel;

import cast.framework.d0_2;
import cast.framework.i_2;
import cast.framework.k_2;

public abstract class SessionManagerListenerStub extends u6.o_2 implements SessionManagerListener {
    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener", 0);
    }

    @Override
    public final boolean q(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1: {
                k_2 listener = ((d0_2) this).b;
                // The listener is wrapped even when b is null. The no-exception header is written
                // first, then the wrapper.
                o6.b_2 wrapper = new o6.b_2<>(listener);
                reply.writeNoException();
                u6.f0_2.d(reply, wrapper);
                return true;
            }
            case 2: {
                // All arguments are read from data before the type check, so the parcel is fully
                // consumed whether or not the listener runs.
                o6.a_2 wrapped = o6.a_2.a_3.s(data.readStrongBinder());
                d0_2 adapter = (d0_2) this;
                i_2 session = (i_2) o6.b_2.F1(wrapped);
                // isInstance returns false for null, so a null unwrapped session is dropped just
                // like a session of the wrong type. Either way, the reply still reports no
                // exception.
                if (adapter.c.isInstance(session)) {
                    k_2 listener = adapter.b;
                    if (listener != null) {
                        listener.m((i_2) adapter.c.cast(session));
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 3: {
                o6.a_2 wrapped = o6.a_2.a_3.s(data.readStrongBinder());
                // Extra arguments follow the session binder; for code 3 the string is read second.
                String value = data.readString();
                d0_2 adapter = (d0_2) this;
                i_2 session = (i_2) o6.b_2.F1(wrapped);
                if (adapter.c.isInstance(session)) {
                    k_2 listener = adapter.b;
                    if (listener != null) {
                        listener.k((i_2) adapter.c.cast(session), value);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 4: {
                o6.a_2 wrapped = o6.a_2.a_3.s(data.readStrongBinder());
                int readInt = data.readInt();
                d0_2 adapter = (d0_2) this;
                i_2 session = (i_2) o6.b_2.F1(wrapped);
                if (adapter.c.isInstance(session)) {
                    k_2 listener = adapter.b;
                    if (listener != null) {
                        listener.i((i_2) adapter.c.cast(session), readInt);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 5: {
                o6.a_2 wrapped = o6.a_2.a_3.s(data.readStrongBinder());
                d0_2 adapter = (d0_2) this;
                i_2 session = (i_2) o6.b_2.F1(wrapped);
                if (adapter.c.isInstance(session)) {
                    k_2 listener = adapter.b;
                    if (listener != null) {
                        listener.g((i_2) adapter.c.cast(session));
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 6: {
                o6.a_2 wrapped = o6.a_2.a_3.s(data.readStrongBinder());
                int readInt = data.readInt();
                d0_2 adapter = (d0_2) this;
                i_2 session = (i_2) o6.b_2.F1(wrapped);
                if (adapter.c.isInstance(session)) {
                    k_2 listener = adapter.b;
                    if (listener != null) {
                        listener.n((i_2) adapter.c.cast(session), readInt);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 7: {
                o6.a_2 wrapped = o6.a_2.a_3.s(data.readStrongBinder());
                // Example: code 7 with a wrapped session that matches c and the string "x" reaches
                // listener.b(session, "x"); with a session that does not match, nothing is called.
                String value = data.readString();
                d0_2 adapter = (d0_2) this;
                i_2 session = (i_2) o6.b_2.F1(wrapped);
                if (adapter.c.isInstance(session)) {
                    k_2 listener = adapter.b;
                    if (listener != null) {
                        listener.b((i_2) adapter.c.cast(session), value);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 8: {
                o6.a_2 wrapped = o6.a_2.a_3.s(data.readStrongBinder());
                int ignored = u6.f0_2.a;
                // Any nonzero int reads as true, so 1 and 2 both give a flag of true.
                boolean flag = data.readInt() != 0;
                d0_2 adapter = (d0_2) this;
                i_2 session = (i_2) o6.b_2.F1(wrapped);
                if (adapter.c.isInstance(session)) {
                    k_2 listener = adapter.b;
                    if (listener != null) {
                        listener.h((i_2) adapter.c.cast(session), flag);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 9: {
                o6.a_2 wrapped = o6.a_2.a_3.s(data.readStrongBinder());
                int readInt = data.readInt();
                d0_2 adapter = (d0_2) this;
                i_2 session = (i_2) o6.b_2.F1(wrapped);
                if (adapter.c.isInstance(session)) {
                    k_2 listener = adapter.b;
                    if (listener != null) {
                        listener.f((i_2) adapter.c.cast(session), readInt);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 10: {
                o6.a_2 wrapped = o6.a_2.a_3.s(data.readStrongBinder());
                int readInt = data.readInt();
                d0_2 adapter = (d0_2) this;
                i_2 session = (i_2) o6.b_2.F1(wrapped);
                if (adapter.c.isInstance(session)) {
                    k_2 listener = adapter.b;
                    if (listener != null) {
                        listener.j((i_2) adapter.c.cast(session), readInt);
                    }
                }
                reply.writeNoException();
                return true;
            }
            case 11:
                reply.writeNoException();
                // Code 11 reads nothing from data and replies with a constant int.
                reply.writeInt(12451000);
                return true;
            default:
                // Returning false marks the code as unhandled.
                return false;
        }
    }
}
