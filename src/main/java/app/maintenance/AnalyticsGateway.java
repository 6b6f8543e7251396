package app.maintenance;

/**
 * Port through which the use cases hand their analytics events to a tracker; each binding is
 * typed by the event family it accepts.
 */
public interface AnalyticsGateway<T> {

    /**
     * Hands one event to the tracker behind this gateway.
     */
    void track(T event);
}
