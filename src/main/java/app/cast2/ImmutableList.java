package app.cast2;

import java.util.List;

/**
 * A list that can hand out an immutable copy of itself.
 */
public interface ImmutableList extends List {
    /**
     * Returns the elements of this list as a list.
     */
    List<?> asReadOnly();

    /**
     * Returns an unmodifiable form of this list's contents.
     */
    ImmutableList toImmutable();

    /**
     * Returns the raw stored element at the given index.
     */
    Object getElement(int index);
}
