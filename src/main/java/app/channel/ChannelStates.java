package app.channel;

import concurrent.Marker;

/**
 * Shared sentinel markers naming channel operation outcomes, compared by identity rather than by
 * value.
 */
public final class ChannelStates {

    public static final Marker EMPTY = new Marker("EMPTY");
    public static final Marker OFFER_SUCCESS = new Marker("OFFER_SUCCESS");
    public static final Marker OFFER_FAILED = new Marker("OFFER_FAILED");
    public static final Marker POLL_FAILED = new Marker("POLL_FAILED");
    public static final Marker ENQUEUE_FAILED = new Marker("ENQUEUE_FAILED");
    public static final Marker ON_CLOSE_HANDLER_INVOKED = new Marker("ON_CLOSE_HANDLER_INVOKED");
}
