/*
 * Immutable pair of a class token and a payload; both must be non-null at construction, and
 * toString shows both.
 */
package app.event;

import java.util.Objects;

public final class Event<T> {
    public final Class<T> type;
    public final T payload;

    public Event(Class<T> cls, T t) {
        Objects.requireNonNull(cls);
        this.type = cls;
        Objects.requireNonNull(t);
        this.payload = t;
    }

    @Override
    public final String toString() {
        return String.format("Event{type: %s, payload: %s}", new Object[]{this.type, this.payload});
    }
}
