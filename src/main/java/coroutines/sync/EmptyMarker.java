package coroutines.sync;

import util.Strings;

/**
 * This wraps a lock state object, and toString renders it as "Empty[value]".
 */
public final class EmptyMarker {

    public final Object value;

    public EmptyMarker(Object value) {
        this.value = value;
    }

    public final String toString() {
        return Strings.builder("Empty[").append(value).append(']').toString();
    }
}
