/*
 * Builds l_2 messages, starting from the instance returned by l_2.m(). Both setters check isBuilt
 * before they change the instance. getReceiver returns whatever i() gives on the current instance.
 */
package app.cast2;

import identifiers.AppIdentifier;

/**
 * A builder for the CastSession class.
 */
public final class CastSessionBuilder
        extends MessageBuilder<com.google.android.gms.internal.cast.l_2, CastSessionBuilder> {
    public CastSessionBuilder() {
        super(com.google.android.gms.internal.cast.l_2.m());
    }

    public final CastSessionBuilder setReceiver(com.google.android.gms.internal.cast.h_2 receiver) {
        // If a built result was already handed out, copyOnWriteInternal runs first and the flag is
        // cleared, so later setters in the same chain skip this step.
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        com.google.android.gms.internal.cast.l_2.p((com.google.android.gms.internal.cast.l_2) instance, receiver);
        return this;
    }

    public final CastSessionBuilder setReceiverFromBuilder(ReceiverInfoBuilder builder) {
        if (isBuilt) {
            copyOnWriteInternal();
            isBuilt = false;
        }
        // The receiver builder's current contents, from buildPartial, are passed as an h_2
        // together with this builder's instance.
        com.google.android.gms.internal.cast.l_2.p((com.google.android.gms.internal.cast.l_2) instance, (com.google.android.gms.internal.cast.h_2) builder.buildPartial());
        return this;
    }

    /**
     * The argument is ignored, so this starts from the same l_2.m() instance as the no-argument
     * constructor.
     */
    public CastSessionBuilder(AppIdentifier unused) {
        super(com.google.android.gms.internal.cast.l_2.m());
    }

    public final com.google.android.gms.internal.cast.h_2 getReceiver() {
        return ((com.google.android.gms.internal.cast.l_2) instance).i();
    }
}
