/*
 * Holds one value and prints it as "Empty[", then the value, then "]".
 */
package coroutines.sync;


public final class EmptyMarker {

    public final Object value;

    public EmptyMarker(Object value) {
        this.value = value;
    }

    public final String toString() {
        return new StringBuilder("Empty[").append(value).append(']').toString();
    }
}
