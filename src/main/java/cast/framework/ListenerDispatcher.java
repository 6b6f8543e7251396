/*
 * Forwards each w5.e.c_2 callback to every element of host.d, casting each element to w5.e.c_2 and
 * making the same call. Only b also updates the host before forwarding.
 */
package cast.framework;

import java.util.HashSet;

import cast.framework.e;

public final class ListenerDispatcher extends w5.e.c_2 {
    public final e host;

    public ListenerDispatcher(e host) {
        this.host = host;
    }

    @Override
    public final void a(int i) {
        // A HashSet copy is iterated, so a listener can change host.d during dispatch without a
        // ConcurrentModificationException. Call order follows the copy, not insertion order.
        for (Object listener : new HashSet<>(this.host.d)) {
            ((w5.e.c_2) listener).a(i);
        }
    }

    @Override
    public final void b(int i) {
        // The host handles the value through e.o and its own d before any listener sees it.
        e.o(this.host, i);
        this.host.d(i);
        for (Object listener : new HashSet<>(this.host.d)) {
            ((w5.e.c_2) listener).b(i);
        }
    }

    @Override
    public final void c(w5.d_2 info) {
        for (Object listener : new HashSet<>(this.host.d)) {
            ((w5.e.c_2) listener).c(info);
        }
    }

    @Override
    public final void d() {
        for (Object listener : new HashSet<>(this.host.d)) {
            ((w5.e.c_2) listener).d();
        }
    }

    @Override
    public final void e(int i) {
        for (Object listener : new HashSet<>(this.host.d)) {
            ((w5.e.c_2) listener).e(i);
        }
    }

    @Override
    public final void f() {
        for (Object listener : new HashSet<>(this.host.d)) {
            ((w5.e.c_2) listener).f();
        }
    }
}
