package app.files;

import java.io.Serializable;

/**
 * Not thread safe: two threads calling consume at once could both get the content.
 */
public final class SingleUseEvent<T> implements Serializable {
    public boolean consumed;
    public final T content;

    public SingleUseEvent(T obj) {
        this.content = obj;
    }

    // Hands out the content once; later calls get null
    public final T consume() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.content;
    }
}
