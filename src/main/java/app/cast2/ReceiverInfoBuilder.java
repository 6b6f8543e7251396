/*
 * Builds h_2 messages, starting from the instance returned by h_2.l(). setCapabilities runs the
 * copy-on-write check and then passes the int to h_2.t along with the current instance.
 */
package app.cast2;

import identifiers.AppIdentifier;

/**
 * A builder for the ReceiverInfo class.
 */
public final class ReceiverInfoBuilder
        extends MessageBuilder<com.google.android.gms.internal.cast.h_2, ReceiverInfoBuilder> {
    public ReceiverInfoBuilder() {
        super(com.google.android.gms.internal.cast.h_2.l());
    }

    public final ReceiverInfoBuilder setCapabilities(int capabilities) {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        com.google.android.gms.internal.cast.h_2.t((com.google.android.gms.internal.cast.h_2) instance, capabilities);
        return this;
    }

    /**
     * The argument is ignored; this starts from the same h_2.l() instance as the no-argument
     * constructor.
     */
    public ReceiverInfoBuilder(AppIdentifier unused) {
        super(com.google.android.gms.internal.cast.h_2.l());
    }
}
